/*
 * Binds the current user's clubs to shetuan_manage_list_item rows for a management list. getView
 * fills the logo, name, member count and title, then picks a role badge by comparing currentUserId
 * with the club's creator id and join flag. It colours the type and style labels through
 * bindTypeLabel and shows a red dot when the entry asks for one. The adapter reads the caller's
 * list directly, so updates to it show after the list view redraws.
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

/*************************************************************************************
 * 社团管理list adapter
 * 
 *************************************************************************************/
public class ShetuanManageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<MyShetuanListBean.ShetuanListBean> shetuans;
	private ImageLoader imageLoader = null;
	DisplayImageOptions displayOptions;
	Context context;
	/**
	 * Compared as text with each club's creator id; it is dereferenced on every bind, so it must
	 * not be null.
	 */
	String currentUserId;

	public ShetuanManageAdapter(Context context,
			ArrayList<MyShetuanListBean.ShetuanListBean> shetuans,
			DisplayImageOptions displayOptions, LayoutInflater inflater,
			ImageLoader imageLoader, String currentUserId) {
		super();
		this.inflater = inflater;
		this.shetuans = shetuans;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		this.context = context;
		this.currentUserId = currentUserId;
	}

	@Override
	public int getCount() {
		return shetuans.size();
	}

	@Override
	public Object getItem(int position) {
		return shetuans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it shifts when entries are added or removed ahead of it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without attaching, as the list view adds the row itself.
			convertView = inflater.inflate(
					R.layout.shetuan_manage_list_item, parent, false);
		}

		MyShetuanListBean.ShetuanListBean shetuan = shetuans.get(position);
		AbRoundImageView logo = AbViewHolder.get(convertView, R.id.thumb);
		TextView title = AbViewHolder.get(convertView, R.id.title);
		TextView memberNum = AbViewHolder.get(convertView, R.id.member_num);
		TextView typeLabel = AbViewHolder.get(convertView, R.id.type_label);
		TextView styleLabel = AbViewHolder.get(convertView, R.id.style_label);
		ImageView redPoint = AbViewHolder.get(convertView, R.id.red_point);
		TextView tvContent = AbViewHolder.get(convertView, R.id.content);
		RelativeLayout certifiedLayout = AbViewHolder.get(convertView,
				R.id.certified_layout);
		ImageView certifiedImg = AbViewHolder.get(convertView,
				R.id.certified_img);
		TextView certifiedText = AbViewHolder.get(convertView,
				R.id.certified_text);

		// Appending an empty string turns a null logo, name, count or title into the text "null".
		imageLoader.displayImage(shetuan.getLogo() + "", logo, displayOptions);
		title.setText(shetuan.getName() + "");
		memberNum.setText(shetuan.getUser_num() + "");
		tvContent.setText(shetuan.getTitle() + "");

		// The creator check runs first, so a creator who is also a member gets the "创建人" badge.
		// The creator id is turned into text for the comparison, so user "42" matches
		// create_user_id 42. Non-creators with has_join 1 get "社员", and everyone else has the
		// badge hidden.
		if (currentUserId.equals(shetuan.getCreate_user_id() + "")) {
			certifiedLayout.setVisibility(View.VISIBLE);
			certifiedImg.setImageResource(R.drawable.shetuan_creator);
			// Only the icon and text change here; the badge text colour stays as the view already
			// has it.
			certifiedText.setText("创建人");
		} else if (shetuan.getHas_join() == 1) {
			certifiedImg.setImageResource(R.drawable.shetuan_member);
			certifiedLayout.setVisibility(View.VISIBLE);
			certifiedText.setText("社员");
		} else {
			certifiedLayout.setVisibility(View.GONE);
		}

		// Both labels go through the same method, and each is hidden on its own when its name is
		// empty.
		bindTypeLabel(shetuan.getShetuan_type_name(), typeLabel);
		bindTypeLabel(shetuan.getShetuan_style_name(), styleLabel);
		// Set both ways on every bind so a recycled row drops a dot that belonged to another club.
		if (shetuan.isIf_showRedPoint()) {
			redPoint.setVisibility(View.VISIBLE);
		} else {
			redPoint.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Shows the label text with the colour and background of its category,
	 * or hides the label when the text is empty.
	 */
	private void bindTypeLabel(String labelText, TextView typeLabel) {
		// An empty label is hidden. A label with text is made visible here.
		if (StringUtils.isEmpty2(labelText)) {
			typeLabel.setVisibility(View.GONE);
		} else {
			typeLabel.setVisibility(View.VISIBLE);
			typeLabel.setText(labelText);
			// Exact matches against nine fixed category names pick the colour and background; a
			// non-empty name outside them keeps the view's current colour and background.
			if (labelText.equals("兴趣爱好")) {
				typeLabel.setTextColor(context.getResources().getColor(
						R.color.type_blue));
				typeLabel.setBackgroundResource(R.drawable.bg_yellow_full);
			} else if (labelText.equals("社会实践")) {
				typeLabel.setTextColor(context.getResources().getColor(
						R.color.type_yellow_green));
				typeLabel.setBackgroundResource(R.drawable.bg_green_full);
			} else if (labelText.equals("文化艺术")) {
				typeLabel.setTextColor(context.getResources().getColor(
						R.color.type_red_purple));
				typeLabel.setBackgroundResource(R.drawable.bg_pink_full);
			} else if (labelText.equals("体育竞技")) {
				typeLabel.setTextColor(context.getResources().getColor(
						R.color.type_red));
				typeLabel.setBackgroundResource(R.drawable.bg_orange_full);
			} else if (labelText.equals("学术科研")) {
				typeLabel.setTextColor(context.getResources().getColor(
						R.color.type_purple));
				typeLabel.setBackgroundResource(R.drawable.bg_purple_full);
			} else if (labelText.equals("爱心公益")) {
				typeLabel.setTextColor(context.getResources().getColor(
						R.color.type_yellow));
				typeLabel.setBackgroundResource(R.drawable.bg_blue_full);
			} else if (labelText.equals("校级社团")) {
				typeLabel.setTextColor(context.getResources().getColor(
						R.color.type_yellow1));
				typeLabel.setBackgroundResource(R.drawable.bg_orange_empty);
			} else if (labelText.equals("院级社团")) {
				typeLabel.setTextColor(context.getResources().getColor(
						R.color.type_yellow2));
				typeLabel.setBackgroundResource(R.drawable.bg_orange1_full);
			} else if (labelText.equals("其他")) {
				typeLabel.setTextColor(context.getResources().getColor(
						R.color.font_color3));
				typeLabel.setBackgroundResource(R.drawable.bg_gray_full);
			}
		}
	}
}
