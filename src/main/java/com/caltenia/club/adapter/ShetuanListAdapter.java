/*
 * Binds a list of clubs to rows showing logo, name, member count, title, two coloured category
 * tags, a creator/member badge and a red-point marker. The badge depends on currentUserId: rows
 * whose creator id matches it get the creator badge. Otherwise a has_join value of 1 gives the
 * member badge and any other value hides it. setCurrentUserId changes the id and rebinds every
 * row, while applyTypeStyle colours both tags.
 */
package com.caltenia.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.MyShetuanListBean;

import java.util.ArrayList;

public class ShetuanListAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; the rows follow whatever this list holds when the view is
	 * next refreshed.
	 */
	private ArrayList<MyShetuanListBean.ShetuanListBean> shetuanList;
	Context context;
	private ImageLoader imageLoader = null;
	private LayoutInflater inflater = null;
	DisplayImageOptions displayOptions;
	String currentUserId;
	
	public ShetuanListAdapter(Context context,ArrayList<MyShetuanListBean.ShetuanListBean> Data,DisplayImageOptions displayOptions,
			LayoutInflater inflater,ImageLoader imageLoader,String currentUserId) {
		super();
		this.inflater = inflater;
		shetuanList=Data;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		this.context = context;
		this.currentUserId = currentUserId;
	}
	
	
	/**
	 * 设置类型样式
	 */
	private void applyTypeStyle(String typeName, TextView t_bumen_juti) {
		// An empty name hides the tag. Otherwise the text is set and one of nine fixed category
		// names picks a colour and background pair. A name matching none keeps the colour and
		// background the view already has, which on a recycled row is the previous club's.
		if (StringUtils.isEmpty2(typeName)) {
			t_bumen_juti.setVisibility(View.GONE);
		} else {
			t_bumen_juti.setVisibility(View.VISIBLE);
			t_bumen_juti.setText(typeName);
			if (typeName.equals("兴趣爱好")) {
				t_bumen_juti.setTextColor(context.getResources().getColor(
						R.color.yellow));
				t_bumen_juti.setBackgroundResource(R.drawable.shap_yelleobg);
			} else if (typeName.equals("社会实践")) {
				t_bumen_juti.setTextColor(context.getResources().getColor(
						R.color.blue));
				t_bumen_juti.setBackgroundResource(R.drawable.shap_bluebg);

			} else if (typeName.equals("文化艺术")) {
				t_bumen_juti.setTextColor(context.getResources().getColor(
						R.color.red));
				t_bumen_juti.setBackgroundResource(R.drawable.shap_redbg);
			} else if (typeName.equals("体育竞技")) {
				t_bumen_juti.setTextColor(context.getResources().getColor(
						R.color.green));
				t_bumen_juti.setBackgroundResource(R.drawable.shap_greenbg);
			} else if (typeName.equals("学术科研")) {
				t_bumen_juti.setTextColor(context.getResources().getColor(
						R.color.xueshu));
				t_bumen_juti.setBackgroundResource(R.drawable.shap_xueshubg);
			} else if (typeName.equals("爱心公益")) {
				t_bumen_juti.setTextColor(context.getResources().getColor(
						R.color.aixin));
				t_bumen_juti.setBackgroundResource(R.drawable.shap_aixinbg);
			} else if (typeName.equals("校级社团")) {
				t_bumen_juti.setTextColor(context.getResources().getColor(
						R.color.orange));
				t_bumen_juti.setBackgroundResource(R.drawable.shap_orangebg);
			} else if (typeName.equals("院级社团")) {
				t_bumen_juti.setTextColor(context.getResources().getColor(
						R.color.pinku));
				t_bumen_juti.setBackgroundResource(R.drawable.shap_pinkubg);
			} else if (typeName.equals("其他")) {
				t_bumen_juti.setTextColor(context.getResources().getColor(
						R.color.black));
				t_bumen_juti.setBackgroundResource(R.drawable.shap_blackbg);
			}
		}

	}

	/**
	 * Changing the user id rebinds all rows, since getView computes the creator badge from it.
	 */
	public void setCurrentUserId(String id){
		currentUserId = id;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shetuanList.size();
	}

	@Override
	public Object getItem(int position) {
		return shetuanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered, so each field below is set on
		// every call to replace the last club's data.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_shetuan_list, parent, false);
		}
		MyShetuanListBean.ShetuanListBean shetuanData = shetuanList.get(position);
		AbRoundImageView roundIV = AbViewHolder.get(convertView, R.id.iv_logo_sheDetail);
		
		TextView t_name_shetuan = AbViewHolder.get(convertView, R.id.t_name_shetuan);
		TextView t_nums_shetuan = AbViewHolder.get(convertView, R.id.t_nums_shetuan);
		TextView t_style_shetuan = AbViewHolder.get(convertView, R.id.t_style_shetuan);
		TextView t_type_shetuan = AbViewHolder.get(convertView, R.id.t_type_shetuan);
		TextView tv_desc = AbViewHolder.get(convertView, R.id.tv_desc);
		RelativeLayout rl_sheTuanAdmin = AbViewHolder.get(convertView, R.id.rl_sheTuanAdmin);
		ImageView iv_creater = AbViewHolder.get(convertView, R.id.iv_creater);
		ImageView iv_shetuan_hongdian = AbViewHolder.get(convertView, R.id.iv_shetuan_hongdian);
		TextView t_creater = AbViewHolder.get(convertView, R.id.t_creater);
		
		// Appending "" turns nulls into the text "null", so setText and the loader never get null
		// from these getters.
		String avatarUrl = shetuanData.getLogo()+"";
		imageLoader.displayImage(avatarUrl, roundIV, displayOptions);
		t_name_shetuan.setText(shetuanData.getName()+"");
		t_nums_shetuan.setText(shetuanData.getUser_num()+"");
		tv_desc.setText(shetuanData.getTitle()+"");
		// The type name is styled into t_style_shetuan and the style name into t_type_shetuan.
		applyTypeStyle(shetuanData.getShetuan_type_name(), t_style_shetuan);
		applyTypeStyle(shetuanData.getShetuan_style_name(), t_type_shetuan);
		
		//管理员
		String create_user_id = shetuanData.getCreate_user_id()+"";
		// currentUserId must not be null, since equals is called on it; the creator id is compared
		// as text. The creator check comes first, so a creator whose has_join is also 1 still
		// shows 创建人.
		if(currentUserId.equals(create_user_id)){
			rl_sheTuanAdmin.setVisibility(View.VISIBLE);
			iv_creater.setImageResource(R.drawable.chuangjian);
			t_creater.setText("创建人");
		}else{
			// Every branch sets the badge's visibility, so a recycled row never keeps another
			// club's badge.
			if(shetuanData.getHas_join() == 1){
				iv_creater.setImageResource(R.drawable.shetuanyuan);
				rl_sheTuanAdmin.setVisibility(View.VISIBLE);
				t_creater.setText("社员");
			}else{
				rl_sheTuanAdmin.setVisibility(View.GONE);
			}
		}
		
		// Both branches set visibility, so a recycled row drops the previous club's marker.
		if(shetuanData.isIf_showRedPoint()){
			iv_shetuan_hongdian.setVisibility(View.VISIBLE);
		}else{
			iv_shetuan_hongdian.setVisibility(View.GONE);
		}
		return convertView;
	}

}
