/*
 * Click handler for a sign-up row's text button: it opens a text message to the bean's number
 * through OtherUtil.sms on the adapter's activity.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.lib.util.OtherUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.BaomingManBean;

class BaomingManSmsListener implements View.OnClickListener {
    private final BaomingManBean bean;
    final BaomingListAdapter adapter;
    BaomingManSmsListener(BaomingListAdapter adapter, BaomingManBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        String phone = bean.getPhone();
        // If isEmpty2 reports the number empty, nothing is opened.
        if (!StringUtils.isEmpty2(phone) ) {
            OtherUtil.sms(adapter.activity, phone);
        }
    }
}
