/*
 * Click handler for a notice user row: it sends checkBaoming with the bean's user id as the id and
 * an empty reason, and hands the reply to TongzhiUserApplyResponseHandler with the same bean.
 */
package com.caltenia.club.adapter;

import android.view.View;

import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.model.TongzhiDetailUserBean;

class TongzhiUserApplyListener implements View.OnClickListener {
    private final TongzhiDetailUserBean bean;
    final ActiveTongzhiUserListAdapter adapter;
    TongzhiUserApplyListener(ActiveTongzhiUserListAdapter adapter, TongzhiDetailUserBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        int user_id = bean.getUser_id();
        ActiveApi.checkBaoming(adapter.httpUtils,user_id + "","", new TongzhiUserApplyResponseHandler(adapter, bean));
    }
}
