/*
 * Backs an expandable list of comments. Each group is an ActivePinlunBean, shown as a comment row
 * or, when its active_id is negative, as a section header; each child is one of its replies. Reply
 * children are read from reply_info first and from reply_list otherwise, in getChildrenCount,
 * getChild and getChildView alike. Group rows route avatar, reply, like and delete taps to
 * listener classes that receive this adapter. The reply, avatar and delete callback fields are
 * only filled by their setters, so they stay null until those setters are called.
 */
package com.caltenia.club.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.api2.DeleteCallback;
import com.caltenia.club.config.AppConfig;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.gif.ExpressionUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ActivePinlunListBean.ActivePinlunBean;
import com.caltenia.club.model.ActivePinlunListBean.ReplyInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 评论及回复列表适配器
 * 
 */
@SuppressLint("SimpleDateFormat")
public class CommentExpandableAdapter extends BaseExpandableListAdapter{
	private static String TAG = "ImageListAdapter";
	private static final boolean DEBUG = AppConfig.debugMode;

	AvatarListener avatarListener;
	private LayoutInflater inflater;
	private ArrayList<ActivePinlunBean> comments;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	/**
	 * Compared as a string with each comment's user id; getGroupView treats empty, "0" and "-1" as
	 * not logged in.
	 */
	String currentUserId;
	String shetuanName;
	BaseActivity activity;
	/**
	 * Shared by all child rows and rebuilt on each getChildView call before it is read.
	 */
	private String htmlText = "";
	/**
	 * Formats add times that are ten days old or older as month and day.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
	DeleteCallback callback;
	View emptyView = null;
	
	OnItemPraiseListener replyListener;
	
	public void setReplyListener(OnItemPraiseListener replyListener){
		this.replyListener = replyListener;
	}
	
	public void setAvatarListener(AvatarListener avatarListener){
		this.avatarListener = avatarListener;
	}
	
	public void setCallback(DeleteCallback callback){
		this.callback = callback;
	}
	
	/**
	 * Holds the caller's list itself rather than a copy, so the caller can change it and then
	 * refresh the view; the inflater comes from the activity.
	 */
	public CommentExpandableAdapter(BaseActivity context,ArrayList<ActivePinlunBean> comments,ImageLoader imageLoader,
			DisplayImageOptions options,String currentUserId)
	{
		this.activity = context;
		this.comments = comments;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
		this.imageOptions = options;
		this.currentUserId = currentUserId;
	}

