/*
 * Click handler for a sign-up row's call button: it starts a phone call to the bean's number
 * through OtherUtil.call on the adapter's activity.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.lib.util.OtherUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.BaomingManBean;

class BaomingManCallListener implements View.OnClickListener {
    private final BaomingManBean bean;
    final BaomingListAdapter adapter;
    BaomingManCallListener(BaomingListAdapter adapter, BaomingManBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        String phone = bean.getPhone();
        // If isEmpty2 reports the number empty, no call is started.
        if (!StringUtils.isEmpty2(phone) ) {
            OtherUtil.call(adapter.activity, phone);
        }
    }
}
