/*
 * Shows who has not read, has read, or asked for leave on an activity notice, as three ViewPager
 * pages with their counts in the tab labels. onCreate reads the notice id and text, builds the
 * pages, then requests the detail through TongjiRefreshHandler. showCounts needs detailBean to be
 * set first; it writes the counts and hands each list to its page. The title's right button
 * reloads with refresh set to true, and the pages can call back through getImageOptions and
 * tongzhi2, which calls or texts a user depending on needReselect.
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
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.fragments.ActiveTongzhiQjia;
import com.caltenia.club.fragments.ActiveTongzhiWeidu;
import com.caltenia.club.fragments.ActiveTongzhiYdu;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.OtherUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.TongzhiDetailBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 活动通知的统计：未读、已读、请假三个名单
 */
public class ActiveTongzhiDetailTongji extends BaseActivity {

	//请求回来的数据整个的model
	TongzhiDetailBean detailBean;

	/**
	 * Set by the SMS button just before tongzhi2, so that tongzhi2 sends an SMS instead of
	 * calling.
	 */
	public boolean needReselect = false;

	private String noticeId = "";
	private String content = "";

	private DisplayImageOptions imageOptions;

	private TextView weiduText;
	private TextView yiduText;
	private TextView qingjiaText;
	private ViewPager viewPager;

	private ActiveTongzhiWeidu weiduFragment;
	private ActiveTongzhiYdu yiduFragment;
	private ActiveTongzhiQjia qingjiaFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_club_tongzhi_detail_tongji);
		setTitle("统计", "刷新", "", true, false, true);

		noticeId = getIntent().getStringExtra("notice_id");
		content = getIntent().getStringExtra("tongzhi_content");

		// Avatar options for the list pages, read through getImageOptions: avatar_80 stands in for
		// an empty or failed URI.
		imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.avatar_80)
				.showImageOnFail(R.drawable.avatar_80).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		initViews();
		loadDetail(false);
	}

	private void initViews() {
		((TextView) findViewById(R.id.club_tongzhi_detail_tongji_content)).setText(content + "");
		weiduText = (TextView) findViewById(R.id.tv_club_tongzhi_tongji_weidu);
		yiduText = (TextView) findViewById(R.id.tv_club_tongzhi_tongji_yishou);
		qingjiaText = (TextView) findViewById(R.id.tv_club_tongzhi_tongji_qingjia);
		findViewById(R.id.club_tongzhi_detail_weidu).setOnClickListener(this);
		findViewById(R.id.club_tongzhi_detail_yidu).setOnClickListener(this);
		findViewById(R.id.club_tongzhi_detail_qingjia).setOnClickListener(this);

		weiduFragment = new ActiveTongzhiWeidu();
		yiduFragment = new ActiveTongzhiYdu();
		qingjiaFragment = new ActiveTongzhiQjia();
		// getItem returns the fragments held in the fields, so showCounts updates the same objects
		// it put in the pager.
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
		ActiveApi.getActiveNoticeInfo(app.getHttpUtils(), noticeId, new TongjiRefreshHandler(this, refresh));
	}

	/** 显示三个名单的人数，并把名单交给三个页面 */
	final void showCounts() {
		// A null list counts as 0; for example lists of 3, 5 and null give 未读(3), 已读(5) and 请假(0).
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

	/**
	 * Calls the user, or sends an SMS when needReselect was set by the SMS button.
	 */
	public void tongzhi2(int userId, String phone) {
		// An empty phone number does nothing, but the flag is still reset below.
		if (!StringUtils.isEmpty2(phone)) {
			if (needReselect) {
				OtherUtil.sms(this, phone);
			} else {
				OtherUtil.call(this, phone);
			}
		}
		// Reset after every attempt, so the next pick calls again unless the SMS button sets the
		// flag first.
		needReselect = false;
	}

	@Override
	public void ringhtClick() {
		// Reloads the same notice; true is passed on to TongjiRefreshHandler as the refresh flag.
		loadDetail(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.club_tongzhi_detail_weidu:
			// Tab rows map to pages 0, 1 and 2, in the order of the pages array.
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
