/*
 * Shows a notification's recipients as an expandable list. Every user in beans is a group row with
 * avatar, name, school year and sex icon. Each group has exactly one child row holding the user's
 * extra info fields, a leave reason in the qingjia view, and phone, SMS and cancel actions. The
 * phone and SMS actions call back into the owning ActiveTongzhiDetailTongji through tongzhi2, and
 * the SMS one first sets its needReselect flag. The uiType given at construction decides, for the
 * whole list, whether the leave reason is shown.
 */
package com.caltenia.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.activitys.ActiveTongzhiDetailTongji;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.TongzhiDetailUserBean;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ActiveTongzhiUserListAdapter extends BaseExpandableListAdapter{
	
	/**
	 * 看用户名单的状态
	 *
	 */
	public enum TongzhiUIType {
		weidu,//0
		yidu,//1
		qingjia;//2
	}
	
	List<TongzhiDetailUserBean> beans;
	private ImageLoader imageLoader;//图片加载
	private DisplayImageOptions displayOptions;//图片加载配置
	private LayoutInflater inflater;
	private TongzhiUIType uiType = TongzhiUIType.weidu;
	ActiveTongzhiDetailTongji tongjiActivity;
	AbHttpUtils httpUtils;
	public ActiveTongzhiUserListAdapter(ActiveTongzhiDetailTongji tongjiActivity,List<TongzhiDetailUserBean> beans,LayoutInflater inflater,ImageLoader imageLoader,
			DisplayImageOptions displayOptions,AbHttpUtils httpUtils ,TongzhiUIType uiType) {
		super();
		this.tongjiActivity = tongjiActivity;
		this.beans = beans;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		this.inflater = inflater;
		this.uiType = uiType;
		this.httpUtils = httpUtils;
	}
	
	/**
	 * Replaces the contents in place: beans is the list handed to the constructor, so clearing it
	 * also empties that list for its other holders. A null or empty argument leaves the adapter
	 * empty rather than unchanged, and the view is refreshed in both cases.
	 */
	public void setData2(List<TongzhiDetailUserBean> list){
		LogUtil.debugD("setData(List<TongzhiDetailUserBean> list)");
		beans.clear();
		if(list!=null && list.size()>0){
			beans.addAll(list);
			LogUtil.debugD("notifyDataSetChanged==》"+list.size());
		}else{
			LogUtil.debugD("list != null <><><><><><>< list.size() > 0");
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which shift when setData2 replaces the data, so they are not
		// reported as stable.
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		if(convertView==null){
			convertView = inflater.inflate(  R.layout.item_tongzhi_user_sub, parent, false);
		}
		// The single child shows the same bean as its group, so the group position alone selects
		// the user; childPosition is always 0 given getChildrenCount.
		TongzhiDetailUserBean userBean = beans.get(groupPosition);

		
		TextView t_add_info = AbViewHolder.get(convertView, R.id.t_add_info);
		LinearLayout ll_phone = AbViewHolder.get(convertView, R.id.ll_phone);
		LinearLayout ll_sms = AbViewHolder.get(convertView, R.id.ll_sms);
		LinearLayout ll_cancel = AbViewHolder.get(convertView, R.id.ll_cancel);
		
		View devider = AbViewHolder.get(convertView, R.id.devider);
		TextView t_qingjia_yuanyin = AbViewHolder.get(convertView, R.id.t_qingjia_yuanyin);
		// Only qingjia reveals the divider and reason; the other types hide both, which also
		// clears what a recycled view showed before.
		switch (uiType) {
		case qingjia:
			devider.setVisibility(View.VISIBLE);
			t_qingjia_yuanyin.setVisibility(View.VISIBLE);
			t_qingjia_yuanyin.setText("请假原因："+userBean.getRemark());
			break;
		default:
			devider.setVisibility(View.GONE);
			t_qingjia_yuanyin.setVisibility(View.GONE);
			break;
		}
		
		Map<String, String> add_info = userBean.getAdd_info();
		if(add_info != null && add_info.size()>0){
			//add to tv
			StringBuffer buffer = new StringBuffer();
			int size = add_info.size();
			int showCount = 1;
			// Entries are joined as key：value lines in the map's iteration order. showCount runs
			// one ahead of the entries written, so a newline follows every entry but the last:
			// with three entries it is 2 and 3 after the first two (newline) and 4 after the third
			// (none).
			for(Entry<String, String> entry:add_info.entrySet()){
				String key = entry.getKey();
				String value = entry.getValue();
				buffer.append(key+"："+value);
				showCount++;
				if(showCount<=size){
					buffer.append("\n");
				}
			}
			t_add_info.setText(buffer.toString());
			t_add_info.setVisibility(View.VISIBLE);
		}else{
			t_add_info.setVisibility(View.GONE);
		}
		
		// Listeners are reassigned on every bind so that a recycled child acts on the user shown
		// now, not the one it was first bound to.
		ll_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phone = userBean.getPhone();
				tongjiActivity.tongzhi2(userBean.getUser_id() , phone);
			}
		});
		// The SMS action differs from the phone action only in raising needReselect on the
		// activity before the same tongzhi2 call.
		ll_sms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = userBean.getPhone();
				//会否重选选项
				tongjiActivity.needReselect = true;
				tongjiActivity.tongzhi2(userBean.getUser_id(), phone);
			}
		});
		
		// Cancel is handled by TongzhiUserApplyListener, which receives this adapter and the row's
		// bean.
		ll_cancel.setOnClickListener(new TongzhiUserApplyListener(this, userBean));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Exactly one child per group, so getChild and getChildId answer with the group's bean and
		// position.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return beans.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return beans.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = inflater.inflate(  R.layout.item_tongzhi_user, parent, false);
		}
		TongzhiDetailUserBean tongzhiDetailUserBean = beans.get(groupPosition);
		ImageView iv_avatar = AbViewHolder.get(convertView, R.id.iv_logo_user);
		ImageView iv_sex = AbViewHolder.get(convertView , R.id.iv_sex_user);
		TextView t_name = AbViewHolder.get(convertView, R.id.t_name_sub);
		TextView t_class = AbViewHolder.get(convertView, R.id.t_class);
		imageLoader.displayImage(tongzhiDetailUserBean.getImg(), iv_avatar, displayOptions);
		t_name.setText(tongzhiDetailUserBean.getName());
		t_class.setText(tongzhiDetailUserBean.getSchool_year());
		int sex = tongzhiDetailUserBean.getSex();//性别
		// 0, 1 and 2 pick the female, male and other icons; other values leave the image as it is.
		switch (sex) {
		case 0:
			iv_sex.setImageResource(R.drawable.female);
			break;
		case 1:
			iv_sex.setImageResource(R.drawable.male);
			break;
		case 2:
			iv_sex.setImageResource(R.drawable.other);
			break;

		default:
			break;
		}
		return convertView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return beans.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return groupPosition;
	}

}
