/*
 * Applies a tapped list item to AddHaibaoActivity. The item's real_img is shown in posterView,
 * while its img value is kept in posterPath, so the preview and the stored path come from
 * different fields.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.DefaultHaibaoListBean;

class HaibaoItemClickListener implements AdapterView.OnItemClickListener {

    final AddHaibaoActivity activity;

    HaibaoItemClickListener(AddHaibaoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        DefaultHaibaoListBean.HaibaoBean bean = activity.haibaoList.get(position);
        activity.realIconPath = bean.getReal_img();
        activity.imageLoader.displayImage(activity.realIconPath, activity.posterView, activity.defaultOptions);
        activity.posterPath = bean.getImg();
    }

}
