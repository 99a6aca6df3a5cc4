/*
 * Opens ClubPhotosDetailActivity for a tapped album row, passing the club id, name and logo from
 * ClubPhotosActivity and the album's name and id as string extras. "is_join" is true only when the
 * album's shetuan_id is positive and the activity's isJoined flag is set.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.caltenia.club.model.PhotoAlbumBean.AlbumBean;

 class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	
	private final ListView listView;
	final ClubPhotosActivity activity;

	AlbumItemClickListener(ClubPhotosActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// While the list has any footer view, every tap is ignored.
		if(listView.getFooterViewsCount() > 0) {
			return;
        }
        // Converts the list position to an index into albums: with one header, a tap at position 3
        // reads albums[2], and a tap on the header gives -1 and does nothing.
        int headerViewsCount = listView.getHeaderViewsCount();
        if(headerViewsCount > 0) {
            arg2 -= headerViewsCount;
        }
        if (arg2 >= 0) {
        	AlbumBean bean = activity.albums.get(arg2);
            Intent intent = new Intent(activity, ClubPhotosDetailActivity.class);
            intent.putExtra("shetuan_id", String.valueOf(activity.shetuanId));
            intent.putExtra("shetuan_name", String.valueOf(activity.shetuanName));
            intent.putExtra("shetuan_logo", String.valueOf(activity.shetuanLogo));
            intent.putExtra("ablum_name", String.valueOf(bean.getName()));
            intent.putExtra("xiangche_id", String.valueOf(bean.getId()));
            intent.putExtra("is_join", bean.getShetuan_id() > 0 && activity.isJoined);
            activity.startActivity(intent);
        }
	}

}
