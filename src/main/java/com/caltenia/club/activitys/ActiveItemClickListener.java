/*
 * Opens ActiveDetailActivity for the tapped row, passing the chosen ActiveBean as the serializable
 * extra active_info.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.ActiveBean;

class ActiveItemClickListener implements AdapterView.OnItemClickListener {
    final ZhuantiListActivity activity;

    ActiveItemClickListener(ZhuantiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int posititon, long id) {
        Intent intent;
        intent = new Intent(activity, ActiveDetailActivity.class);
        Bundle bundle = new Bundle();
        // Whenever at least one header view exists, exactly one is subtracted from the position.
        // For example, position 1 then maps to activities index 0.
        ActiveBean active = activity.listView.getHeaderViewsCount() > 0 ? activity.activities.get(posititon - 1) : activity.activities.get(posititon);
        bundle.putSerializable("active_info", active);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
