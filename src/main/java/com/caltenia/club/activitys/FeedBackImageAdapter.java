/*
 * Grid adapter for the feedback screen's images, backed directly by the activity's imagePaths
 * list. Its entries are remote URLs, local file paths or the add-image placeholder. Each cell
 * shows the image and, for real images, a remove button wired to FeedBackImageRemoveListener,
 * which edits the same list and calls notifyDataSetChanged.
 */
package com.caltenia.club.activitys;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caltenia.club.R;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.StringUtils;

class FeedBackImageAdapter extends BaseAdapter {

	final FeedBackActivity activity;
	private AbsListView.LayoutParams itemParams;
	private RelativeLayout.LayoutParams imageParams;

	public FeedBackImageAdapter(FeedBackActivity activity) {
		this.activity = activity;
		// Cells are a quarter of the screen width less 8dp: a 1080px-wide screen at 3x density
		// gives 270 - 24 = 246px squares. The remove icon is a fifth of that, 49px, pinned to the
		// top right.
		int dd = activity.getDisplayMetrics().displayWidth / 4
				- AbViewUtil.dip2px(activity, 8.0F);
		itemParams = new AbsListView.LayoutParams(dd, dd);
		imageParams = new RelativeLayout.LayoutParams(dd / 5, dd / 5);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	}

	@Override
	public int getCount() {
		return activity.imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.item_image_pic,
					parent, false);
		}
		ImageView image = AbViewHolder.get(convertView, R.id.imageView);
		ImageView removeImage = AbViewHolder.get(convertView,
				R.id.remove_image_text);

		convertView.setLayoutParams(itemParams);
		removeImage.setLayoutParams(imageParams);

		// A cell is bound only when position equals the parent's current child count; other calls
		// return the view as it is.
		if (position == parent.getChildCount()) {
			String path = activity.imagePaths.get(position);
			if (!StringUtils.isEmpty(path)) {
				if (path.indexOf("http://") != -1) {
					activity.getImageLoader().displayImage(path, image,
							activity.options);
					removeImage.setVisibility(View.VISIBLE);
				} else if (path.startsWith("/")) {
					activity.getImageLoader().displayImage("file:///" + path,
							image, activity.options);
					removeImage.setVisibility(View.VISIBLE);
				} else {
					int resId = Integer.parseInt(path);
					Drawable d = activity.getResources().getDrawable(resId);
					image.setImageDrawable(d);
					removeImage.setVisibility(View.GONE);
				}
				removeImage.setOnClickListener(new FeedBackImageRemoveListener(
						this, position));
			}
		}

		return convertView;
	}

}
