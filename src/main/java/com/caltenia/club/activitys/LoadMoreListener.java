/*
 * Passes the refresh layout's load-more callback to ActiveDetail2Activity.loadMoreComments, so
 * each onLoad call asks the activity for more comments.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.newrefreshview.RefreshLayout;

class LoadMoreListener implements RefreshLayout.OnLoadListener {
        final ActiveDetail2Activity activity;

        LoadMoreListener(ActiveDetail2Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoad() {
            // 加载更多的逻辑
            activity.loadMoreComments();

        }
    }
