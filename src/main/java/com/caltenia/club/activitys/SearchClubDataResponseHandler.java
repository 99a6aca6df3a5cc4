/*
 * Applies one page of club search results to SearchClubActivity, sharing its page counter, loading
 * flag and club list with the refresh and load-more paths. Page 1 replaces the list and later
 * pages append to it. An empty page turns load-more off and either steps the page counter back or,
 * on page 1, clears the list. A failure also steps back any page above 1. The loading flag is true
 * between start and finish.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyShetuanListBean;

class SearchClubDataResponseHandler extends AsyncHttpResponseHandler {
    final SearchClubActivity activity;

    SearchClubDataResponseHandler(SearchClubActivity activity) {
        super();
        this.activity = activity;
    }

    public void onFailure(Throwable t, String content) {
        LogUtil.debugD("onFailure ==>"+t.getMessage());
        this.activity.loading = false;
        // Stepping back makes the next load-more ask for the same page again: a failure on page 3
        // leaves page at 2.
        if (this.activity.page > 1) {
            this.activity.page--;
        }
    }
    public void onFinish() {
        this.activity.removeProgressDialog();
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.refreshLayout.setLoading(false);                
        this.activity.loading = false;
    }

    public void onStart() {
        LogUtil.debugD("onStart");
        this.activity.loading = true;
    }

    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null)
            return;

        if (content != null && content.startsWith("\ufeff"))
            for (; content.startsWith("\ufeff"); content = content.substring(1))
                ;

        MyShetuanListBean shetuans = JsonUtils.getData(content, MyShetuanListBean.class);
        // A null bean leaves the list, the page and load-more untouched.
        if(shetuans != null) {
            // allClubs holds only the page just received and is emptied once it has been copied
            // into clubList.
            activity.allClubs = shetuans.getList();
            if (activity.allClubs != null && activity.allClubs.size() > 0) {
                if (activity.page == 1)
                    activity.clubList.clear();
                activity.clubList.addAll(activity.allClubs);
                activity.clubAdapter.notifyDataSetChanged();
                activity.allClubs.clear();
                // The check uses the whole list rather than this page: 4 clubs in total turns
                // load-more off.
                if(activity.clubList.size() < 5) {
                    activity.refreshLayout.setLoadMoreEnable(false);
                    activity.refreshLayout.setLoading(false);
                }
            } else {
                // Empty result: page 2 drops back to 1, while page 1 empties the visible list.
                if(activity.page > 1)
                    activity.page--;
                else if(activity.page == 1){
                    activity.clubList.clear();
                    activity.clubAdapter.notifyDataSetChanged();
                }
                activity.refreshLayout.setLoadMoreEnable(false);
                activity.refreshLayout.setLoading(false);
            }

        }
    }
}
