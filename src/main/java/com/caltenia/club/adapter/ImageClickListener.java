/*
 * Opens the image viewer activity, passing it the full image list and the tapped image's index so
 * the viewer starts at that image; a null or empty list makes the click do nothing.
 */
package com.caltenia.club.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caltenia.club.activitys.ShowImageActivity;

import java.util.ArrayList;

// 查看大图
public class ImageClickListener implements View.OnClickListener {
	final ArticleAdapter adapter;
	private Context context = null;
	private ArrayList<String> images = null;
	private int index = 0;

	public ImageClickListener(ArticleAdapter adapter, Context context, ArrayList<String> images,
          int index) {
		this.adapter = adapter;
		this.context = context;
		this.images = images;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (images != null && images.size() > 0) {
			Intent intent = new Intent(context, ShowImageActivity.class);
			// The list travels as a string array list extra under "images" and the start index as
			// an int under "index".
			intent.putStringArrayListExtra("images", images);
			intent.putExtra("index", index);
			context.startActivity(intent);
		}
	}
}
