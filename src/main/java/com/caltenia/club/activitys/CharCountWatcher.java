/*
 * Keeps a character counter beside an edit box in step with what the user types. After every
 * change it copies the box's text into the activity's inputResult and shows "length/limit" in
 * countText, with the limit chosen by the activity's typeCode. The activity must set inputEdit,
 * countText and typeCode before the watcher fires.
 */
package com.caltenia.club.activitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 字符个数监听类
 */
class CharCountWatcher implements TextWatcher {

    final RegisterDetailActivity activity;

    CharCountWatcher(RegisterDetailActivity registerdetailactivity) {
        activity = registerdetailactivity;
    }

    public void afterTextChanged(Editable editable) {
        // Appending the Editable to a fresh builder gives a plain String snapshot, so inputResult
        // holds a String rather than the live Editable.
        activity.inputResult = (new StringBuilder()).append(activity.inputEdit.getText()).toString();

        // The counter only displays; no text is cut off. A typeCode not listed still updates
        // inputResult but leaves countText unchanged. For example, 15 characters under 11093 shows
        // "15/200".
        switch (activity.typeCode) {

            case 11092:
            case 11094:
                activity.countText.setText((new StringBuilder()).append(activity.inputResult.length()).append("/60").toString());
                break;

            case 11093:
                activity.countText.setText((new StringBuilder()).append(activity.inputResult.length()).append("/200").toString());
                break;

            case 10071:
            case 10072:
            case 10082:
            case 10083:
            case 10084:
            case 10085:
            case 10086:
                activity.countText.setText((new StringBuilder()).append(activity.inputResult.length()).append("/120").toString());
                break;

            case 10081:
            case 10089:
            case 11091:
                activity.countText.setText((new StringBuilder()).append(activity.inputResult.length()).append("/12").toString());
                break;

            case 11095:
                activity.countText.setText((new StringBuilder()).append(activity.inputResult.length()).append("/4").toString());
                break;
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
