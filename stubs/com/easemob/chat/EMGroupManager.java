// Stand-in for the Easemob chat SDK (2.x API), which no registry serves: groups (the app has none).
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** Nothing to load: the stand-in keeps no groups. */
    public void loadAllGroups() {
    }
}
