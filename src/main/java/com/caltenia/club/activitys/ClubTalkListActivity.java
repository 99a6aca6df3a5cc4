/*
 * Shows a paged, pull-to-refresh list of one club's 干货 posts and keeps each item's like state in
 * step with results sent back under request code 8211. onCreate calls initTitleBar, then initData,
 * then initViews. That order matters: initData sets userId, httpUtils, imageOptions and shetuanId,
 * and initViews passes them to DynamicAdapter and ends by calling refreshList. refreshList and
 * loadNextPage both send the page request through ClubApi.getStbPostList with a new
 * ClubTalkListResponseHandler bound to this activity. talkList is the list that DynamicAdapter
 * displays, so changes to it show once notifyDataSetChanged is called.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.DynamicAdapter;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.model.GanHuoListBean.GanHuoBean;

import java.util.ArrayList;

/**
 * 
 * 社团的干货list
 * 
 */
public class ClubTalkListActivity extends BaseActivity {

	/**
	 * Built in initData and handed to DynamicAdapter in initViews, so it is still null if
	 * initViews runs first.
	 */
	private DisplayImageOptions imageOptions;

	private AbHttpUtils httpUtils;

	/**
	 * The same instance is given to DynamicAdapter, so items must be changed in place and followed
	 * by notifyDataSetChanged rather than the field being reassigned.
	 */
	ArrayList<GanHuoBean> talkList = null;
	ArrayList<GanHuoBean> pendingList = null;

	DynamicAdapter adapter = null;

	RefreshLayout refreshLayout = null;
	ListView listView = null;
	/**
	 * While true, loadNextPage does nothing; in this file only refreshList sets it back to false.
	 */
	boolean noMoreData = false;
	/**
	 * Page numbers start at 1: refreshList resets it to 1, and loadNextPage increments it before
	 * each request, so a refresh followed by two loads asks for pages "1", "2" and "3".
	 */
	int pageIndex = 1;
	TextView refreshButton;// 刷新按钮

	/**
	 * Empty when there is no user or the user id is -1, otherwise the numeric id as text, e.g. 42
	 * becomes "42".
	 */
	private String userId = "";

	// 从哪个社团跳到这里来的
	String shetuanName = "";

	// 从哪个社团跳到这里来的Id
	String shetuanId = "";

	CustomDialog tipDialog;
	private View tipDialogView;
	
	//这个字段用来作为点赞状态改变后传出去用的。
	private int ganhuoId = -1;
	
	boolean hasJoin = false;

