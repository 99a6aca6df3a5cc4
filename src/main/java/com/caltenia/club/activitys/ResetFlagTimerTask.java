package com.caltenia.club.activitys;

import java.util.TimerTask;

class ResetFlagTimerTask extends TimerTask {
    final GCTabActivity activity;

    ResetFlagTimerTask(GCTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GCTabActivity.exitPending = false;
    }
}
