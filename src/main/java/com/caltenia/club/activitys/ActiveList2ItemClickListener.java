/*
 * Opens ActiveDetailActivity for a tapped row of ActiveListActivity2's list, passing the row's
 * ActiveBean and its index and starting it for a result under request code 6210.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.ActiveBean;

class ActiveList2ItemClickListener implements AdapterView.OnItemClickListener {
    final ActiveListActivity2 activity;

    ActiveList2ItemClickListener(ActiveListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No row opens while the list has any footer view attached.
        if (this.activity.listView.getFooterViewsCount() <= 0) {
            int headerCount = this.activity.listView.getHeaderViewsCount();
            if (headerCount > 0) {
                // Header rows shift adapter positions, so subtracting headerCount turns a list
                // position into an activeList index; with one header, position 3 maps to index 2.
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
