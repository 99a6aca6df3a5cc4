/*
 * Management screen for one activity, fed by an ActiveBean plus position, permission and club
 * extras from the intent. readIntentExtras must run before any click handling, because every
 * action uses the bean and ids it stores. Four actions (edit, sign-up list, notices, delete)
 * require userRole 3 and a usable club, while share and detail are open to all. The detail screen
 * is started for result, and a delete reported there is passed back to this screen's caller with
 * the original position. onResume reloads the detail when a shared-preference flag names this
 * activity.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.SharedPreferencesUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ActiveBean;

/**
 * 活动管理
 * 
 */
public class ActiveManagerActivity extends BaseActivity {

	/**
	 * Six square buttons, sized in initViews so that four fit across the screen width.
	 */
	private ImageView shareButton;
	private ImageView editButton;
	private ImageView signupButton;
	private ImageView noticeButton;
	private ImageView detailButton;
	private ImageView deleteButton;

	String activeId = "";
	String userId = "";
	/**
	 * 社团id
	 */
	private String shetuanId = "";
	private String shetuanFace = "";
	private String shetuanName = "";
	/**
	 * 活动详情
	 */
	ActiveBean activeBean;
	/**
	 * 位置
	 */
	int position;
	/**
	 * Only when this is true, and the bean has a non-empty image, does sharing use the activity's
	 * own image instead of the fixed default.
	 */
	boolean hasShareImage = false;
	AbHttpUtils httpUtils;
	/**
	 * 活动操作权限，值为3时可管理活动
	 */
	private int userRole;
	/**
	 * 删除确认dialog
	 */
	CustomDialog deleteDialog;
	private View deleteDialogView;
	/**
	 * Read from "notice_pre" and only forwarded to the notice list screen, where the value 3
	 * enables its send button.
	 */
	private int noticePre;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_active_manager);
		initTitle();
		readIntentExtras();
		initViews();
	}

	// 初始化title
	private void initTitle() {
		setTitle("活动管理", "", "", true, false, false);
	}

	/**
	 * 提取跳转传过来的参数
	 */
	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		// The "shetuan_id" extra is read below, but it is replaced by the bean's obj_id whenever
		// the bean is present.
		activeBean = (ActiveBean) extras.get("active_info");
		position = extras.getInt("position");
		userRole = extras.getInt("add_active_pre", -1);
		noticePre = getIntent().getIntExtra("notice_pre", -1);
		// 社团id
		shetuanId = extras.getString("shetuan_id", "");
		shetuanFace = extras.getString("shetuan_face", "");
		shetuanName = extras.getString("shetuan_name", "");
		if (activeBean != null) {
			activeId = activeBean.getId() + "";
			shetuanId = activeBean.getObj_id() + "";
		} else {
			activeId = "";
			showToast("活动数据有错误，请联系管理员");
			finish();
		}

		// A missing user leaves userId empty, which onResume uses to skip reloading.
		if (user != null) {
			userId = user.getUser_id() + "";
		} else {
			userId = "";
		}
		httpUtils = app.getHttpUtils();
	}
	
	private void loadActiveDetail(){
		ActiveApi.getActiveInfo(httpUtils, userId, activeId,  new ActiveManagerLoadResponseHandler(this));
	}

	private void initViews() {
		shareButton = (ImageView) findViewById(R.id.detail_share);
		editButton = (ImageView) findViewById(R.id.manager_edit);
		signupButton = (ImageView) findViewById(R.id.manager_signup);
		noticeButton = (ImageView) findViewById(R.id.manager_notice);
		detailButton = (ImageView) findViewById(R.id.manager_detail);
		deleteButton = (ImageView) findViewById(R.id.manager_delete);

		AbDisplayMetrics metrics = getDisplayMetrics();
		int margin = AbViewUtil.dip2px(this, 1.0f);
		// Splits the width into four columns after ten margins. Example: on a 1080 px screen where
		// 1 dp is 3 px, the width is (1080 − 30) / 4 = 262 px, plus 6 px of margin per button.
		int imageWidth = (metrics.displayWidth - margin * 10) / 4;
		
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				imageWidth, imageWidth);
		imageParams.setMargins(margin, margin, margin, margin);
		shareButton.setLayoutParams(imageParams);
		editButton.setLayoutParams(imageParams);
		signupButton.setLayoutParams(imageParams);
		noticeButton.setLayoutParams(imageParams);
		detailButton.setLayoutParams(imageParams);
		deleteButton.setLayoutParams(imageParams);

		shareButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		signupButton.setOnClickListener(this);
		noticeButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	/**
	 * 分享
	 */
	private void shareActive() {
		// Initialises ShareSDK first, then fills an OnekeyShare with title, link, text, image,
		// comment and site, and shows it with the user id and shared HTTP client.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(activeBean.getName() + "");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.share-host.example/shetuantest/index.php/share/active/active_id/" + activeId);
		// text是分享文本
		oks.setText("我在社团宝上看到了一个不错的活动哦！大家赶紧点进去看看吧");
		// imageUrl图片的url路径
		if(StringUtils.isEmpty2(activeBean.getImg()+"")||!hasShareImage){
			oks.setImageUrl("http://203.0.113.10/logo.png");
		}else{
			oks.setImageUrl(activeBean.getImg()+"");
		}
		// url网友点进入后的连接
		oks.setUrl("http://www.share-host.example/shetuantest/index.php/share/active/active_id/" + activeId);
		// comment是我对这条分享的评论
		oks.setComment("我在社团宝上看到了一个不错的活动哦！大家赶紧点进去看看吧");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.share-host.example/shetuantest/index.php/share/active/active_id/" + activeId);
		// 启动分享GUI
		oks.show(this, userId + "", "5", httpUtils);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 103:
			// 如果有删除活动的操作
			if (!data.getBooleanExtra("delete", false)) {
				break;
			}
			Intent intent = new Intent();
			// Returns the position exactly as received, not the position-1 sent to the detail
			// screen.
			intent.putExtra("position", position);
			intent.putExtra("delete", true);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 所有的点击事件都会调用的方法，用于控制点击时手机的反应
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.detail_share:// 分享
			shareActive();
			break;
		case R.id.manager_edit:// 编辑本活动
			// Each protected action checks that userRole is 3, and then that shetuanId is neither
			// empty nor "0" and that the bean's club name is neither empty nor "社团联盟".
			if (userRole != 3) {
				showToast("没有活动操作权限，请申请权限");
				break;
			}
			String activeShetuanName = activeBean.getShetuan_name();
			if (StringUtils.isEmpty2(shetuanId) || shetuanId.equals("0")
					|| StringUtils.isEmpty2(activeShetuanName)
					|| activeShetuanName.equals("社团联盟")) {
				showToast("没有权限");
				break;
			}
			Intent intent = new Intent(this, AddHaibaoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", activeBean);
			intent.putExtra("shetuan_id", shetuanId);
			intent.putExtra("shetuan_face", shetuanFace);
			intent.putExtra("shetuan_name", shetuanName);
			intent.putExtra("active_id", activeId);
			intent.putExtras(bundle);
			
			startActivity(intent);
			break;
		case R.id.manager_signup:// 查看报名情况
			if (userRole != 3) {
				showToast("没有活动操作权限，请申请权限");
				break;
			}
			activeShetuanName = activeBean.getShetuan_name();
			if (StringUtils.isEmpty2(shetuanId) || shetuanId.equals("0")
					|| StringUtils.isEmpty2(activeShetuanName)
					|| activeShetuanName.equals("社团联盟")) {
				showToast("没有权限");
				break;
			}

			intent = new Intent(this, HuodongBaomingActivity.class);
			intent.putExtra("active_id", activeBean.getId() + "");
			startActivity(intent);
			break;
		case R.id.manager_notice:// 活动通知
			if (userRole != 3) {
				showToast("没有活动操作权限，请申请权限");
				break;
			}
			activeShetuanName = activeBean.getShetuan_name();
			if (StringUtils.isEmpty2(shetuanId) || shetuanId.equals("0")
					|| StringUtils.isEmpty2(activeShetuanName)
					|| activeShetuanName.equals("社团联盟")) {
				showToast("没有权限");
				break;
			}

			intent = new Intent(this, ActiveTongzhiActivity.class);
			intent.putExtra("active_id", activeId);
			intent.putExtra("notice_pre", noticePre);
			startActivity(intent);
			break;

		case R.id.manager_detail:// 活动详情
			intent = new Intent(this, ActiveDetailActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("active_info", activeBean);
			// The detail screen receives position minus one, while the result handling above
			// returns the unadjusted position.
			bundle.putInt("position", position-1);
			bundle.putString("shetuan_id", shetuanId + "");
			bundle.putString("shetuan_face", shetuanFace + "");
			bundle.putString("shetuan_name", shetuanName + "");
			intent.putExtras(bundle);
			startActivityForResult(intent, 103);
			break;
		case R.id.manager_delete:// 删除本活动
			if (userRole != 3) {
				showToast("没有活动操作权限，请申请权限");
				break;
			}
			activeShetuanName = activeBean.getShetuan_name();
			if (StringUtils.isEmpty2(shetuanId) || shetuanId.equals("0")
					|| StringUtils.isEmpty2(activeShetuanName)
					|| activeShetuanName.equals("社团联盟")) {
				showToast("没有权限");
				break;
			}

			// The dialog view and dialog are built once and reused; the confirm and cancel
			// listeners are attached only when the dialog is first created.
			if (deleteDialogView == null) {
				deleteDialogView = inflater.inflate(R.layout.dialog_delete,
						null);
				deleteDialogView.findViewById(R.id.delete_layout)
						.setVisibility(View.VISIBLE);
				((TextView) deleteDialogView.findViewById(R.id.delete_message))
						.setText("是否删除该活动");
				((EditText) deleteDialogView.findViewById(R.id.delete_layout))
						.setVisibility(View.GONE);

			}
			if (deleteDialog == null) {
				deleteDialog = new CustomDialog(this,R.style.SampleTheme_Dialog,deleteDialogView);
				deleteDialog.setCancelable(true);
				deleteDialogView.findViewById(R.id.delete_confirm)
						.setOnClickListener(new ActiveManagerDeleteConfirmListener(this));
				deleteDialogView.findViewById(R.id.delete_cancel)
						.setOnClickListener(new ActiveManagerCancelListener(this));
			}
			deleteDialog.show();
			break;

		default:
			break;
		}
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared as soon as it is found non-empty, so later resumes do not act on it
		// again. The detail reloads only when the flag equals this activeId and a user id is
		// present.
		String refresh = SharedPreferencesUtil.getStr(this,"RefreshActivity_id", "");
		if(!StringUtils.isEmpty2(refresh)){
			SharedPreferencesUtil.saveStr(this, "RefreshActivity_id", "");
			if(refresh.equals(activeId) && !StringUtils.isEmpty2(userId)){
				loadActiveDetail();
			}
		}
		
	}

}
