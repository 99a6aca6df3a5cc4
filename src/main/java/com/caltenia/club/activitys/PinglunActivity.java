/*
 * Shows one club post as the header of an expandable comment list, pages its comments from the
 * server, and lets the user like it, cai it or share it, comment on it, or reply to a comment.
 * onCreate runs initData, initActionBar, initView and then refresh. initData fills loginUser,
 * postId, bean and httpUtils, and the later steps read them. Both refresh and loadMore send the
 * page number and postId to GCHttpApi.getReviewList with a DongtaiDetailHandler. The send button
 * uses isNewComment to choose between a new comment on the post and a reply to an existing
 * comment.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.caltenia.club.R;
import com.caltenia.club.api.ActionAPi;
import com.caltenia.club.api.ActionAPi.MyActionType;
import com.caltenia.club.api.ActionAPi.MyObjType;
import com.caltenia.club.api.GCHttpApi;
import com.caltenia.club.adapter.ArticleAdapter;
import com.caltenia.club.adapter.CommentExpandableAdapter2;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.facechoise.FaceRelativeLayout;
import com.caltenia.club.lib.view.sliding.NoScrollGridView;
import com.caltenia.club.model.DongtaiDetailBean;
import com.caltenia.club.model.DongtaiListBean;
import com.caltenia.club.model.UserBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PinglunActivity extends BaseActivity {

	private LinearLayout likeLayout, caiLayout, commentLayout,
			likeContainer;
	private ImageView userAvatar, sexIcon;
	private TextView reviewCountHeader, userNameText, timeText,
			contentText;
	private NoScrollGridView imageGrid;
	private ImageView singleImage;
	private DisplayImageOptions imageOptions;

	private RedpointRecordDao redpointDao;
	private String shetuanName;

	/**
	 * Post being shown. It is set only when the launching intent carried it as a serializable
	 * extra, and in that case initView binds it into the header straight away.
	 */
	DongtaiListBean.DongtaiBean bean;
	/** 当前正在被回复的成员 **/
	int replyToId;
	/** 动态所属社团ID **/
	int shetuanId;
	private UserBean loginUser;

	ImageView cailiao;

	EditText commentInput;
	Button btn_send_plt;
	FaceRelativeLayout faceLayout;
	/** 回复评论ID，在回复评论会用到 **/
	String replyId;
	/** 本人的用户ID，点到自己的评论时不回复 **/
	String replyToUserId;
	/** 回复评论是针对的用户ID */
	String replyToName;
	/** 记录本人的喜欢状态 **/
	private int likeState;
	/** 记录本人的踩状态 **/
	private int caiState;

	AbHttpUtils httpUtils;

	ImageView imageView_like;

	/**
	 * Starts empty and is passed to the comment adapter, which shows this same list.
	 * expandAllGroups walks its size, so it must match what the adapter shows.
	 */
	ArrayList<DongtaiDetailBean.PinglunDetail> comments = null;
	ArrayList<DongtaiDetailBean.PinglunDetail> newReviewList = null;

	RefreshLayout refreshLayout = null;
	ExpandableListView commentListView = null;
	/**
	 * Comment page number. refresh resets it to 1 and loadMore increments it before each request.
	 */
	int pageIndex = 1;

	CommentExpandableAdapter2 commentAdapter = null;

	/** 动态ID **/
	private String postId = "";

	/**
	 * Used only for posts ten or more days old. Newer posts get a relative label instead.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

	/**
	 * Builds a one-key share sheet whose title link, link and site link all end with the given
	 * post id, then shows it with the current user's id and the shared HTTP helper. It is reached
	 * from the cai button when the post has club id 0.
	 */
	private void share(String post_id) {
		// 分享功能
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle("社团相关话题整理");
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl("http://www.club.example/shetuantest//index.php/share/post_info/id/"+post_id);
		// text是分享文本，所有平台都需要这个字段
		oks.setText("我在社团宝上参与了一个非常有用的话题，赶紧进来看看吧！");
		oks.setImageUrl("http://203.0.113.19/logo.png");
		// url在微信、微博，Facebook等平台中使用
		oks.setUrl("http://www.club.example/shetuantest//index.php/share/post_info/id/"+post_id);
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("我在社团宝上参与了一个非常有用的话题，赶紧进来看看吧！");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite("社团宝");
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://www.club.example/shetuantest//index.php/share/post_info/id/"+post_id);

		// 启动分享GUI
		oks.show(this, user.getUser_id() + "", "5",httpUtils);

	}

	View inputBarView;
	private ImageView imageView_jianpan;
	/** true表示回复帖子本身，false表示回复某条评论 **/
	boolean isNewComment = true;
	String pendingText = "";

	/** 初始化页面 **/
	private void initView() {
		// Image options shared by the avatar, the header images and the comment adapter. Loading,
		// empty and failed images all fall back to the same default drawable, and RGB_565 uses two
		// bytes per pixel instead of four.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_default)
				.showImageForEmptyUri(R.drawable.img_default)
				.showImageOnFail(R.drawable.img_default).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// The post header is inflated on its own and added to the comment list as a header view,
		// so its widgets are looked up on this view rather than on the activity.
		View actionBar3 = inflater.inflate(
				com.caltenia.club.R.layout.activity_pinglun_actionbar_widget2,
				null);
		// Only the keyboard icon of this bar is wired up here; tapping it calls showJianPan
		// through onClick.
		inputBarView = inflater.inflate(
				R.layout.activity_pinglun_actionbar_widget, null);
		imageView_jianpan = (ImageView) inputBarView
				.findViewById(R.id.imageview_put);
		imageView_jianpan.setOnClickListener(this);
		userAvatar = (ImageView) actionBar3.findViewById(R.id.imageview_weizhi);
		sexIcon = (ImageView) actionBar3.findViewById(R.id.imageview_stlx);
		reviewCountHeader = (TextView) actionBar3
				.findViewById(R.id.textview_ping);
		userNameText = (TextView) actionBar3.findViewById(R.id.textView_ystk);
		timeText = (TextView) actionBar3.findViewById(R.id.textView_stls);
		contentText = (TextView) actionBar3.findViewById(R.id.textView_stnr);
		imageGrid = (NoScrollGridView) actionBar3.findViewById(R.id.lllt);
		singleImage = (ImageView) actionBar3
				.findViewById(R.id.onlyone_imgitem_icon);
		likeContainer = (LinearLayout) actionBar3.findViewById(R.id.lltlh);
		// 点赞布局
		likeLayout = (LinearLayout) actionBar3
				.findViewById(R.id.ll_xihuan_detail);
		likeLayout.setOnClickListener(this);
		imageView_like = (ImageView) actionBar3
				.findViewById(R.id.imageView_xihuna_detail);
		tv_like = (TextView) actionBar3.findViewById(R.id.tv_xihuan_detail);
		// 鄙视布局
		caiLayout = (LinearLayout) actionBar3
				.findViewById(R.id.linearlayout_bishi);
		caiLayout.setOnClickListener(this);
		cailiao = (ImageView) actionBar3
				.findViewById(R.id.imageView_bishi_detail);
		tv_cai = (TextView) actionBar3.findViewById(R.id.textview_bishi_detail);
		commentLayout = (LinearLayout) actionBar3
				.findViewById(R.id.ll_pinglun);
		reviewText2 = (TextView) actionBar3
				.findViewById(R.id.tv_pinglun_detail);
		commentLayout.setOnClickListener(this);

		// 获取用户信息
		if (loginUser != null) {
			replyToUserId = loginUser.getUser_id() + "";
			userId = loginUser.getUser_id() + "";
		} else {
			showToast(MessageStrings.notLoggedIn);
			finish();
		}

		// 动态评论列表
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_container);
		commentListView = (ExpandableListView) findViewById(R.id.expandblelistview);
		// Added before setAdapter, because ListView required header views to come first on older
		// platform releases.
		commentListView.addHeaderView(actionBar3);

		refreshLayout.setColorSchemeResources(R.color.swiperefresh1,
				R.color.swiperefresh2, R.color.swiperefresh1,
				R.color.swiperefresh4);
		// 设置刷新与底部监听
		refreshLayout.setOnRefreshListener(new PinglunRefreshListener(this));
		refreshLayout.setOnLoadListener(new PinglunLoadListener(this));

		comments = new ArrayList<DongtaiDetailBean.PinglunDetail>();
		commentAdapter = new CommentExpandableAdapter2(this, comments,
				getImageLoader(), imageOptions, userId, false);
		commentAdapter.setGroupName(shetuanName);
		commentListView.setAdapter(commentAdapter);

		commentAdapter.setDeleteListener(new PinglunDeleteListener(this));
		// Passing null removes the default expand arrow from each group row.
		commentListView.setGroupIndicator(null);

		commentListView.setOnChildClickListener(new PinglunChildClickListener(this));

		commentListView.setOnGroupClickListener(new PinglunGroupClickListener(this));

		// 底部布局
		btn_send_plt = (Button) findViewById(R.id.btn_send_plt);
		btn_send_plt.setOnClickListener(this);
		commentInput = (EditText) findViewById(R.id.edt_input_plt);
		faceLayout = (FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout);
		// 监听表情盘的显示和隐藏
		faceLayout.setOnShowfacechoiceListener(new PinglunFaceListener(this));
		// When the activity was opened with only a post id, the header is not bound here.
		if (bean != null) {
			bindDongtai();
		}
	}

	TextView tv_like, tv_cai, reviewText2;

	/** 绑定动态详情 **/
	final void bindDongtai() {

		// Cached so that the icons and colours below follow the flags the server sent with the
		// post.
		likeState = bean.getHas_like();
		caiState = bean.getHas_cai();

		getImageLoader().displayImage(bean.getUser_img() + "",
				userAvatar, imageOptions);
		userNameText.setText(bean.getUser_name() + "");
		// A sex value of "1" shows the male icon and "0" the female icon. Any other non-null value
		// leaves the icon unchanged, and null falls back to the launcher icon.
		if (bean.getSex() != null) {
			if (bean.getSex().equals("1")) {
				sexIcon.setImageResource(R.drawable.iconfont_nan);
			} else if (bean.getSex().equals("0")) {
				sexIcon.setImageResource(R.drawable.iconfont_nv);
			}
		} else {
			sexIcon.setImageResource(R.drawable.ic_launcher);
		}
		int cai_num = bean.getCai_num();
		// A post with club id 0 turns the cai button into a share button. onClick checks the same
		// id to decide between sharing and cai.
		if (bean.getShetuan_id() == 0) {
			cailiao.setImageResource(R.drawable.icon_shenqian);
			tv_cai.setText("分享");
		} else {
			// Counts above zero are shown as numbers; zero or less shows the text label instead.
			if (cai_num > 0) {
				tv_cai.setText(cai_num + "");
			} else {
				tv_cai.setText("扔粑粑");
			}
			if (caiState == 0) {
				cailiao.setImageResource(R.drawable.iconfont_cai);
				tv_cai.setTextColor(getResources().getColor(
						R.color.text_title_desc));
			} else {
				cailiao.setImageResource(R.drawable.iconfont_cai2);
				tv_cai.setTextColor(getResources().getColor(R.color.accent));
			}
		}

		int likneCount = bean.getLike_num();
		int reviewCount = bean.getReview_num();
		if (likneCount > 0) {
			tv_like.setText(likneCount + "");
		} else {
			tv_like.setText("喜欢");
		}
		if (reviewCount > 0) {
			reviewText2.setText(reviewCount + "");
		} else {
			reviewText2.setText("评论");
		}

		if (likeState == 0) {
			imageView_like.setImageResource(R.drawable.iconfont_xihuan);
			tv_like.setTextColor(getResources().getColor(R.color.text_title_desc));
		} else {
			imageView_like.setImageResource(R.drawable.iconfont_xihuan2);
			tv_like.setTextColor(getResources().getColor(R.color.accent_like));
		}

		reviewCountHeader.setText("评论" + bean.getReview_num() + "条");
		reviewCountHeader.setVisibility(View.VISIBLE);

		// 填充数据
		try {
			// add_time is in seconds, so it is scaled to milliseconds. A non-numeric value throws,
			// is caught below, and leaves the time label unset.
			long time = Long.parseLong(bean.getAdd_time() + "") * 1000;
			long now = System.currentTimeMillis();
			long offSet = now - time;
			// A post ten days old or more shows the calendar date. Below that, the largest whole
			// unit (days, hours or minutes) is shown, and anything under a minute shows the
			// just-now text.
			if (offSet >= 10 * 24 * 60 * 60 * 1000) {
				timeText.setText(dateFormat.format(new Date(time)));
			} else if (offSet >= 24 * 60 * 60 * 1000) {
				// Integer division truncates before Math.ceil sees the value, so labels round
				// down. For example, 90,000,000 ms (25 h) gives 90000000/1000/60/60/24 = 1 day,
				// and 5,400,000 ms gives 1 hour.
				timeText.setText((int) Math.ceil(offSet / 1000 / 60 / 60 / 24)
						+ "天前");
			} else if (offSet >= 60 * 60 * 1000) {
				timeText.setText((int) Math.ceil(offSet / 1000 / 60 / 60)
						+ "小时前");
			} else if (offSet >= 60 * 1000) {
				timeText.setText((int) Math.ceil(offSet / 60 / 1000) + "分钟前");
			} else {
				timeText.setText("刚刚");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		contentText.setText(bean.getContent() + "");

		// A list of exactly one image uses the large single view. Any other size, including an
		// empty list, uses the grid, and a null list hides both views.
		if (bean.getImg_list() != null) {
			if (bean.getImg_list().size() == 1) {
				imageGrid.setVisibility(View.GONE);
				singleImage.setVisibility(View.VISIBLE);
				getImageLoader().displayImage(bean.getImg_list().get(0),
						singleImage, options);
			} else {
				imageGrid.setVisibility(View.VISIBLE);
				singleImage.setVisibility(View.GONE);
				LogUtil.debugD("bean.getImg_list()="+bean.getImg_list().size());
				imageGrid.setVisibility(View.VISIBLE);
				imageGrid.setAdapter(new ArticleAdapter(bean.getImg_list(),
						PinglunActivity.this, inflater,
						getImageLoader(), options));
			}
		} else {
			imageGrid.setVisibility(View.GONE);
			singleImage.setVisibility(View.GONE);
		}

		// Click listeners are set even when their views are hidden. The grid listener receives the
		// same image list, which may be null.
		singleImage.setOnClickListener(new PinglunImageClickListener(this));
		imageGrid.setOnItemClickListener(new ImageItemClickListener(PinglunActivity.this,
				this,bean.getImg_list()));
	}

	/**
	 * Expands every group for the current comments list, so that the child rows under each comment
	 * show without a tap.
	 */
	final void expandAllGroups() {
		for (int i = 0; i < comments.size(); i++) {
			commentListView.expandGroup(i);
		}
	}

	/** 设置actionbar样式 **/
	private void initActionBar() {
		setTitle("动态", "", "", true, false, false);
	}

	/** 获取传递过来的参数，初始化本页面 **/
	private void initData() {
		// 当前用户信息
		loginUser = app.getLoginUser();

		// The post arrives either as a full serializable bean, whose id becomes postId, or only as
		// a post_id string extra. Either way, postId must be set before refresh requests comments.
		Intent intent = getIntent();
		Bundle arg = intent.getExtras();
		if (arg != null) {
			Serializable bean = arg.getSerializable("dongtaiBean");
			if (bean != null) {
				this.bean = (DongtaiListBean.DongtaiBean) bean;
				postId = this.bean.getId() + "";
			} else {
				postId = intent.getStringExtra("post_id");
			}
		} else {
			postId = intent.getStringExtra("post_id");
		}

		shetuanName = intent.getStringExtra("shetuanName");

		httpUtils = app.getHttpUtils();

		// 一旦进入，立刻清除提醒
		if (redpointDao == null) {
			redpointDao = new RedpointRecordDao(this);
		}
		// Clears the stored reminder records tied to this post id as soon as the page opens.
		redpointDao.deleteByField(loginUser != null ? loginUser.getUser_id() + "" : "", "6,7", "post_id", postId);
	}

	/** 下拉刷新 **/
	public void refresh() {
		// Restarts at page 1 and re-enables load-more before the request. Results go to a
		// DongtaiDetailHandler, the same handler type loadMore uses.
		pageIndex = 1;
		refreshLayout.setLoadMoreEnable(true);
		GCHttpApi.getReviewList(httpUtils, pageIndex + "", postId,new DongtaiDetailHandler(this));
	}

	/** 上拉加载 **/
	public void loadMore() {
		// Increments before requesting, so the first load-more after a refresh asks for page 2.
		pageIndex++;
		GCHttpApi.getReviewList(httpUtils, pageIndex + "", postId,new DongtaiDetailHandler(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGCContentView(R.layout.activity_pinglun);
		// Keeps the keyboard hidden on entry and resizes the layout when it opens, so the bottom
		// input bar stays above it.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Order matters: initData sets the loginUser, postId, bean and httpUtils that initView and
		// refresh read.
		initData();
		initActionBar();
		initView();
		showProgressDialog();
		refresh();
	}

	private String userId = "";

	@Override
	public void ringhtClick() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_pinglun: {
			showJianPan();

			break;
		}
		case R.id.btn_send_plt: {
			// 此处评论分为一级可回复和二级点击的回复
			if (loginUser != null && loginUser.getUser_id() != -1) {
				if (!StringUtils.isEmpty("" + commentInput.getText())) {
					if (isNewComment) {
						// 回复此社团帖子
						GCHttpApi.addReview(httpUtils, postId+"",shetuanId+"", loginUser.getUser_id()+"", ""
								+ commentInput.getText(),new PinglunSubmitResponseHandler(this));
						// Disabled right after sending, so repeated taps cannot send the same text
						// again while the request is pending.
						btn_send_plt.setClickable(false);
					} else {
						// 回复社团帖子下一级别
						GCHttpApi.reply(httpUtils, replyId, userId,replyToName, ""
								+ commentInput.getText(),new PinglunSubmitResponseHandler(this));
						btn_send_plt.setClickable(false);
					}
				} else {
					showToast(MessageStrings.inputEmpty);
				}

			} else {
				showToast(MessageStrings.notLoggedIn);
			}
			break;
		}

		case R.id.imageview_put: {
			showJianPan();
			break;
		}

		case R.id.ll_xihuan_detail: {
			// 喜欢
			if (bean.getHas_like() == 0) {
				ActionAPi.addAction(httpUtils, userId, "" + postId,
						MyObjType.shetuanDongtai, MyActionType.dianzan,new PraiseResponseHandler(this, 1, imageView_like, tv_like));
			} else {
				ActionAPi.cancelAction(httpUtils, userId, "" + postId,
						MyObjType.shetuanDongtai, MyActionType.dianzan,new PraiseResponseHandler(this, 2, imageView_like, tv_like));
			}
			break;
		}
		case R.id.linearlayout_bishi: {
			// 鄙视
			if (bean.getShetuan_id() == 0) {
				share(postId);

			} else {
				if (bean.getHas_cai() == 0) {
					ActionAPi.addAction(httpUtils, userId, postId,
							MyObjType.shetuanDongtai, MyActionType.cai,new PraiseResponseHandler(this, 3, cailiao, tv_cai));

				} else {
					ActionAPi.cancelAction(httpUtils, userId, postId,
							MyObjType.shetuanDongtai, MyActionType.cai,new PraiseResponseHandler(this, 4, cailiao, tv_cai));
				}
			}

			break;
		}
		default:
			break;
		}
	}

}
