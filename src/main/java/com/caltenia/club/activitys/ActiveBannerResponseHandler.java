/*
 * Handles the HTTP reply for ActiveListActivity's banner list. It parses the JSON into an
 * ActiveGuanggaoBean, rebuilds the activity's banner URL list and its sliding play view with one
 * inflated page per banner, and then asks the activity to refresh its actives. Whatever the
 * outcome, onFinish clears the progress dialog and both the refresh and load-more indicators. The
 * handler reads and writes the activity's fields directly, so those fields must be set up before a
 * reply arrives.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.ImageView;

import com.caltenia.club.R;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActiveGuanggaoBean;
import com.caltenia.club.model.ActiveGuanggaoBean.GuangGaoBean;

class ActiveBannerResponseHandler extends AsyncHttpResponseHandler {
    final ActiveListActivity activity;

    ActiveBannerResponseHandler(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("ClubFragment loadingdata onFinish");
        this.activity.removeProgressDialog();
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.refreshLayout.setLoading(false);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        this.activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onSuccess(int status, String content) {
        LogUtil.debugD("onSuccess = " + content);
        if (content == null) {
            this.activity.showToast(MessageStrings.dataError);
            return;
        }
        String s = content;
        // strip leading byte order marks
        if (s != null && s.startsWith("\ufeff")) {
            for (s = content; s.startsWith("\ufeff"); s = s.substring(1)) {
            }
        }
        ActiveGuanggaoBean bean = JsonUtils.getData(s, ActiveGuanggaoBean.class);
        // A null bean or null list leaves the old banners and images as they were, and
        // refreshActives is not called.
        if (bean != null && bean.getList() != null) {
            this.activity.bannerList = bean.getList();
            // Both the URL list and the page views are emptied before refilling, so index i in
            // bannerImages, in the play view and in bannerList refers to the same banner, which
            // the banner click listener relies on.
            this.activity.bannerImages.clear();
            this.activity.slidingPlayView.removeAllViews();
            if (this.activity.bannerList.size() > 0) {
                for (int i = 0; i < this.activity.bannerList.size(); i++) {
                    GuangGaoBean mGuangGao = this.activity.bannerList.get(i);
                    this.activity.bannerImages.add(String.valueOf(mGuangGao.getImg()));
                    View view = this.activity.inflater.inflate(R.layout.image_view_banner, null);
                    ImageView iv = (ImageView) view.findViewById(R.id.bannerdetailimages);
                    this.activity.getImageLoader().displayImage(String.valueOf(mGuangGao.getImg()), iv, this.activity.getOptions());
                    this.activity.slidingPlayView.addView(view);
                }
                // refreshActives runs only when at least one banner arrived; an empty list leaves
                // the play view blank and skips it.
                this.activity.refreshActives();
            }
        }
    }
}
