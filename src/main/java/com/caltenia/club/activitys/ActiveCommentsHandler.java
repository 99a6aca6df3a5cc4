/*
 * Receives one page of an activity's comments and builds the adapter's row list from it. onStart
 * and onFinish set and clear isLoadingMore, and onFinish also stops the refresh spinners and the
 * dialog. Page 1 rebuilds the list with header rows; later pages append to it. A failure, an empty
 * later page or a status other than 1 all lower pageIndex and mostly disable load-more.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.AppConfig;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.ActivePinlunListBean;
import com.caltenia.club.model.ActivePinlunListBean.ActivePinlunBean;

import java.util.List;

class ActiveCommentsHandler extends AsyncHttpResponseHandler {

    final ActiveDetail2Activity activity;

    ActiveCommentsHandler(ActiveDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());
        // Lowering pageIndex undoes the page step, so the next load asks for the same page again.
        activity.pageIndex--;
        activity.showToast(MessageStrings.networkError);
    }

    @Override
    public void onFinish() {
        LogUtil.debugD("onFinish");
        activity.refreshLayout.setRefreshing(false);
        activity.refreshLayout.setLoading(false);

        activity.removeProgressDialog();
        // Cleared in onFinish rather than in onSuccess, so the flag is reset after a failure as
        // well.
        activity.isLoadingMore = false;
    }

    @Override
    public void onStart() {
        LogUtil.debugD("onStart");
        activity.isLoadingMore = true;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("getDongtail_detail onSuccess = " + content);
        if (content != null) {
            // Strips every leading byte-order mark (U+FEFF), so the JSON parser sees the opening
            // brace first.
            if (content != null && content.startsWith("\ufeff")) {
                while (content.startsWith("\ufeff")) {
                    content = content.substring(1);
                }
            }
            // An empty-string reply_info is rewritten as null, so the parser meets a missing
            // object instead of a string where an object is expected.
            if (content.contains("\"reply_info\":\"\"")) {
                content = content.replaceAll("\"reply_info\":\"\"", "\"reply_info\":null");
            }
            // The pattern includes a space after the colon, so only that exact spacing is
            // rewritten; other spacings pass through unchanged.
            if (content.contains("\"reply_list\": \"\"")) {
                content = content.replaceAll("\"reply_list\": \"\"", "\"reply_list\": null");
            }
            // If parsing yields null, ret.getStatus() throws and the catch below drops the error,
            // leaving the list as it was.
            ActivePinlunListBean ret = JsonUtils.getData(content, ActivePinlunListBean.class);
            try {
                switch (ret.getStatus()) {
                    // Any status other than 1 means there are no comments. On page 1 the list is
                    // emptied and the empty footer shown; on later pages the step is undone with a
                    // no-more-comments toast. Load-more is turned off in both cases.
                    default:
                        if (activity.pageIndex == 1) {
                            activity.commentBeans.clear();
                            activity.commentAdapter.notifyDataSetChanged();
                        }
                        if (activity.pageIndex > 1) {
                            activity.pageIndex--;
                            activity.showToast("没有更多评论");
                        } else {
                            // The footer count check keeps the empty footer from being added
                            // twice.
                            if (activity.commentList.getFooterViewsCount() <= 0) {
                                activity.commentList.addFooterView(activity.footerView);
                            }
                        }
                        activity.refreshLayout.setLoadMoreEnable(false);
                        activity.refreshLayout.setLoading(false);
                        break;
                    case 1:
                        // Later pages only append. An empty page undoes the step and stops
                        // load-more, so the list keeps what it had.
                        if (activity.pageIndex > 1) {
                            List<ActivePinlunBean> data = ret.getList();
                            if (data != null && data.size() > 0) {
                                activity.commentBeans.addAll(data);
                            } else {
                                activity.pageIndex--;
                                activity.refreshLayout.setLoadMoreEnable(false);
                                activity.refreshLayout.setLoading(false);
                            }
                        } else {
                            // Page 1 order is: an optional hot-comments header with id -1 and the
                            // hot comments, then the all-comments header with id -2, then this
                            // page's comments. For example, 2 hot and 3 regular comments give
                            // 1+2+1+3 = 7 rows.
                            activity.commentBeans.clear();
                            // Section header rows are marked by negative active ids
                            List<ActivePinlunBean> hotComments = ret.getList2();
                            if (hotComments != null && hotComments.size() > 0) {
                                ActivePinlunBean hotComment = ret.new ActivePinlunBean();
                                hotComment.setContent("热门评论");
                                hotComment.setActive_id(-1);
                                activity.commentBeans.add(0, hotComment);
                                activity.commentBeans.addAll(hotComments);
                            }
                            ActivePinlunBean myHotComment = ret.new ActivePinlunBean();
                            myHotComment.setContent("全部评论");
                            myHotComment.setActive_id(-2);
                            // Adding at index size() appends the header after any hot rows.
                            activity.commentBeans.add(activity.commentBeans.size(), myHotComment);
                            List<ActivePinlunBean> data = ret.getList();
                            if (data != null && data.size() > 0) {
                                activity.commentBeans.addAll(data);
                            }
                            if (activity.commentBeans == null || activity.commentBeans.size() == 0) {
                                if (activity.commentList.getFooterViewsCount() <= 0) {
                                    activity.commentList.addFooterView(activity.footerView);
                                }
                            } else {
                                // The row count includes the header rows. For example, no hot
                                // comments and 3 comments give 4 rows, which is below 5, so
                                // load-more is turned off as a short first page.
                                if (activity.commentBeans.size() < 5) {
                                    activity.refreshLayout.setLoadMoreEnable(false);
                                    activity.refreshLayout.setLoading(false);
                                }
                                if (activity.commentList.getFooterViewsCount() > 0) {
                                    activity.commentList.removeFooterView(activity.footerView);
                                }
                            }

                        }
                        // Both the page-1 path and the later-page path reach this refresh, and
                        // every group is expanded after it.
                        activity.commentAdapter.notifyDataSetChanged();
                        activity.expandAllGroups();
                        break;
                }
            } catch (Exception e) {
                // Parse and UI errors are printed only in debug mode and are otherwise dropped.
                if (AppConfig.debugMode) {
                    e.printStackTrace();
                }
            }
        }
    }
}
