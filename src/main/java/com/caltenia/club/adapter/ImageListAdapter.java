/*
 * Shows a list of image sources in fixed-size, centered image views. Web URLs and absolute file
 * paths are loaded through the shared ImageLoader, and any other string is parsed as a drawable
 * resource id. The list is held by reference and changed by addItem and removeItem, which keep the
 * view in step through notifyDataSetChanged; removeItem refreshes only when asked. getImageList
 * exposes that same live list.
 */
package com.caltenia.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caltenia.club.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.StringUtils;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

	private List<String> images = null;
	private ImageLoader imageLoader = null;
	DisplayImageOptions options;
	private Context context = null;
	private LayoutInflater inflater;
	private int width = 0;
	private int height = 0;
	/**
	 * Built once from width and height, centered both ways in a RelativeLayout parent, and shared
	 * by every row.
	 */
	private RelativeLayout.LayoutParams layoutParams;

	public ImageListAdapter(Context context, List<String> images, int width,
			int height, ImageLoader imageLoader,
			DisplayImageOptions options, LayoutInflater inflater) {
		this.context = context;
		this.images = images;
		this.width = width;
		this.height = height;
		this.height = height;
		this.imageLoader = imageLoader;
		this.options = options;
		this.inflater = inflater;
		layoutParams = new RelativeLayout.LayoutParams(width, height);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
	}

	/**
	 * An empty list makes the index -1, so get throws IndexOutOfBoundsException.
	 */
	public Object getLastItem() {
		return images.get(images.size() - 1);
	}

	// 添加一个元素
	public void addItem(int position, String item) {
		images.add(position, item);
		notifyDataSetChanged();
	}

	/**
	 * Passing notify as false lets a caller remove several entries and refresh only once at the
	 * end.
	 */
	public void removeItem(int position, boolean notify) {
		images.remove(position);
		if (notify)
			notifyDataSetChanged();
	}

	public List<String> getImageList() {
		return images;
	}

	/**
	 * A linear scan where each element is turned into text with + "", so a null element compares
	 * as "null"; a null item throws NullPointerException.
	 */
	public boolean contains(String item) {
		boolean result = false;
		for (int i = 0; i < images.size(); i++) {
			if (item.equals(images.get(i) + "")) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent with attach false resolves the root's layout params without
			// adding the view to the list.
			convertView = inflater.inflate(2130903233, parent,
					false);
		}

		ImageView imageView = AbViewHolder.get(convertView,
				R.id.imageListItem);
		imageView.setLayoutParams(layoutParams);
		// The image is bound only when position equals the parent's current child count; any other
		// call returns the row with only its size and centering applied.
		if (position == parent.getChildCount()) {
			String itemPath = images.get(position);
			// An empty path leaves whatever image the row already shows.
			if (!StringUtils.isEmpty(itemPath)) {
				if (itemPath.indexOf("http://") != -1 || itemPath.indexOf("https://") != -1) {
					// 表示为网络图片
					imageLoader.displayImage(itemPath, imageView,
							options);
				} else {
					// 手机本地图片
					if (itemPath.startsWith("/")) {
						// Absolute paths get a file URI prefix so the loader reads them from local
						// storage.
						imageLoader.displayImage("file:///" + itemPath, imageView,
								options);
					} else {
						// Any other non-empty string must be a decimal resource id; anything else
						// makes parseInt throw NumberFormatException.
						int resourceId = Integer.parseInt(itemPath);
						imageView.setImageDrawable(context.getResources().getDrawable(resourceId));
					}

				}
			}
		}
		return convertView;
	}
}
