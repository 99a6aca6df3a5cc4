/*
 * Shows who has not read, has read, or asked for leave on a club notice, as three ViewPager pages
 * with their counts in the tab labels. onCreate reads the club id, notice id and text and builds
 * the pages. If the opening screen passed a TongzhiDetailBean as "data" it is drawn at once, and
 * then a fresh request through TongjiDetailHandler follows. updateCounts needs detailBean to be
 * set, and the title's right button reloads with refresh set to true.
 */
package com.caltenia.club.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.fragments.ClubTongzhiQjia;
import com.caltenia.club.fragments.ClubTongzhiWeidu;
import com.caltenia.club.fragments.ClubTongzhiYdu;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.model.TongzhiDetailBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 社团通知的统计：未读、已读、请假三个名单
 */
public class ClubTongzhiDetailTongji extends BaseActivity {

	//请求回来的数据整个的model
	TongzhiDetailBean detailBean;

	/**
	 * Sent together with noticeId, since the club notice request takes both.
	 */
	private String shetuanId = "";
	private String noticeId = "";
	private String content = "";

	private DisplayImageOptions imageOptions;

	private TextView contentText;
	private TextView weiduText;
	private TextView yiduText;
	private TextView qingjiaText;
	private ViewPager viewPager;

	private ClubTongzhiWeidu weiduFragment;
	private ClubTongzhiYdu yiduFragment;
	private ClubTongzhiQjia qingjiaFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_club_tongzhi_detail_tongji);
		setTitle("统计", "刷新", "", true, false, true);

		shetuanId = getIntent().getStringExtra("shetuan_id");
		noticeId = getIntent().getStringExtra("notice_id");
		content = getIntent().getStringExtra("tongzhi_content");

		// Avatar options for the list pages, read through getImageOptions; the default image
		// stands in for an empty or failed URI.
		imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.xingbie_default_image)
				.showImageOnFail(R.drawable.xingbie_default_image).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		initViews();

		//从通知详情传递过来的数据
		Object data = getIntent().getSerializableExtra("data");
		// Whatever the opening screen passed is shown right away, so the counts appear before the
		// request below returns; the extra must be a TongzhiDetailBean for the cast.
		if (data != null) {
			detailBean = (TongzhiDetailBean) data;
			// initViews must already have run, because updateCounts writes to the tab labels and
			// the fragments.
			updateCounts();
		}
		loadDetail(false);
	}

	private void initViews() {
		contentText = (TextView) findViewById(R.id.club_tongzhi_detail_tongji_content);
		contentText.setText(content + "");
		weiduText = (TextView) findViewById(R.id.tv_club_tongzhi_tongji_weidu);
		yiduText = (TextView) findViewById(R.id.tv_club_tongzhi_tongji_yishou);
		qingjiaText = (TextView) findViewById(R.id.tv_club_tongzhi_tongji_qingjia);
		findViewById(R.id.club_tongzhi_detail_weidu).setOnClickListener(this);
		findViewById(R.id.club_tongzhi_detail_yidu).setOnClickListener(this);
		findViewById(R.id.club_tongzhi_detail_qingjia).setOnClickListener(this);

		weiduFragment = new ClubTongzhiWeidu();
		yiduFragment = new ClubTongzhiYdu();
		qingjiaFragment = new ClubTongzhiQjia();
		final Fragment[] pages = { weiduFragment, yiduFragment, qingjiaFragment };

		viewPager = (ViewPager) findViewById(R.id.club_tongzhi_detail_tongji_pager);
		// With three pages, a limit of 2 keeps every page attached, so switching tabs never
		// destroys one.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
	}

	/** 请求通知详情（含三个名单） */
	final void loadDetail(boolean refresh) {
		ClubApi.getShetuanNoticeInfo(app.getHttpUtils(), shetuanId, noticeId,
				new TongjiDetailHandler(this, refresh));
	}

	/** 显示三个名单的人数，并把名单交给三个页面 */
	final void updateCounts() {
		// A null list counts as 0; for example lists of 4, null and 1 give 未读(4), 已读(0) and 请假(1).
		// The null list is still passed to setUsers below.
		weiduText.setText("未读(" + (detailBean.getNo_read_list() == null ? 0 : detailBean.getNo_read_list().size()) + ")");
		yiduText.setText("已读(" + (detailBean.getHas_read_list() == null ? 0 : detailBean.getHas_read_list().size()) + ")");
		qingjiaText.setText("请假(" + (detailBean.getLeave_list() == null ? 0 : detailBean.getLeave_list().size()) + ")");
		weiduFragment.setUsers(detailBean.getNo_read_list());
		yiduFragment.setUsers(detailBean.getHas_read_list());
		qingjiaFragment.setUsers(detailBean.getLeave_list());
	}

	public DisplayImageOptions getImageOptions() {
		return imageOptions;
	}

	@Override
	public void ringhtClick() {
		// Reloads the same notice; true is passed on to TongjiDetailHandler as the refresh flag.
		loadDetail(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Tab rows map to pages 0, 1 and 2, in the order of the pages array.
		case R.id.club_tongzhi_detail_weidu:
			viewPager.setCurrentItem(0);
			break;
		case R.id.club_tongzhi_detail_yidu:
			viewPager.setCurrentItem(1);
			break;
		case R.id.club_tongzhi_detail_qingjia:
			viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}
}
