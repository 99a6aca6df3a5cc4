/*
 * Pairs a picture's file path, the value selection stores, with its activity.
 */
package com.caltenia.club.activitys;

class PictureItem{
    final SelectPictureActivity activity;
    String path;

    public PictureItem(SelectPictureActivity activity, String path){
        super();
        this.activity = activity;
        this.path = path;
    }
}