	/**
	 * Returns the group's reply list, preferring reply_info over reply_list, or null when both are
	 * absent; childPosition is not used.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<ReplyInfo> replyInfo = comments.get(groupPosition).getReply_info();
		List<ReplyInfo> reply_list = comments.get(groupPosition).getReply_list();
		List<ReplyInfo> replys = null;
		if(replyInfo!=null){
			replys = replyInfo;
		}else if(reply_list!=null){
			replys = reply_list;
		}
		return replys;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// A recycled row is reused as is; a new reply row is inflated only when convertView is
		// null.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.activity_reply_item, parent,false);
		}
		TextView header = AbViewHolder.get(convertView, R.id.tv_user_name);
		TextView userNameFrom = AbViewHolder.get(convertView, R.id.tv_reply_content);
		List<ReplyInfo> replyInfo = comments.get(groupPosition).getReply_info();
		List<ReplyInfo> reply_list = comments.get(groupPosition).getReply_list();
		// A non-empty reply_info wins; reply_list is read only when reply_info is null or empty.
		if(replyInfo!=null&&replyInfo.size()>0){
			ReplyInfo replyInf = replyInfo.get(childPosition);
			String from = replyInf.getFrom_user_name() + "";
			String to = replyInf.getTo_user_name() + "";
			htmlText = "<font color='#0000FF'>" + from + "</font>" + "回复" + "<font color='#0000FF'>"+ to + "</font>" + "：";
			header.setText(Html.fromHtml(htmlText));
			// The coloured "from replied to to" header is built but hidden. The visible text is
			// the content line that ExpressionUtil builds from the names and the reply.
			header.setVisibility(View.INVISIBLE);
			try
			{
				// ExpressionUtil gets the sender, the recipient with a trailing separator, the
				// content and the display width. Number, security and argument errors only print a
				// stack trace and leave the row's text unchanged.
				userNameFrom.setText(ExpressionUtil
						.getExpressionString(activity, from, to + "： " ,replyInf.getContent()+"", activity.diaplayWidth));
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (SecurityException e)
			{
				e.printStackTrace();
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			
			// Visibility is set every time, because a recycled row may have been hidden by the
			// last branch.
			convertView.setVisibility(View.VISIBLE);
		}else if(reply_list!=null&&reply_list.size()>0){
			ReplyInfo replyInf = reply_list.get(childPosition);
			String from = replyInf.getFrom_user_name() + "";
			String to = replyInf.getTo_user_name() + "";
			htmlText = "<font color='#0000FF'>" + from + "</font>" + "回复" + "<font color='#0000FF'>"+ to + "</font>" + "：";
			header.setText(Html.fromHtml(htmlText));
			header.setVisibility(View.INVISIBLE);
			try
			{
				userNameFrom.setText(ExpressionUtil
						.getExpressionString(activity, from, to + "： " ,replyInf.getContent()+"", activity.diaplayWidth));
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (SecurityException e)
			{
				e.printStackTrace();
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			convertView.setVisibility(View.VISIBLE);
		}else{
			// When neither list has entries, the row is hidden instead of showing text left over
			// from a recycled row.
			convertView.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// reply_info is counted whenever it is non-null, even when it is empty. An empty
		// reply_info therefore gives 0 children and never falls back to reply_list.
		List<ReplyInfo> replyInfo = comments.get(groupPosition).getReply_info();
		List<ReplyInfo> reply_list = comments.get(groupPosition).getReply_list();
		int count = 0;
		if(replyInfo!=null){
			count = replyInfo.size();
		}else if(reply_list!=null){
			count = reply_list.size();
		}
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return comments.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return comments.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if(convertView==null){
			convertView = inflater.inflate(R.layout.activity_reply_list_item, parent,false);
		}
		
		ImageView avatarUrl  = AbViewHolder.get(convertView, R.id.img_user_avatar);
		RelativeLayout comments_listview_jz = AbViewHolder.get(convertView, R.id.comments_listview_jz);
		LinearLayout adapter_item = AbViewHolder.get(convertView, R.id.adapter_item);
		ImageView section_img = AbViewHolder.get(convertView, R.id.section_img);
		TextView section_title_up = AbViewHolder.get(convertView, R.id.section_title_up);
		TextView userNameFrom = AbViewHolder.get(convertView,R.id.tv_user_name);
		TextView userTime = AbViewHolder.get(convertView,R.id.tv_time);
		TextView replyContent = AbViewHolder.get(convertView, R.id.tv_reply_content);
		ImageView sex = AbViewHolder.get(convertView, R.id.img_user_sex);
		ImageView delete = AbViewHolder.get(convertView, R.id.drop_item);
		LinearLayout reply_zan = AbViewHolder.get(convertView, R.id.reply_zan);
		ImageView reply_img_zan = AbViewHolder.get(convertView, R.id.reply_img_zan);
		TextView reply_zancount = AbViewHolder.get(convertView, R.id.reply_zancount);
		ActivePinlunBean comment = comments.get(groupPosition);
		// A negative active_id marks a section header row: the comment area is hidden and the
		// comment content becomes the header title.
		if(comment.getActive_id()<0){
			comments_listview_jz.setVisibility(View.GONE);
			adapter_item.setVisibility(View.VISIBLE);
			String comment_type_des = comment.getContent()+"";
			section_title_up.setText(comment_type_des);
			// A title equal to this literal gets one icon; any other title, including a null
			// content shown as "null", gets the other icon.
			if(comment_type_des.equals("热门评论")){
				section_img.setBackgroundResource(R.drawable.icon_remenpinglun2);
			}else{
				section_img.setBackgroundResource(R.drawable.icon_zuixinpinglun2);
			}
			// Header rows are made not clickable, and comment rows turn clickability back on,
			// because recycled views move between the two kinds.
			convertView.setClickable(false);
		}else{
			comments_listview_jz.setVisibility(View.VISIBLE);
			adapter_item.setVisibility(View.GONE);
			convertView.setClickable(true);
			// A tap on the comment body goes to ReplyClickListener with the group position.
			comments_listview_jz.setOnClickListener(new ReplyClickListener(this,groupPosition));
			String userAvatar = comment.getUser_img()+"";
			imageLoader.displayImage(userAvatar, avatarUrl, imageOptions);
			userNameFrom.setText(comment.getUser_name()+"");
			
			// A sex of "1" or "0" picks one of two icons; any other value gets the grey default.
			String sexy = comment.getSex()+"";
			if(sexy.equals("1")) {
				sex.setImageResource(R.drawable.man_2);
			}else if(sexy.equals("0")) {
				sex.setImageResource(R.drawable.woman_2);
			}else{
				sex.setImageResource(R.drawable.female_grey);
			}
			// Delete and like handling is enabled only for a non-empty user id other than "0" and
			// "-1".
			if(!StringUtils.isEmpty2(currentUserId)&&!currentUserId.equals("0")&&!currentUserId.equals("-1")){
				String user_id = comment.getUser_id()+"";
				int comment_id = comment.getId();
				// Delete is shown only on the current user's own comments, and its listener gets
				// the comment id rather than the position.
				if(currentUserId.equals(user_id)){
					delete.setVisibility(View.VISIBLE);
					delete.setOnClickListener(new ReplyDeleteClickListener(this,comment_id));
				}else{
					delete.setVisibility(View.GONE);
				}
				
				reply_zan.setVisibility(View.VISIBLE);
				int has_like = comment.getHas_like();
				int like_num = comment.getLike_num();
				reply_zancount.setText(like_num+"");
				// A has_like of 0 shows the grey heart and a grey count; any other value shows
				// red.
				if(has_like==0){
					reply_img_zan.setImageResource(R.drawable.heart_grey);
					reply_zancount.setTextColor(activity.getResources().getColor(R.color.dragonite_grey));
				}else{
					reply_img_zan.setImageResource(R.drawable.heart_red);
					reply_zancount.setTextColor(activity.getResources().getColor(R.color.red));
				}
				reply_zan.setOnClickListener(new ReplyItemClickListener(this,groupPosition));
			}else{
				delete.setVisibility(View.INVISIBLE);
				reply_zan.setVisibility(View.VISIBLE);
			}
			
			
			try
			{
				// add_time is in seconds; multiplying by 1000L turns it into milliseconds in long
				// arithmetic before it is compared with the current time.
				long c = comment.getAdd_time()*1000L;
				long interval = System.currentTimeMillis() - c;
				// The thresholds are checked from largest to smallest: ten days or more gives
				// month and day, then days, hours and minutes, and anything less gives the
				// just-now text. The divisions are integer, so an interval of 3 days 5 hours
				// (277,200,000 ms) gives 277200000/1000/60/60/24 = 3 days. A future add_time makes
				// the interval negative, so it falls to the last branch.
				if(interval>=1000*60*60*24*10){
					userTime.setText(dateFormat.format(new Date(c)));
				}else if(interval>=1000*60*60*24){
					userTime.setText((int)Math.ceil(interval/1000/60/60/24)  + "天前");
				}else if(interval>=1000*60*60){
					userTime.setText((int)Math.ceil(interval/1000/60/60) + "小时前");
				}else if(interval>=1000*60){
					userTime.setText((int)Math.ceil(interval/1000/60) + "分钟前");
				}else{
					userTime.setText("刚刚");
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// Avatar taps pass the comment bean itself rather than its position.
			avatarUrl.setOnClickListener(new ActivePinlunClickListener(this, comment));
			
			try
			{
				// The comment content is rendered through ExpressionUtil at the activity's display
				// width; errors only print a stack trace.
				replyContent.setText(ExpressionUtil
						.getExpressionString(activity, comment.getContent()+"", activity.diaplayWidth));
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (SecurityException e)
			{
				e.printStackTrace();
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
