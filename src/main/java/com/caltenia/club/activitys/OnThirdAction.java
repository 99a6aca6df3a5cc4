package com.caltenia.club.activitys;

public interface OnThirdAction {
        void perform();
    }
