/*
 * Opens the full-screen image viewer for a tapped picture. It passes the whole URL list and the
 * tapped position so the viewer can start at that image.
 */
package com.caltenia.club.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.ArrayList;

/**
 * 图片点击事件
 */
public class ImageItemClickListener implements OnItemClickListener
{ 

	final PinglunActivity activity;

	private ArrayList<String> imageUrls;
    private Context context;


    public ImageItemClickListener(PinglunActivity activity, Context context, ArrayList list)
    {
        this.activity = activity;
        imageUrls = list;
        this.context = context;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Nothing opens while the comment list has a footer view, or when the URL list is null or
        // empty.
        if (activity.commentListView.getFooterViewsCount() <= 0 && imageUrls != null && imageUrls.size() > 0)
        {
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putStringArrayListExtra("images", imageUrls);
            // The raw adapter position is sent as the index with no header offset, so position 2
            // opens the third URL.
            intent.putExtra("index", i);
            activity.startActivity(intent);
        }
    }
}
