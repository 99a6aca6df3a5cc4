package com.caltenia.club.fragments;

import android.view.View;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.MyShetuanListBean;
import com.caltenia.club.model.MyShetuanListBean.ShetuanListBean;
import com.caltenia.club.redpoint.model.RedpointRecord;

/**
 * Loads the joined club list; every row is marked joined and red points are set from the cached
 * records.
 */
class ClubShetuanListHandler extends AsyncHttpResponseHandler {
    final MyCanjianClub club;

    ClubShetuanListHandler(MyCanjianClub myCanjianClub) {
        this.club = myCanjianClub;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Failures are only logged; no toast, and the views keep their state.
        LogUtil.debugD("onFailure ==>" + error.getMessage());
    }

    @Override
    public void onFinish() {
        this.club.activity.removeProgressDialog();
        this.club.refreshLayout.setRefreshing(false);
        // Both the pull-down refresh and the load-more state are reset, whichever one started the
        // request.
        this.club.refreshLayout.setLoading(false);
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        int j;
        LogUtil.debugD("onSuccess = " + content);
        if (content != null) {
            // strip leading byte order marks before parsing
            while (content.startsWith("\ufeff")) {
                content = content.substring(1);
            }
            MyShetuanListBean shetuans = JsonUtils.getData(content, MyShetuanListBean.class);
            if (shetuans != null) {
                this.club.pendingClubs = shetuans.getList();
                int i;
                if (this.club.pendingClubs != null && this.club.activity.redpointRecords != null && this.club.activity.redpointRecords.size() > 0) {
                    for (i = 0; i < this.club.pendingClubs.size(); i++) {
                        ShetuanListBean shetuanListBean = (ShetuanListBean) this.club.pendingClubs.get(i);
                        // Has_join is set here only when records exist; the loop below sets it
                        // again for every row.
                        shetuanListBean.setHas_join(1);
                        for (j = 0; j < this.club.activity.redpointRecords.size(); j++) {
                            RedpointRecord redpointRecord = this.club.activity.redpointRecords.get(j);
                            if (redpointRecord.getShetuanId().equals(String.valueOf(shetuanListBean.getId())) || redpointRecord.getShetuanId().equals(String.valueOf(shetuanListBean.getShetuan_id()))) {
                                shetuanListBean.setIf_showRedPoint(true);
                                break;
                            } else {
                                shetuanListBean.setIf_showRedPoint(false);
                            }
                        }
                    }
                }
                // A null or empty list shows the empty view and leaves clubList untouched.
                if (this.club.pendingClubs == null || this.club.pendingClubs.size() <= 0) {
                    this.club.listView.setVisibility(View.GONE);
                    this.club.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                this.club.clubList.clear();
                // Every row from this list counts as joined, which the item click relies on.
                for (i = 0; i < this.club.pendingClubs.size(); i++) {
                    ((ShetuanListBean) this.club.pendingClubs.get(i)).setHas_join(1);
                }
                this.club.clubList.addAll(this.club.pendingClubs);
                this.club.adapter.notifyDataSetChanged();
                // Clearing after addAll is safe because clubList already holds copies of the
                // references.
                this.club.pendingClubs.clear();
                this.club.emptyView.setVisibility(View.GONE);
                this.club.listView.setVisibility(View.VISIBLE);
                return;
            }
            // An unparsable body shows the empty view; a null body changes nothing.
            this.club.listView.setVisibility(View.GONE);
            this.club.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
