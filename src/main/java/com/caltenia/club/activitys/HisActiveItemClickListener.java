/*
 * Opens the detail screen for a tapped entry in HisActiveActivity's list, passing the whole
 * ActiveBean as a serializable extra under active_info.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.ActiveBean;

class HisActiveItemClickListener implements AdapterView.OnItemClickListener {
    final HisActiveActivity activity;

    HisActiveItemClickListener(HisActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the list carries any footer view, so nothing opens while one is
        // shown.
        if (this.activity.listView.getFooterViewsCount() <= 0) {
            Intent intent = new Intent(this.activity, ActiveDetailActivity.class);
            Bundle bundle = new Bundle();
            ActiveBean active;
            // a header row shifts the list positions by one
            if (this.activity.listView.getHeaderViewsCount() > 0) {
                // For example, with one header at position 0, tapping position 3 opens activeList
                // index 2.
                active = this.activity.activeList.get(position - 1);
            } else {
                active = this.activity.activeList.get(position);
            }

            bundle.putSerializable("active_info", active);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }

    }
}
