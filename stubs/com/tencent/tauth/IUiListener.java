// Stand-in for the QQ sign-in SDK (Tencent Open API), which no registry serves: what sign-in and user-info calls answer to.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
