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
        if (this.activity.listView.getFooterViewsCount() <= 0) {
            Intent intent = new Intent(this.activity, ActiveDetailActivity.class);
            Bundle bundle = new Bundle();
            ActiveBean active;
            // a header row shifts the list positions by one
            if (this.activity.listView.getHeaderViewsCount() > 0) {
                HisActiveActivity withHeader = this.activity;
                ActiveBean shifted = (ActiveBean) withHeader.activeList.get(position - 1);
                active = shifted;
            } else {
                HisActiveActivity withoutHeader = this.activity;
                ActiveBean direct = (ActiveBean) withoutHeader.activeList.get(position);
                active = direct;
            }

            bundle.putSerializable("active_info", active);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }

    }
}
