/*
 * Binds a list of ActiveBean activities to home-list rows. Each row shows the image through the
 * supplied ImageLoader, the name, a start-time label and the address, plus a marker when the
 * bean's red-point flag is set. The constructor captures the current week's start and end once, in
 * seconds. getView compares each bean's start time with that window and the following one to
 * choose a 本周/下周 weekday label or a full date. The list is used by reference, not copied, so
 * changes to it appear after notifyDataSetChanged.
 */
package com.caltenia.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbDateUtil;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.model.ActiveBean;

import java.util.ArrayList;

public class ActiveListAdapter extends BaseAdapter {
	private ArrayList<ActiveBean> activeList;
	private LayoutInflater inflater;
	
	//图片加载
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private BaseActivity activity;

	private long weekStartTime;
	private long weekEndTime;
	
	public ActiveListAdapter(BaseActivity activity, LayoutInflater inflater,
			ArrayList<ActiveBean> activeList,DisplayImageOptions displayOptions,ImageLoader imageLoader) {
		super();
		this.activity = activity;
		this.activeList = activeList;
		this.imageLoader = imageLoader;
		this.inflater = inflater;
		this.displayOptions = displayOptions;
		// AbDateUtil gives milliseconds here; dividing by 1000 puts the bounds in the same seconds
		// unit as getStart_time(). The bounds stay fixed for the adapter's lifetime.
		weekStartTime = AbDateUtil.getCurrentWeekStartTime()/1000;
		weekEndTime = AbDateUtil.getCurrentWeekEndTime()/1000;
	}

	@Override
	public int getCount() {
		return activeList.size();
	}

	@Override
	public Object getItem(int position) {
		return activeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Rows are recycled: a new one is inflated only when the list offers none, so every field
		// below must be set on each call to overwrite the previous bean's values.
		if(convertView==null){
			convertView = inflater.inflate(  R.layout.item_home_list, parent, false);
		}
		
		ImageView iv_avatar = AbViewHolder.get(convertView, R.id.iv_avatar);
		ImageView iv_new = AbViewHolder.get(convertView, R.id.iv_new);
		TextView t_title = AbViewHolder.get(convertView, R.id.t_title);
		TextView t_time_end = AbViewHolder.get(convertView, R.id.t_time_end);
		TextView t_address = AbViewHolder.get(convertView, R.id.t_address);
		
		ActiveBean activeBean = activeList.get(position);
		
		if(activeBean.isIf_showRedPoint()){
			iv_new.setVisibility(View.VISIBLE);
		}else{
			iv_new.setVisibility(View.GONE);
		}
		
		// Appending "" turns a null image into the text "null" instead of passing null to the
		// loader.
		String avatarUrl  = activeBean.getImg()+"";
		
		imageLoader.displayImage(avatarUrl, iv_avatar, displayOptions);
		String title = activeBean.getName()+"";
		String timeEnd = activeBean.getStart_time()+"";
		t_title.setText(title);
		String start_time = "";
		
		try {
			//周范围按秒比较，显示时用毫秒
			long startSeconds = Long.parseLong(timeEnd);
			long longtime = startSeconds * (long)1000;
			int isAllDay = activeBean.getObj_id();
			
			// When getObj_id() is 0 only the weekday is shown; any other value adds HH:mm. Next
			// week is the current window shifted by 604800 seconds (7 days); e.g. with
			// weekStartTime 1,000,000, a start of 1,608,000 lies in [1,604,800,
			// weekEndTime+604,800) and gets 下周. Anything outside both windows, earlier or later,
			// falls back to the yy年MM月dd日 date.
			if(isAllDay == 0){
				if(startSeconds >= weekStartTime && startSeconds < weekEndTime){
					start_time = "本周 "+AbDateUtil.getWeekForLongtime(longtime);
				}else if(startSeconds >= (weekStartTime+604800L) && startSeconds < (weekEndTime+604800L) ){
					start_time  = "下周 "+AbDateUtil.getWeekForLongtime(longtime);
				}else{
					start_time = AbDateUtil.getStringByFormat(longtime, "yy年MM月dd日");
				}
			}else{
				if(startSeconds >= weekStartTime && startSeconds < weekEndTime){
					start_time = "本周 "+AbDateUtil.getWeekForLongtime(longtime)+" "+AbDateUtil.getStringByFormat(longtime,"HH:mm");
				}else if(startSeconds >= (weekStartTime+604800L) && startSeconds < (weekEndTime+604800L) ){
					start_time  = "下周 "+AbDateUtil.getWeekForLongtime(longtime)+" "+AbDateUtil.getStringByFormat(longtime, "HH:mm");
				}else{
					start_time = AbDateUtil.getStringByFormat(longtime, "yy年MM月dd日");
				}
			}
		    t_time_end.setText(start_time);
		} catch (Exception e) {
			t_time_end.setText("未知");
		}
		t_address.setText(activeBean.getAddress()+"");
		return convertView	;
	}

}
