// Stand-in for the Easemob chat SDK (2.x API), which no registry serves: the callback of login/logout/send.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
