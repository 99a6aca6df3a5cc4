package com.caltenia.club.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caltenia.club.activitys.ActiveDetailActivity;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.apply.RedpointRecordDao;

/**
 * Opens the detail screen for a tapped registered activity and clears that activity's red point,
 * both locally and in the stored records.
 */
class BaomingActiveItemClickListener implements OnItemClickListener {
    final MyBaomingActiveFragment fragment;

    BaomingActiveItemClickListener(MyBaomingActiveFragment myBaomingActiveFragment) {
        this.fragment = myBaomingActiveFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ActiveBean curactive;
        // Taps are ignored while a footer is attached, so a tap never indexes activeList while a
        // footer row is present.
        if (this.fragment.listView.getFooterViewsCount() <= 0) {
            Intent intent = new Intent(this.fragment.activity, ActiveDetailActivity.class);
            Bundle bundle = new Bundle();
            // a header view shifts the item position by one
            if (this.fragment.listView.getHeaderViewsCount() > 0) {
                // Only a single header is allowed for; with more headers the index would be off by
                // the extra count.
                curactive = this.fragment.activeList.get(i - 1);
            } else {
                curactive = this.fragment.activeList.get(i);
            }
            bundle.putSerializable("active_info", curactive);
            intent.putExtras(bundle);
            // The DAO is created lazily and then kept on the activity, so later taps reuse it.
            if (this.fragment.activity.activityRepository == null) {
                this.fragment.activity.activityRepository = new RedpointRecordDao(this.fragment.activity);
            }
            // The flag is cleared on the bean before notifyDataSetChanged so the redrawn row
            // already hides the dot.
            curactive.setIf_showRedPoint(false);
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(this.fragment.user.getUser_id()));
            // Deletes this user's records of type "12" whose active_id equals this activity's id.
            this.fragment.activity.activityRepository.deleteByField(stringBuilder.toString(), "12", "active_id", String.valueOf(curactive.getId()));
            this.fragment.adapter.notifyDataSetChanged();
            // Request code 2345 identifies this launch when the fragment receives the result.
            this.fragment.startActivityForResult(intent, 2345);
        }
    }
}
