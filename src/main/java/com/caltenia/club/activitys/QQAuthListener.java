/*
 * Generic QQ SDK listener. Cancel and error show a toast and dismiss the shared dialog. A
 * completed call passes its JSON to onJsonResult, which does nothing unless a subclass overrides
 * it.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.util.AppUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

// 继承实现IUiListener 接口。
class QQAuthListener implements IUiListener {
    final LoginActivity activity;

    QQAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
        AppUtil.showToast(activity, "onCancel: ");
        AppUtil.dismissDialog();
    }

    public void onError(UiError e) {
        AppUtil.showToast(activity, "onError: " + e.errorDetail);
        AppUtil.dismissDialog();
    }

    // 子类覆盖以处理返回的 JSON
    protected void onJsonResult(JSONObject jsonObject) {
    }

    public void onComplete(Object response) {
        // Only a non-null JSONObject with at least one key reaches onJsonResult; the response is
        // cast, so another type would throw.
        if ((response != null) && (response != null) && ((response == null) || (((JSONObject) response).length() != 0)))
            onJsonResult((JSONObject) response);
    }
}
