/*
 * Holds one image folder for the picture picker: its cover image path, its display name and the
 * PictureItem list shown when the folder is chosen.
 */
package com.caltenia.club.activitys;

import java.util.ArrayList;
import java.util.List;

class PictureFolder{
    final SelectPictureActivity activity;
    private String coverPath;
    private String folderName;
    private String path;
    public List<PictureItem> images;

    PictureFolder(SelectPictureActivity activity) {
        super();
        this.activity = activity;
        this.images = new ArrayList<PictureItem>();
    }

    public String getCoverPath(){
        return coverPath;
    }

    public void setPath(String path){
        this.path = path;
        // The name is the text from the last "/" onward, so the slash is kept: "/sdcard/DCIM"
        // gives "/DCIM". A path with no "/" makes substring(-1) throw.
        int folderIndex = this.path.lastIndexOf("/");
        folderName = this.path.substring(folderIndex);
    }

    public String getFolderName(){
        return folderName;
    }

    public void setCoverPath(String str){
        this.coverPath = str;
    }
}
