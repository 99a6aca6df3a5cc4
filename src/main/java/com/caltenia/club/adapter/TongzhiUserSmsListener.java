/*
 * Click handler that opens a text message to the row user's number through OtherUtil.sms on the
 * adapter's tongjiActivity.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.lib.util.OtherUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.TongzhiDetailUserBean;

class TongzhiUserSmsListener implements View.OnClickListener {
    private final TongzhiDetailUserBean bean;
    final ActiveTongzhiUserListAdapter adapter;
    TongzhiUserSmsListener(ActiveTongzhiUserListAdapter adapter, TongzhiDetailUserBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        String phone = bean.getPhone();
        // If isEmpty2 reports the number empty, the message screen is not opened and the tap does
        // nothing.
        if (!StringUtils.isEmpty2(phone) ) {
            OtherUtil.sms(adapter.tongjiActivity, phone);
        }
    }
}
