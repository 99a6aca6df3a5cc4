package com.caltenia.club.activitys;

public interface OnFirstAction {
        void perform();
    }
