/*
 * Loads the data for ShetuanJifen. A progress dialog shows from start to finish, and a failure
 * shows a network error toast. A successful reply has its leading byte-order marks stripped, is
 * parsed into ShetuanJifenBean and is handed to bindData. A null body or a failed parse leaves the
 * screen as it is.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ShetuanJifenBean;

class ShetuanJifenDataResponseHandler extends AsyncHttpResponseHandler {
    final ShetuanJifen activity;

    ShetuanJifenDataResponseHandler(ShetuanJifen activity) {
        super();
        this.activity = activity;
    }

    public void onFailure(Throwable t, String content) {
        LogUtil.debugD("onFailure ==>"+t.getMessage());
        this.activity.showToast(MessageStrings.networkError);
    }

    public void onFinish() {
        LogUtil.debugD("ClubFragment loadingdata onFinish");
        this.activity.removeProgressDialog();
    }

    public void onStart() {
        LogUtil.debugD("onStart");
        this.activity.showProgressDialog();       
    }

    public void onSuccess(int statusCode, String result) {
        LogUtil.debugD("onSuccess = " + result);
        if(result == null)
            return;

        if(result != null && result.startsWith("\ufeff"))
            for(; result.startsWith("\ufeff"); result = result.substring(1))
                            ;

        Object jifen = JsonUtils.getData(result, ShetuanJifenBean.class);
        // The parsed bean is passed to bindData only when parsing returned a bean.
        if(jifen == null)
            return;
        this.activity.bindData((ShetuanJifenBean)jifen);         
    }
}
