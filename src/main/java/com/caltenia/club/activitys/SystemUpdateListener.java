package com.caltenia.club.activitys;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Reports the result of an update check for SystemActivity. Code 0 opens the update dialog with
 * the response, and codes 1 to 3 show a toast for no update, no Wi-Fi or timeout. Any other code
 * shows nothing.
 */
class SystemUpdateListener implements UmengUpdateListener {

    final SystemActivity activity;

    SystemUpdateListener(SystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int arg0, UpdateResponse arg1) {
        switch (arg0) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(activity, arg1);
                break;
            case 1: // has no update
                Toast.makeText(activity, "已经是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case 2: // none wifi
                Toast.makeText(activity, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case 3: // time out
                Toast.makeText(activity, "网络请求超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
