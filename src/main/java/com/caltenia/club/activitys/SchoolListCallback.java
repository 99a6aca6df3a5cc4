/*
 * Receives the server's school search for a keyword. The reply replaces searchResults. The shown
 * schools list is then filled with the names that contain the keyword, ignoring case, and the
 * adapter is refreshed. Parse errors are printed and dropped.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.SchoolListBean;
import com.caltenia.club.model.SchoolListBean.SchoolList;

import java.util.ArrayList;

class SchoolListCallback extends AsyncHttpResponseHandler {

    /**
     * Holds the keyword the request was made for, which is used to filter the reply; the
     * constructor overwrites the empty default.
     */
    String keyword = "";
    final XuexiaoSearchActivity activity;

    public SchoolListCallback(XuexiaoSearchActivity activity, String key) {
        this.activity = activity;
        keyword = key;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("onFinish");
        activity.removeProgressDialog();
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("获取社团组织架构信息onSuccess = " + content);
        if (content != null) {
            // Leading byte-order marks are removed before parsing.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            try {
                SchoolListBean schools = JsonUtils.getData(content, SchoolListBean.class);
                // searchResults is cleared before filling, so it holds only this reply's schools;
                // a null list leaves it empty.
                activity.searchResults.clear();
                ArrayList<SchoolList> list = schools.getList();
                if (list != null) {
                    activity.searchResults.addAll(list);
                }
                // The shown list is filled only if nothing was added since the request began; an
                // empty keyword (the region's list) shows every school.
                if (activity.schools.size() <= 0) {
                    for (int i = 0; i < activity.searchResults.size(); i++) {
                        SchoolList school = activity.searchResults.get(i);
                        // Both sides are lowercased, so the keyword st matches a name such as East
                        // School.
                        if (school.getName().toLowerCase().contains(keyword.toLowerCase())) {
                            activity.schools.add(school);
                        }
                    }
                }
                activity.schoolAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
