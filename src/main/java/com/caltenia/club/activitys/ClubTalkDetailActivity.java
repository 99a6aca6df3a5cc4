/*
 * Shows one club post with its comment thread: a header holding the post picture, title, HTML body
 * and like state sits above an expandable list of comments, which are fetched from the server a
 * page at a time. onCreate reads the post and the logged-in user from the intent and the app,
 * builds the views, then requests page 1. Pull-to-refresh goes back to page 1 and load-more asks
 * for the following page, with TalkDetailLoadHandler receiving each response. The send button
 * posts either a new comment or a reply, depending on the isNewComment, replyCommentId and
 * replyTargetName fields. Any touch or scroll on the list closes the emoji panel.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ClubTalkDetailActivity extends BaseActivity{
	
	/**
	 * The adapter is built over this list, and expandAll walks its size, so comment rows must be
	 * kept in this same instance.
	 */
	ArrayList<PinglunDetail> commentList=null;
	ArrayList<PinglunDetail> secondaryCommentList=null;
	RefreshLayout refreshLayout=null;
	ExpandableListView listView=null;
	/**
	 * Page number of the most recent comment request, starting at 1.
	 */
	int page=1;
	CommentExpandableAdapter2 adapter=null;
	/**
	 * Taken from the "info" bean's id, or from the "post_id" extra when there is no bean. It is
	 * used for the review requests and in the share links.
	 */
	private String postId="";
	private SimpleDateFormat dateFormat=new SimpleDateFormat("MM月dd日");
	private String userId="";
	
	int position=0;
	private String clubId; //社团id
	private boolean hasJoined=false;// 是否已加入此社团
	private UserBean user; // 当前登录用户
	private View headerView;
	private ImageView detailPic;
	private TextView titleText;
	private WebView contentWebView;
	private RelativeLayout picLayout;
	private ImageView backImage;
	EditText commentEditText;
	Button sendButton;
	FaceRelativeLayout facePanel;
	View bottomView;
	private ImageView emoButton;
	Animation openAnim;
	Animation closeAnim;
	/**
	 * When true, send adds a top-level review on the post. When false, it replies to
	 * replyCommentId, naming replyTargetName. The comment and emoji buttons reset it to true.
	 */
	boolean isNewComment=true;//评论或回复
	String replyCommentId;
	String currentUserId= "";
	String replyTargetName;//被回复者
	String replyTargetUserName;
	/**
	 * Holds the post bean passed as the "info" extra. It stays null when the screen is opened with
	 * only "post_id".
	 */
	GanHuoBean ganHuo;
	AbHttpUtils httpUtils;
	private TextView likeButton;
	private TextView shareButton;
	private TextView commentButton;
	private DisplayImageOptions bannerOptions;
	View headView;
	View footView;
	private String clubName;//社团名称
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before initViews, because the adapter takes userId and showDetail
		// reads ganHuo. loadFirstPage must run last, because it touches refreshLayout.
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
		// The screen width sets the header picture height. For example, a 1080 px wide screen
		// gives 1080 / 1.875 = 576 px.
		AbDisplayMetrics d=getDisplayMetrics();
		// 图片区域按屏幕宽度以 1.875 的宽高比显示
		android.widget.RelativeLayout.
		LayoutParams 
		layoutParams=
		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
				(int) (d.displayWidth/(1.875))); 
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		openAnim = AnimationUtils.loadAnimation(this, R.anim.ultimate_option_open_anim);
		closeAnim = AnimationUtils.loadAnimation(this, R.anim.ultimate_option_close_anim);
		// Comment images use other_banner as the picture while loading, for an empty URI and on
		// failure. They are cached in memory and on disk and decoded as RGB_565, which takes half
		// the memory of ARGB_8888.
		bannerOptions = new Builder()
		.showImageOnLoading(R.drawable.other_banner)
		.showImageForEmptyUri(R.drawable.other_banner)
		.showImageOnFail(R.drawable.other_banner)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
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
		headerView=inflater.inflate(R.layout.head_ganhuo_detail, null);
		picLayout = (RelativeLayout)headerView.findViewById(R.id.rl_ganhuo_pic);
		picLayout.setLayoutParams(layoutParams);
		detailPic=(ImageView)headerView.findViewById(R.id.detail_pic);
		titleText=(TextView)headerView.findViewById(R.id.tv_ganhuo_title);
		contentWebView=(WebView)headerView.findViewById(R.id.jsondetail);
		headView = headerView.findViewById(R.id.head_view);
		footView = headerView.findViewById(R.id.foot0);
		
		refreshLayout=(RefreshLayout)this.findViewById(R.id.likeListview);
		listView=(ExpandableListView)this.findViewById(R.id.lv_my_parks);
		// The post header is added as the first list row. It is added before setAdapter, which
		// older Android versions require for header views.
		listView.addHeaderView(headerView);
		refreshLayout.setColorSchemeResources(2131296388,
				2131296387,2131296388, 
				2131296389);
		// Refreshing restarts from page 1, and loading more requests the next page. Both go
		// through the same response handler.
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
		// Receives the userId read by initData and the shared commentList.
		adapter=new CommentExpandableAdapter2(this, commentList, getImageLoader(), bannerOptions,this.userId,true);
		adapter.setGroupName(clubName);
		listView.setAdapter(adapter);
		adapter.setDeleteListener(new TalkReviewDeleteListener(this));
		// Removes the default expand arrow from comment groups.
		listView.setGroupIndicator(null);
		listView.setOnChildClickListener(new TalkReplyChildClickListener(this));
		
		listView.setOnGroupClickListener(new TalkCommentGroupClickListener(this));
		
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
		
		// The header is filled right away only when the post came in the intent. Otherwise it
		// stays blank here.
		if(ganHuo!=null){
			// 已有帖子信息时直接显示
			showDetail();
		}
		
		// Returning false lets the touch continue to the refresh layout after the panel closes.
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
		// Any change in scroll state closes an open emoji panel.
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

	private void showDetail() {
		// Concatenating with "" turns a null image URL into the text "null", which the image
		// loader then treats as a URL. default_ganhuopic is shown while loading, when the URI is
		// empty and when loading fails.
		getImageLoader().displayImage(ganHuo.getImg_info()+"", detailPic,new Builder()
			.showImageOnLoading(R.drawable.default_ganhuopic)
			.showImageForEmptyUri(R.drawable.default_ganhuopic)
			.showImageOnFail(R.drawable.default_ganhuopic)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build());
		
		titleText.setText(ganHuo.getTitle()+"");
		
		String detailContent = ganHuo.getContent()+"";
		
		// Content that StringUtils.isEmpty2 judges empty loads "" so that the web view is cleared
		// rather than left with older content.
		if (!StringUtils.isEmpty2(detailContent)) { 
			  contentWebView.loadDataWithBaseURL(null, detailContent, "text/html",  
			    "utf-8", null);  
			}else{
				contentWebView.loadDataWithBaseURL(null,"" , "text/html", "utf-8", null);
			}
		// Only has_like == 1 shows the liked label. Any other value shows the like prompt.
		if(ganHuo.getHas_like()==1){
			likeButton.setText("已赞");
		}else{
			likeButton.setText("点赞");
		}
	}
	//展开所有
		final 
		void expandAll(){
			// Expands every group now in commentList so that replies show without a tap. For
			// example, with 3 comments it expands groups 0, 1 and 2.
			for(int i=0;i<commentList.size();i++){
				listView.expandGroup(i);
			}
		}
	/**
	 * 参数初始化
	 */
	private void initData(){
		user=app.getLoginUser();
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		// A Serializable "info" extra takes priority. Without it, or without any extras at all,
		// the id comes from "post_id".
		if(bundle!=null){
			Serializable object=bundle.getSerializable("info");
			if(object!=null){
				ganHuo=(GanHuoBean)object;
				postId=ganHuo.getId()+"";
			}else{
				postId=intent.getStringExtra("post_id");
			}
		}else{
			postId=intent.getStringExtra("post_id");
		}
		// With nobody logged in, userId is empty. The send and like actions depend on this value.
		if(user!=null){
			userId=user.getUser_id()+"";
		}else{
			userId="";
		}

		// clubId is sent with new reviews, and clubName is given to the adapter as the group name.
		position=intent.getIntExtra("position", 0);
		clubId=intent.getStringExtra("shetuan_id");
		clubName=intent.getStringExtra("shetuanName");
		hasJoined=intent.getBooleanExtra("has_join", false);
		
		httpUtils=app.getHttpUtils();
		currentUserId=user!=null?user.getUser_id()+"":"";

	}
	public void loadFirstPage(){
		// A refresh turns load-more back on and restarts paging at 1.
		refreshLayout.setLoadMoreEnable(true);
		this.page=1;
		GCHttpApi.getReviewList(httpUtils, this.page+"", 
				this.postId, new TalkDetailLoadHandler(ClubTalkDetailActivity.this));
	}
	public void loadNextPage(){
		// The page is increased before the request; the handler steps it back if that request
		// fails.
		this.page++;
		GCHttpApi.getReviewList(httpUtils, this.page+"", 
				this.postId, new TalkDetailLoadHandler(ClubTalkDetailActivity.this));
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_img:
			onBackImgClick();
			break;
		case R.id.btn_send:
			// A null user is mapped to -1 and refused. Integer.valueOf throws
			// NumberFormatException if the user id is not numeric.
			if(Integer.valueOf(user==null?"-1":user.getUser_id()+"")==-1){
				showToast(MessageStrings.notLoggedIn);
				return ;
			}
			if(!StringUtils.isEmpty(commentEditText.getText()+"")){
				// isNewComment chooses between a new comment on the post and a reply to
				// replyCommentId or replyTargetName.
				if(isNewComment){
					GCHttpApi.addReview(httpUtils, postId+"",clubId+"", user.getUser_id()+"", commentEditText.getText()+"", new TalkReplyResponseHandler(this));
				}else{
					GCHttpApi.reply(httpUtils, this.replyCommentId, user.getUser_id()+"", this.replyTargetName, commentEditText.getText()+"", new TalkReplyResponseHandler(this));
				}
				// The send button is made unclickable as soon as the request is sent, so further
				// taps do not post the same text again.
				sendButton.setClickable(false);
			}else{
				showToast(MessageStrings.inputEmpty);
			}
			break;
		case R.id.btn_likeit:
			//赞操作
			if(ganHuo.getHas_like()==0){
				ActionAPi.addAction(app.getHttpUtils(), userId, ganHuo.getId()+"", MyObjType.shetuanDongtai, MyActionType.dianzan,
						new TalkLikeHandler(this, 1,likeButton));
			}else{
				ActionAPi.cancelAction(app.getHttpUtils(), userId, ganHuo.getId()+"", MyObjType.shetuanDongtai, MyActionType.dianzan,
						new TalkLikeHandler(this, 2,likeButton));
			}
			break;
		case R.id.btn_share:
			//分享操作
			if(ganHuo!=null){
				this.share(postId, ganHuo.getTitle()+"", ganHuo.getTitle2()+"");
			}
			break;
		case R.id.tv_pinglun:
		case R.id.btn_editbottom_emo:
			isNewComment=true;
			commentEditText.setHint("输入评论内容");
			// A value of 8 is View.GONE, so the panel opens with its animation only when it is
			// fully hidden.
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
