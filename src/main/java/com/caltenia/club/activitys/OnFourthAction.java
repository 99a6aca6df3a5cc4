package com.caltenia.club.activitys;

public interface OnFourthAction {
        void perform();
    }
