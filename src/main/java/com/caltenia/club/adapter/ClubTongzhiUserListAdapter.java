/*
 * Flat list of a club notification's recipients. Each row shows avatar, real name, department,
 * position and a sex icon, plus a leave reason when the adapter is built with the qingjia type.
 * The adapter keeps its own list, filled by setData, and is the click listener for every row's
 * phone and SMS icons. getView stores the phone number in each icon's tag, and onClick reads it
 * back to start a call or SMS through OtherUtil.
 */
package com.caltenia.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.OtherUtil;
import com.caltenia.club.model.TongzhiDetailUserBean;

import java.util.ArrayList;
import java.util.List;

public class ClubTongzhiUserListAdapter extends BaseAdapter implements View.OnClickListener{

	public enum TongzhiUIType{
		weidu,yidu,qingjia;
	}

	private Context context;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private ArrayList<TongzhiDetailUserBean> beans;
	private TongzhiUIType uiType = TongzhiUIType.weidu;
	public ClubTongzhiUserListAdapter(Context context,DisplayImageOptions displayOptions,ImageLoader imageLoader,TongzhiUIType uiType) {
		super();
		this.context = context;
		this.displayOptions = displayOptions;
		this.imageLoader = imageLoader;
		this.beans = new ArrayList<TongzhiDetailUserBean>();
		this.uiType = uiType;
	}
	
	/**
	 * Only a non-empty list replaces the rows; null or empty input keeps the current contents and
	 * skips the refresh.
	 */
	public void setData(List<TongzhiDetailUserBean> list){
		if(list!=null && list.size()>0){
			beans.clear();
			beans.addAll(list);
			this.notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return this.beans.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when there are no rows; when there are rows, an out-of-range position still
		// throws from get.
		return beans.size()>0? beans.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TongzhiDetailUserBean bean = beans.get(position);
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_userlist_club_tongzhi_detail_tongji,parent,false);
		}
		ImageView iv_logo = AbViewHolder.get(convertView,R.id.iv_logo);
		iv_logo.setTag(position);
		imageLoader.displayImage(bean.getImg()+"", iv_logo, displayOptions);
		//姓名
		TextView t_name_club = AbViewHolder.get(convertView, R.id.t_name_club);
		t_name_club.setText(bean.getReal_name()+"");
		//部门
		TextView t_department = AbViewHolder.get(convertView, R.id.t_department);
		t_department.setText(bean.getStructure_name()+"");
		
		TextView t_qingjia_yuanyin  = AbViewHolder.get(convertView, R.id.t_qingjia_yuanyin_club);
		switch (uiType) {
		case weidu:
			t_qingjia_yuanyin.setVisibility(View.GONE);
			break;
		case yidu:
			t_qingjia_yuanyin.setVisibility(View.GONE);
			break;
		case qingjia:
			t_qingjia_yuanyin.setVisibility(View.VISIBLE);
			t_qingjia_yuanyin.setText("请假原因："+bean.getRemark());
			break;
		default:
			break;
		}
		
		//职位
		TextView t_zhiwei = AbViewHolder.get(convertView, R.id.t_zhiwei);
		t_zhiwei.setText(bean.getPosition_name()+"");
		//短信电话
		View iv_phone = AbViewHolder.get(convertView, R.id.iv_phone);
		View iv_sms = AbViewHolder.get(convertView, R.id.iv_sms);
		// The number goes into the tag as a String, and appending "" makes a null number the text
		// "null"; onClick casts the tag back. A single shared listener needs the tag because it
		// receives no row position.
		iv_phone.setTag(bean.getPhone()+"");
		iv_sms.setTag(bean.getPhone()+"");
		iv_phone.setOnClickListener(this);
		iv_sms.setOnClickListener(this);
		//sex
		ImageView iv_sex = AbViewHolder.get(convertView, R.id.iv_sex);
		int sex = bean.getSex();
		// Only 0 and 1 have icons; any other value hides the icon so a recycled row does not keep
		// the previous user's icon.
		if(sex == 0){
			//女
			iv_sex.setVisibility(View.VISIBLE);
			iv_sex.setImageResource(R.drawable.female);
		}else if(sex == 1){
			//男
			iv_sex.setVisibility(View.VISIBLE);
			iv_sex.setImageResource(R.drawable.male);
		}else{
			
			iv_sex.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by id; clicks from any other view do nothing.
		if(v.getId() == R.id.iv_sms){
			String tag = (String)v.getTag();
			OtherUtil.sms(context, tag);
		}else if(v.getId() == R.id.iv_phone){
			String tag = (String)v.getTag();
			OtherUtil.call(context, tag);
		}else{
			
		}
	}
}
