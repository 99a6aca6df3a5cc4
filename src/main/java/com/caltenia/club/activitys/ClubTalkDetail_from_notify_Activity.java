/*
 * Shows a club post and its comments when the screen is opened from a notification, which carries
 * only the post id in "ganhuo_id". On entry it deletes the logged-in user's red-point records for
 * that post. It then builds the same header-plus-expandable-list layout and requests page 1, with
 * ClubTalkDetailResponseHandler handling every page. Refresh and load-more share that handler. New
 * comments are sent with a club id of "0", and the like and share actions do nothing until
 * postBean has been filled.
 */
package com.caltenia.club.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.caltenia.club.R;
import com.caltenia.club.adapter.CommentExpandableAdapter2;
import com.caltenia.club.api.ActionAPi;
import com.caltenia.club.api.ActionAPi.MyActionType;
import com.caltenia.club.api.ActionAPi.MyObjType;
import com.caltenia.club.api.GCHttpApi;
import com.caltenia.club.apply.RedpointRecordDao;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.facechoise.FaceRelativeLayout;
import com.caltenia.club.model.DongtaiDetailBean.PinglunDetail;
import com.caltenia.club.model.GanHuoListBean.GanHuoBean;
import com.caltenia.club.model.UserBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ClubTalkDetail_from_notify_Activity extends BaseActivity{
	
	/**
	 * The adapter is built over this list, and expandAll uses its size, so comment rows must be
	 * kept in this same instance.
	 */
	ArrayList<PinglunDetail> commentList=null;
	ArrayList<PinglunDetail> secondaryCommentList=null;
	RefreshLayout refreshLayout=null;
	ExpandableListView listView=null;
	/**
	 * Page number of the most recent comment request. loadFirstPage resets it to 1 and
	 * loadNextPage increases it.
	 */
	int page=1;
	CommentExpandableAdapter2 adapter=null;
	private SimpleDateFormat dateFormat=new SimpleDateFormat("MM月dd日");
	/**
	 * Read from the "ganhuo_id" extra. It is used for the red-point cleanup, the review requests
	 * and the share links.
	 */
	String postId="";
	private String userId="";
	
	int position=0;
	private UserBean user;
	private ImageView backImage;
	private View headerView;
	private ImageView detailPic;
	private TextView titleText;
	private WebView contentWebView;
	private RelativeLayout picLayout;
	EditText commentEditText;
	Button sendButton;
	FaceRelativeLayout facePanel;
	View bottomView;
	private ImageView emoButton;
	Animation openAnim;
	Animation closeAnim;
	/**
	 * When true, send adds a top-level review. When false, it replies to replyCommentId, naming
	 * replyTargetName. The comment and emoji buttons set it back to true.
	 */
	boolean isNewComment=true;//评论或回复
	String replyCommentId;
	String userIdText= "";
	String replyTargetName;//被回复者
	String replyTargetId;
	/**
	 * Stays null until the post details arrive, so the like and share actions check it first.
	 */
	GanHuoBean postBean;
	AbHttpUtils httpUtils;
	private TextView likeButton;
	private TextView shareButton;
	private TextView commentButton;
	private DisplayImageOptions bannerOptions;
	View headView;
	View footView;
	private String clubName;//社团名称
	/**
	 * Created only when a user is logged in, just before its first use in initData.
	 */
	RedpointRecordDao redpointDao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must come first, because it sets postId and userId, which initViews and
		// loadFirstPage use.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.actity_club_talk_detail);
		this.getWindow().setSoftInputMode(18);
		initData();
		initViews();
		showProgressDialog();
		loadFirstPage();
	}
	/**
	 * 分享帖子
	 */
	private void share(String postId,String title,String text){
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setTitleUrl("http://share.example/shetuantest//index.php/share/post_info/id/"+postId);
		// text是分享文本
		oks.setText(text);
		oks.setImageUrl("http://203.0.113.19/logo.png");
		oks.setUrl("http://share.example/shetuantest//index.php/share/post_info/id/"+postId);
		oks.setComment(text);
		oks.setSite("ClubApp");
		oks.setSiteUrl("http://share.example/shetuantest//index.php/share/post_info/id/"+postId);
		// 启动分享GUI
		oks.show(this,userId,"5",this.httpUtils);
	}
	private void initViews() {
		// The picture height follows the screen width. For example, a 720 px wide screen gives 720
		// / 1.875 = 384 px.
		AbDisplayMetrics dd=getDisplayMetrics();
		// 图片区域按屏幕宽度以 1.875 的宽高比显示
		android.widget.RelativeLayout.
		LayoutParams 
		layoutParams=
		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
				(int) (dd.displayWidth/(1.875))); 
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		openAnim = AnimationUtils.loadAnimation(this, R.anim.ultimate_option_open_anim);
		closeAnim = AnimationUtils.loadAnimation(this, R.anim.ultimate_option_close_anim);
		// Images in comment rows fall back to other_banner while loading, for an empty URI and on
		// error. They are cached in memory and on disk and decoded as RGB_565.
		bannerOptions = new Builder()
		.showImageOnLoading(R.drawable.other_banner)
		.showImageForEmptyUri(R.drawable.other_banner)
		.showImageOnFail(R.drawable.other_banner)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		headerView=inflater.inflate(R.layout.head_ganhuo_detail, null);
		backImage=(ImageView)this.findViewById(R.id.back_img);
		backImage.setOnClickListener(this);
		likeButton=(TextView)this.findViewById(R.id.btn_likeit);
		likeButton.setOnClickListener(this);
		shareButton=(TextView)this.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
		commentButton=(TextView)this.findViewById(R.id.tv_pinglun);
		commentButton.setOnClickListener(this);
		bottomView=inflater.inflate(R.layout.bottomview, null);
		emoButton=(ImageView)bottomView.findViewById(R.id.btn_editbottom_emo);
		emoButton.setOnClickListener(this);
		
		picLayout = (RelativeLayout)headerView.findViewById(R.id.rl_ganhuo_pic);
		picLayout.setLayoutParams(layoutParams);
		detailPic=(ImageView)headerView.findViewById(R.id.detail_pic);
		titleText=(TextView)headerView.findViewById(R.id.tv_ganhuo_title);
		headView = headerView.findViewById(R.id.head_view);
		footView = headerView.findViewById(R.id.foot0);
		contentWebView=(WebView)headerView.findViewById(R.id.jsondetail);
		
		refreshLayout=(RefreshLayout)this.findViewById(R.id.likeListview);
		listView=(ExpandableListView)this.findViewById(R.id.lv_my_parks);
		// Unlike in the other screen, the header has no content at this point. showDetail fills it
		// once postBean exists.
		listView.addHeaderView(headerView);
		refreshLayout.setColorSchemeResources(2131296388,
				2131296387,2131296388, 
				2131296389);
		// Refreshing restarts from page 1, and loading more requests the next page. Both use the
		// same response handler.
		refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				loadFirstPage();
			}
		});
		refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			
			@Override
			public void onLoad() {
				loadNextPage();
			}
		});
		
		commentList=new ArrayList<PinglunDetail>();
		// Receives the userId set in initData, which is empty when nobody is logged in.
		adapter=new CommentExpandableAdapter2(this, commentList, getImageLoader(), bannerOptions,this.userId,true);
		adapter.setGroupName(clubName);
		listView.setAdapter(adapter);
		adapter.setDeleteListener(new ReviewDeleteCallback(this));
		// Hides the default group expand arrow.
		listView.setGroupIndicator(null);
		listView.setOnChildClickListener(new ReplyClickListener(this));
		
		listView.setOnGroupClickListener(new CommentClickListener(this));
		
		commentEditText=(EditText)findViewById(R.id.et_content);
		sendButton=(Button)findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		
		facePanel=(FaceRelativeLayout)findViewById(R.id.emotipanel);
		facePanel.setOnShowfacechoiceListener(new FaceRelativeLayout.OnShowfaceChoiceListener() {
		
				@Override
				public void onFaceSetOnClick(int flag) {
					
				}

				@Override
				public void onFaceShushu(int flag) {

				}

				
		});

		// Returning false leaves the touch to the refresh layout after the panel closes.
		refreshLayout.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				//关闭表情
				if(facePanel.getVisibility()==View.VISIBLE){
					facePanel.startAnimation(closeAnim);
					facePanel.setVisibility(View.GONE);
				}
				return false;
			}
		});
		// A change in scroll state closes the emoji panel if it is open.
		listView.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//关闭表情
				if(facePanel.getVisibility()==View.VISIBLE){
					facePanel.startAnimation(closeAnim);
					facePanel.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
	}

	/**
	 * Fills the header from postBean, which ClubTalkDetailResponseHandler builds from page 1 of the
	 * comment list.
	 */
	final void showDetail() {
		// Concatenating with "" makes a null image URL into the text "null". default_ganhuopic
		// covers loading, an empty URI and failure.
		getImageLoader().displayImage(postBean.getImg_info()+"", detailPic,new Builder()
			.showImageOnLoading(R.drawable.default_ganhuopic)
			.showImageForEmptyUri(R.drawable.default_ganhuopic)
			.showImageOnFail(R.drawable.default_ganhuopic)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build());
		
		titleText.setText(postBean.getTitle()+"");
		
		String detailContent = postBean.getContent()+"";
		
		// Content judged empty loads "" so that the web view shows nothing rather than stale text.
		if (!StringUtils.isEmpty2(detailContent)) { 
			  contentWebView.loadDataWithBaseURL(null, detailContent, "text/html",  
			    "utf-8", null);  
			}else{
				contentWebView.loadDataWithBaseURL(null,"" , "text/html", "utf-8", null);
			}
		// The like label shows the liked text only when has_like is exactly 1.
		if(postBean.getHas_like()==1){
			likeButton.setText("已赞");
		}else{
			likeButton.setText("点赞");
		}
	}
	//展开所有
		final 
		void expandAll(){
			// Expands groups 0 to size-1. For example, 4 loaded comments expand groups 0 to 3 so
			// that their replies are visible.
			for(int i=0;i<commentList.size();i++){
				listView.expandGroup(i);
			}
		}
	/**
	 * 参数初始化
	 */
	private void initData(){
		
		postId=getIntent().getStringExtra("ganhuo_id");
		user=app.getLoginUser();
		if(user!=null){
			userId=user.getUser_id()+"";
			// For a logged-in user, removes the stored red-point entries in categories "6,7" whose
			// post_id field matches this post, before anything is loaded.
			if(redpointDao==null)
				 redpointDao=new RedpointRecordDao(this);
			 //个人消息按分类删除
			 redpointDao.deleteByField(userId, "6,7", "post_id", this.postId);
		}else{
			userId="";
		}
		// userIdText is the same value as userId, or empty with no login.
		httpUtils=app.getHttpUtils();
		userIdText=user!=null?user.getUser_id()+"":"";

	}
	public void loadFirstPage(){
		// Restarts paging at 1 and turns load-more back on before the request goes out.
		this.page=1;
		refreshLayout.setLoadMoreEnable(true);
		GCHttpApi.getReviewList(httpUtils, this.page+"", 
				this.postId, new ClubTalkDetailResponseHandler(ClubTalkDetail_from_notify_Activity.this));
	}
	public void loadNextPage(){
		// The page is advanced before the request; the handler steps it back if the request fails.
		this.page++;
		GCHttpApi.getReviewList(httpUtils, this.page+"", 
				this.postId, new ClubTalkDetailResponseHandler(ClubTalkDetail_from_notify_Activity.this));
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_img:
			onBackImgClick();
			break;
		case R.id.btn_send:
			// A missing user counts as -1 and is refused. A user id that is not numeric makes
			// Integer.valueOf throw.
			if(Integer.valueOf(user==null?"-1":user.getUser_id()+"")==-1){
				showToast(MessageStrings.notLoggedIn);
				return ;
			}
			if(!StringUtils.isEmpty(commentEditText.getText()+"")){
				if(isNewComment){
					// The club id is sent as "0", because this screen receives no club id extra.
					GCHttpApi.addReview(httpUtils, postId+"", "0", user.getUser_id()+"", commentEditText.getText()+"", new CommentSubmitHandler(this));
					
				}else{
					GCHttpApi.reply(httpUtils, this.replyCommentId, user.getUser_id()+"", this.replyTargetName, commentEditText.getText()+"", new CommentSubmitHandler(this));
				}
				// Sending is blocked right after the request goes out, so repeated taps do not
				// post the same text twice.
				sendButton.setClickable(false);
			}else{
				showToast(MessageStrings.inputEmpty);
			}
			break;
		case R.id.btn_likeit:
			//赞操作
			if(postBean==null){
				break;
			}
			// A has_like value of 0 sends an add with mode 1, and any other value sends a cancel
			// with mode 2.
			if(postBean.getHas_like()==0){
				ActionAPi.addAction(app.getHttpUtils(), userId, postBean.getId()+"", MyObjType.shetuanDongtai, MyActionType.dianzan,
						new NotifyLikeHandler(this, 1,likeButton));
			}else{
				ActionAPi.cancelAction(app.getHttpUtils(), userId, postBean.getId()+"", MyObjType.shetuanDongtai, MyActionType.dianzan,
						new NotifyLikeHandler(this, 2,likeButton));
			}
			break;
		case R.id.btn_share:
			//分享操作
			if(postBean!=null){
				this.share(postId, postBean.getTitle()+"", postBean.getTitle2()+"");
			}
			break;
		case R.id.tv_pinglun:
		case R.id.btn_editbottom_emo:
			isNewComment=true;
			commentEditText.setHint("输入评论内容");
			// A value of 8 is View.GONE, so the panel opens with its animation only from the fully
			// hidden state.
			if(facePanel.getVisibility()==8){
				facePanel.startAnimation(openAnim);
				facePanel.setVisibility(View.VISIBLE);
			}
			break;
			
		default:
			break;
		}
	}
	
}
