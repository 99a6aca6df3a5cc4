package com.caltenia.club.activitys;

public interface OnSecondAction {
        void perform();
    }
