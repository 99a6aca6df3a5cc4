/*
 * Handles the response to a club list request for HisClubActivity and writes the parsed results
 * straight into that activity's fields. The listType given at construction picks the branch. Type
 * 0 replaces clubList with the returned clubs and then calls loadMoreClubs. Any other type appends
 * a header row followed by the returned clubs. onFinish hides the progress dialog and stops both
 * refresh indicators, while failures are only logged.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyShetuanListBean;


class HisClubLoadHandler extends AsyncHttpResponseHandler {
    final HisClubActivity activity;
    /**
     * 0 means the response replaces the list; any other value appends a headed section to it.
     */
    private int listType = 0;

    public HisClubLoadHandler(HisClubActivity activity, int listType) {
        this.activity = activity;
        this.listType = listType;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        LogUtil.debugD("onFailure ==>" + error.getMessage());
    }

    @Override
    public void onFinish() {
        this.activity.removeProgressDialog();
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.refreshLayout.setLoading(false);
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content != null) {
            String json = content;
            // strip leading byte order marks
            if (content != null && content.startsWith("\ufeff")) {
                while (json.startsWith("\ufeff")) {
                    json = json.substring(1);
                }
            }

            MyShetuanListBean data;
            if (this.listType == 0) {
                data = JsonUtils.getData(json, MyShetuanListBean.class);
                if (data != null) {
                    this.activity.pendingClubs = data.getList();
                    // The list is cleared even when the returned list is null or empty, so the
                    // adapter then shows no rows.
                    this.activity.clubList.clear();
                    if (this.activity.pendingClubs != null && this.activity.pendingClubs.size() > 0) {
                        this.activity.clubList.addAll(this.activity.pendingClubs);
                        // pendingClubs is emptied after copying, so it holds nothing once this
                        // branch finishes.
                        this.activity.pendingClubs.clear();
                    }
                    this.activity.clubAdapter.notifyDataSetChanged();
                    // Reached only when parsing yields non-null data.
                    this.activity.loadMoreClubs();
                }
            } else {
                data = JsonUtils.getData(json, MyShetuanListBean.class);
                if (data != null) {
                    this.activity.pendingClubs = data.getList();
                    // An empty or null result adds neither a header nor clubs, and the adapter is
                    // not notified.
                    if (this.activity.pendingClubs != null && this.activity.pendingClubs.size() > 0) {
                        // header row placed above the collected clubs
                        MyShetuanListBean.ShetuanListBean header = data.new ShetuanListBean();
                        // The id -2 sets this synthetic row apart from the clubs parsed from the
                        // response; its label depends on whether personId is set.
                        header.setId(-2);
                        if (this.activity.personId != null) {
                            header.setName("他的收藏");
                        } else {
                            header.setName("我的收藏");
                        }

                        this.activity.clubList.add(header);
                        this.activity.clubList.addAll(this.activity.pendingClubs);
                        this.activity.clubAdapter.notifyDataSetChanged();
                        this.activity.pendingClubs.clear();
                    }
                }

            }
        }
    }
}
