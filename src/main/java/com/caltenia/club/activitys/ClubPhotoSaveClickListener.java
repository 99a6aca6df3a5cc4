/*
 * Asks the activity's handler to save the photo on the current page. It sends message code 1032
 * with the page index in arg1, and the handler does the file work.
 */
package com.caltenia.club.activitys;

import android.os.Message;
import android.view.View;

/**
 * 保存图片按钮监听器
 */
class ClubPhotoSaveClickListener implements View.OnClickListener {


    final ShowImageForClubPhotoActivity activity;

    ClubPhotoSaveClickListener(ShowImageForClubPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int position = activity.viewPager.getCurrentItem();
        Message message = new Message();
        message.what = 1032;
        message.arg1 = position;
        activity.handler.sendMessage(message);
    }

}
