package com.caltenia.club.activitys;

class RefreshTabRunnable implements Runnable {
    final GCTabActivity activity;

    RefreshTabRunnable(GCTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateRedPoints();

    }
}
