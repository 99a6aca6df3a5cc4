package com.caltenia.club.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caltenia.club.model.DefaultHaibaoListBean;

import java.util.List;

// adapter for the default poster grid
public class HaibaoAdapter extends BaseAdapter {

	final AddHaibaoActivity activity;
	private List<DefaultHaibaoListBean.HaibaoBean> list;

	/**
	 * The list is held as given; later changes show up after notifyDataSetChanged.
	 */
	public HaibaoAdapter(AddHaibaoActivity activity, List<DefaultHaibaoListBean.HaibaoBean> list) {
		super();
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Layout params and scale type are set only on a new view; recycled views keep them.
		if (convertView == null) {
			imageView = new ImageView(activity);
			imageView.setLayoutParams(activity.gridItemParams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;
		}
		// The image is set on every call, so a recycled view gets the image for its new row.
		activity.imageLoader.displayImage(list.get(position).getImg(), imageView, activity.defaultOptions);
		return imageView;
	}
}
