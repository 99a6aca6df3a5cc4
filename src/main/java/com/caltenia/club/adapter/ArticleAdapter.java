package com.caltenia.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The image grid of a post: one cell per image URL.
 */
public class ArticleAdapter extends BaseAdapter {

	private ArrayList<String> images;
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ArticleAdapter(ArrayList<String> images, Context context, LayoutInflater inflater,
			ImageLoader imageLoader, DisplayImageOptions options) {
		this.images = images;
		this.context = context;
		this.inflater = inflater;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
		return images == null ? 0 : images.size();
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
			convertView = inflater.inflate(R.layout.item_article_image, parent, false);
		}
		ImageView imageView = AbViewHolder.get(convertView, R.id.article_image);
		imageLoader.displayImage(images.get(position) + "", imageView, options);
		return convertView;
	}
}
