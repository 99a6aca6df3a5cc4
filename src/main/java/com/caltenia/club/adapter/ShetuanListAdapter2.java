/*
 * Binds club entries to shetuan_list_item rows for the list screens that share this adapter.
 * getView copies the logo, name, member count and title from the entry at that position. It then
 * chooses the certification badge from identify_status and hands the type and style names to
 * bindTypeLabel, which colours each label by its category. The entry list is the caller's own
 * object, so rows show it as it stands when the list view redraws.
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
 * Description：社团列表共用的adapter
 * 
 *************************************************************************************/
public class ShetuanListAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<MyShetuanListBean.ShetuanListBean> shetuans;
	private ImageLoader imageLoader = null;
	DisplayImageOptions displayOptions;
	Context context;
	String token;

	public ShetuanListAdapter2(Context context,
			ArrayList<MyShetuanListBean.ShetuanListBean> shetuans,
			DisplayImageOptions displayOptions, LayoutInflater inflater,
			ImageLoader imageLoader, String token) {
		super();
		this.inflater = inflater;
		this.shetuans = shetuans;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		this.context = context;
		this.token = token;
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
		// The position itself serves as the id, so ids shift whenever entries are inserted or
		// removed ahead of it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates without attaching to the parent, since the list view adds the returned row
			// itself.
			convertView = inflater.inflate(R.layout.shetuan_list_item, parent,
					false);
		}

		// The row's values are set again on each call because convertView may be a recycled row
		// still showing another club.
		MyShetuanListBean.ShetuanListBean shetuan = shetuans.get(position);
		AbRoundImageView logo = AbViewHolder.get(convertView, R.id.thumb);
		TextView title = AbViewHolder.get(convertView, R.id.title);
		TextView memberNum = AbViewHolder.get(convertView, R.id.member_num);
		TextView typeLabel = AbViewHolder.get(convertView, R.id.type_label);
		TextView styleLabel = AbViewHolder.get(convertView, R.id.style_label);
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

		// identify_status 1 shows the red "已认证" badge and 0 the grey "未认证" one; any other value,
		// such as 2, hides the badge layout entirely. Visibility is set in every branch so a
		// recycled row never keeps the previous club's badge.
		if (shetuan.getIdentify_status() == 1) {
			certifiedLayout.setVisibility(View.VISIBLE);
			certifiedImg.setImageResource(R.drawable.identified_shetuan);
			certifiedText.setTextColor(context.getResources().getColor(
					R.color.font_color_red));
			certifiedText.setText("已认证");
		} else if (shetuan.getIdentify_status() == 0) {
			certifiedImg.setImageResource(R.drawable.un_identified_shetuan);
			certifiedLayout.setVisibility(View.VISIBLE);
			certifiedText.setTextColor(context.getResources().getColor(
					R.color.font_color_gray));
			certifiedText.setText("未认证");
		} else {
			certifiedLayout.setVisibility(View.GONE);
		}

		// The same method serves both labels; each label is hidden on its own when its name is
		// empty.
		bindTypeLabel(shetuan.getShetuan_type_name(), typeLabel);
		bindTypeLabel(shetuan.getShetuan_style_name(), styleLabel);
		return convertView;
	}

	/**
	 * Shows the label text with the colour and background of its category,
	 * or hides the label when the text is empty.
	 */
	private void bindTypeLabel(String labelText, TextView typeLabel) {
		// An empty label is hidden. When a label has text, this method makes it visible.
		if (StringUtils.isEmpty2(labelText)) {
			typeLabel.setVisibility(View.GONE);
		} else {
			typeLabel.setVisibility(View.VISIBLE);
			typeLabel.setText(labelText);
			// Nine fixed category names each map to one text colour and one background drawable.
			// Matching is exact, so a name with extra spaces matches none, and a non-empty name
			// outside the nine keeps whatever colour and background the view already had.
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
