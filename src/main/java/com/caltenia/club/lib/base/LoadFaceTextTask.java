/*
 * Runnable that onResume starts on a new thread, passing the activity to FaceConversionUtil's
 * getFileText off the main thread.
 */
package com.caltenia.club.lib.base;

import com.caltenia.club.lib.util.FaceConversionUtil;

class LoadFaceTextTask implements Runnable {
    private final BaseActivity activity;

    LoadFaceTextTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FaceConversionUtil.getInstace().getFileText(activity);
    }
}
