/*
 * Renders a list of menu label strings, one per row. When enabled, each row also gets an icon
 * chosen by exact label match. One specific label is drawn in a different text color from all the
 * others. The showIcons choice is fixed at construction. The context is used only to resolve the
 * text colors, and the view holder is cached in each row's tag.
 */
package com.caltenia.club.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;

import java.util.List;

public class ClubMenuAdapter extends BaseAdapter {

	private List<String> items;
	private LayoutInflater inflater;
	/**
	 * When false, every row's icon is hidden and no image resource is set on it.
	 */
	private boolean showIcons;
	private Context context = null;

	public ClubMenuAdapter(Context context, LayoutInflater inflater,
			List<String> items, boolean showIcons) {
		this.inflater = inflater;
		this.items = items;
		this.showIcons = showIcons;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903245, null);
			holder = new MenuViewHolder();
			convertView.setTag(holder);
			holder.label = (TextView) convertView
					.findViewById(R.id.club_menu_item_label);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.club_menu_item_icon);
			holder.indicator = (ImageView) convertView
					.findViewById(R.id.club_menu_item_indicator);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		String menu = items.get(position);
		// A label matching none of these branches sets no image, so its icon keeps whatever
		// drawable the reused row or the layout already had, and it is still made visible.
		if (showIcons) {
			// Matching uses equals, so a label must be identical with no trimming; 解散社团 and 取消解散
			// both map to the same resource.
			if (menu.equals("架构修改")) {
				holder.icon.setImageResource(2130837812);
			} else if (menu.equals("成员审核")) {
				holder.icon.setImageResource(2130837807);
			} else if (menu.equals("信息修改")) {
				holder.icon.setImageResource(2130837811);
			} else if (menu.equals("转让社团")) {
				holder.icon.setImageResource(2130837814);
			} else if (menu.equals("解散社团")) {
				holder.icon.setImageResource(2130837804);
			} else if (menu.equals("取消解散")) {
				holder.icon.setImageResource(2130837804);
			} else if (menu.equals("邀请好友")) {
				holder.icon.setImageResource(2130837813);
			} else if (menu.equals("社团信息")) {
				holder.icon.setImageResource(2130837810);
			} else if (menu.equals("退出社团")) {
				holder.icon.setImageResource(2130837809);
			} else if (menu.equals("权限申请")) {
				holder.icon.setImageResource(2130837806);
			} else if (menu.equals("分享")) {
				holder.icon.setImageResource(2130838235);
			} else if (menu.equals("举报")) {
				holder.icon.setImageResource(2130837805);
			} else if (menu.equals("收藏")) {
				holder.icon.setImageResource(2130837808);
			}
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setVisibility(View.GONE);
		}

		// The color is set in both branches so a recycled row does not keep the highlight color of
		// the label it showed before.
		if (menu.equals("发现社团")) {
			holder.label.setTextColor(context.getResources().getColor(
					2131296273));
		} else {
			holder.label.setTextColor(context.getResources().getColor(
					2131296280));
		}
		holder.label.setText(items.get(position));
		return convertView;
	}
}
