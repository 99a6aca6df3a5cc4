/*
 * Opens the target of a tapped banner from ActiveListActivity's bannerList. Type 1 banners go to
 * WebViewActivity, either with inline content when the URL is empty or with the URL and sharing
 * extras; any other type opens ActiveDetail2Activity by the banner's id.
 */
package com.caltenia.club.activitys;

import android.content.Intent;

import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.sliding.AbSlidingPlayView;
import com.caltenia.club.model.ActiveGuanggaoBean.GuangGaoBean;

class ActiveListBannerClickListener implements AbSlidingPlayView.AbOnItemClickListener {
    final ActiveListActivity activity;

    ActiveListBannerClickListener(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        // position indexes bannerList directly, so the sliding pages must have been built in
        // bannerList order.
        GuangGaoBean mGuangGao = this.activity.bannerList.get(position);
        Intent intent;
        if (mGuangGao.getType() == 1) {
            intent = new Intent(this.activity, WebViewActivity.class);
            intent.putExtra("title_name", "" + mGuangGao.getTitle());
            // Prefixing with "" turns a null title or URL into the text "null" rather than a null
            // extra.
            String url = "" + mGuangGao.getUrl();
            if (StringUtils.isEmpty2(url)) {
                intent.putExtra("content", "" + mGuangGao.getContent());
                intent.putExtra("has_url", false);
            } else {
                // append the logged-in user's id to the banner url
                if (this.activity.app.getLoginUser() != null && this.activity.app.getLoginUser().getUser_id() > 0) {
                    // user_id is joined with & when the URL already has a query and with ?
                    // otherwise, so .../a?x=1 for user 42 becomes .../a?x=1&user_id=42; with no
                    // login user, or an id of 0 or less, the URL is left unchanged.
                    if (url.contains("?")) {
                        url = new StringBuilder(String.valueOf(url)).append("&user_id=").append(this.activity.app.getLoginUser().getUser_id()).toString();
                    } else {
                        url = new StringBuilder(String.valueOf(url)).append("?user_id=").append(this.activity.app.getLoginUser().getUser_id()).toString();
                    }
                }
                intent.putExtra("url", url);
                intent.putExtra("ifGame", true);
                intent.putExtra("showShare", true);
                // The share URL is the same one, including any appended user_id.
                intent.putExtra("showShareUrl", url);
                intent.putExtra("has_url", true);
            }
        } else {
            intent = new Intent(this.activity, ActiveDetail2Activity.class);
            intent.putExtra("active_id", String.valueOf(mGuangGao.getId()));
        }
        this.activity.startActivity(intent);
    }
}