	/**
	 * The right title button is routed to this activity's onClick, which opens the submission tip
	 * dialog.
	 */
	private void initTitleBar() {
		setTitle("干货", "", "", true, false, false);
		ImageView rightButton = (ImageView) findViewById(R.id.common_title_bar_button_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
	}

	/**
	 * The view and dialog are each created on the first call and reused after that; the view must
	 * exist first because the dialog wraps it.
	 */
	private void showPostTipDialog() {
		if (tipDialogView == null) {
			tipDialogView = inflater.inflate(R.layout.activity_community_member_message, null);

			TextView messageText = (TextView) tipDialogView.findViewById(R.id.community_member_message_dialog_message_text);
			TextView tipText = (TextView) tipDialogView.findViewById(R.id.community_member_message_dialog_tip_text);

			tipText.setText("温馨提示");
			messageText.setText("投稿请将稿件发送到邮件：submissions@mail.example投稿成功后，会展示在“社团干货”板块。");
		}

		if (tipDialog == null) {
			tipDialog = new CustomDialog(this, R.style.customerDialog, tipDialogView);
			tipDialog.setCancelable(true);
			// Bound only when the dialog is first built, so later calls do not stack listeners.
			tipDialogView.findViewById(R.id.community_member_message_dialog_dismiss_button).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					tipDialog.dismiss();
				}
			});
		}

		tipDialog.show();
	}

	private void initViews() {
		refreshLayout = (RefreshLayout) findViewById(R.id.club_talk_list_activity_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.common_orange, R.color.common_red, R.color.common_orange, R.color.common_yellow);

		refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshList();
			}
		});

		refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {

			@Override
			public void onLoad() {
				loadNextPage();
			}
		});

		// post defers setRefreshing until the layout has handled its queued work, so the spinner
		// shows for the first load; the Thread object is only used as a Runnable whose run method
		// the view calls, so no separate thread is started.
		refreshLayout.post(new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					refreshLayout.setRefreshing(true);
				} catch (Exception e) {
				}

			}
		}));

		listView = (ListView) findViewById(R.id.club_talk_list_activity_refresh_list_view);
		registerForContextMenu(listView);

		talkList = new ArrayList<GanHuoBean>();
		pendingList = new ArrayList<GanHuoBean>();
		AbDisplayMetrics metrics = getDisplayMetrics();
		// Row height is the screen width divided by 1.875, e.g. 1080 px wide gives 576 px tall.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (metrics.displayWidth / 1.875));
		adapter = new DynamicAdapter(this, app.getHttpUtils(), userId, talkList, inflater, getImageLoader(), imageOptions, params);
		refreshButton = (TextView) findViewById(R.id.club_talk_list_activity_refresh_list_button);
		refreshButton.setOnClickListener(this);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ClubTalkListItemClickListener(this));

		// The first load comes last, after the adapter and listeners are in place to take the
		// response.
		refreshList();
	}

	private void initData() {
		// user comes from the base activity; a missing user or id -1 leaves the requests anonymous
		// with an empty id.
		if (user != null && user.getUser_id() != -1) {
			userId = user.getUser_id() + "";
		} else {
			userId = "";
		}

		shetuanId = getIntent().getStringExtra("shetuan_id");
		shetuanName = getIntent().getStringExtra("shetuanName");
		
		hasJoin = getIntent().getBooleanExtra("has_join", false);

		ganhuoId = getIntent().getIntExtra("ganhuo_id", -1);
		
		httpUtils = app.getHttpUtils();
		imageLoader = getImageLoader();

		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_default_image).showImageForEmptyUri(R.drawable.common_default_image)
				.showImageOnFail(R.drawable.common_default_image).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Clears noMoreData and re-enables load-more so that a list that reached its end can page
	 * again after a refresh.
	 */
	public void refreshList() {
		noMoreData = false;
		pageIndex = 1;
		refreshLayout.setLoadMoreEnable(true);
		ClubApi.getStbPostList(httpUtils, shetuanId, userId, pageIndex + "", new ClubTalkListResponseHandler(this));
	}

	public void loadNextPage() {
		if (!noMoreData) {
			pageIndex++;
			ClubApi.getStbPostList(httpUtils, shetuanId,userId, pageIndex + "", new ClubTalkListResponseHandler(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setGCContentView(R.layout.activity_club_talk_list);
		this.initTitleBar();
		this.initData();
		this.initViews();
	}

	/**
	 * Applies a like or unlike for the item at position only when the returned state differs from
	 * the bean's, so repeated results do not count twice.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 8211:
				boolean zan = data.getBooleanExtra("zan", false);
				boolean ifSuccess = data.getBooleanExtra("ifSuccess", false);

				// Defaults to 0 and indexes talkList directly, so it must be a position in the
				// list currently shown.
				int position = data.getIntExtra("position", 0);

				if (ifSuccess) {
					GanHuoBean bean = talkList.get(position);
					if (zan) {
						if (bean.getHas_like() == 0) {
							bean.setHas_like(1);
							bean.setLike_num(bean.getLike_num() + 1);

							adapter.notifyDataSetChanged();
							
							//通知上级页面发生的变化
							if(ganhuoId >= 0 && ganhuoId == bean.getId()){
								Intent intent = new Intent();
								intent.putExtra("zan", zan);
								intent.putExtra("position", position);
								intent.putExtra("ifSuccess", ifSuccess);
								setResult(RESULT_OK, intent);
							}
						}
					} else {
						if (bean.getHas_like() == 1) {
							bean.setHas_like(0);
							// The count never drops below zero: 3 becomes 2, while 1 or 0 becomes
							// 0.
							if (bean.getLike_num() > 1) {
								bean.setLike_num(bean.getLike_num() - 1);
							} else {
								bean.setLike_num(0);
							}

							adapter.notifyDataSetChanged();
							
							//通知上级页面发生的变化
							if(ganhuoId >= 0 && ganhuoId == bean.getId()){
								Intent intent = new Intent();
								intent.putExtra("zan", zan);
								intent.putExtra("position", position);
								intent.putExtra("ifSuccess", ifSuccess);
								setResult(RESULT_OK, intent);
							}
						}
					}

				}

				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_title_bar_button_right:
			showPostTipDialog();
			break;
		case R.id.club_talk_list_activity_refresh_list_button:
			refreshList();
			break;

		default:
			break;
		}
	}
}
