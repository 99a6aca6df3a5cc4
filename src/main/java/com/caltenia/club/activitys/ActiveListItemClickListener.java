/*
 * Opens ActiveDetailActivity for a tapped activity row in ActiveListActivity, passing the row's
 * ActiveBean and its index with request code 6210.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.ActiveBean;

class ActiveListItemClickListener implements AdapterView.OnItemClickListener {
    final ActiveListActivity activity;

    ActiveListItemClickListener(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No row opens while any footer view is attached to the list.
        if (this.activity.listView.getFooterViewsCount() <= 0) {
            int headerCount = this.activity.listView.getHeaderViewsCount();
            if (headerCount > 0) {
                // Taps on header rows are ignored; other positions are shifted down by
                // headerCount, so with two headers, position 2 opens activeList index 0.
                if (position < headerCount) {
                    return;
                }
                position -= headerCount;
            }
            Intent intent = new Intent(this.activity, ActiveDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("active_info", this.activity.activeList.get(position));
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            this.activity.startActivityForResult(intent, 6210);
        }
    }
}
