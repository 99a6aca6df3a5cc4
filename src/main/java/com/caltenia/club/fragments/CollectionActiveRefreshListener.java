package com.caltenia.club.fragments;

import com.caltenia.club.activitys.RefreshCallback;

/**
 * The refresh callback reloads the collected activities.
 */
class CollectionActiveRefreshListener implements RefreshCallback {
    final MyCollectionActiveFragment fragment;

    CollectionActiveRefreshListener(MyCollectionActiveFragment myCollectionActiveFragment) {
        this.fragment = myCollectionActiveFragment;
    }

    @Override
    public void refresh() {
        this.fragment.loadActives();
    }
}
