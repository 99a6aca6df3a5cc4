package com.caltenia.club.activitys;

import com.caltenia.club.lib.util.FaceConversionUtil;

class FaceLoadRunnable implements Runnable {
    final GCTabActivity activity;

    FaceLoadRunnable(GCTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FaceConversionUtil.getInstace().getFileText(activity);
    }
}
