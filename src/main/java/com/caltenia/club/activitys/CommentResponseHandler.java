/*
 * Handles the reply to posting a comment or a reply in ActiveDetail2Activity, choosing its toast
 * messages by the mode given at construction. In either mode, status 1 clears the comment box and
 * reloads the comments, while -1 and 0 show mode-specific toasts. After any non-null reply, the
 * faceLayout panel is slid out and hidden if it is showing. On finish, whatever the outcome, both
 * refresh spinners stop, the progress dialog is removed and the send button becomes clickable
 * again.
 */
package com.caltenia.club.activitys;

import android.view.View;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;

class CommentResponseHandler extends AsyncHttpResponseHandler {
    final ActiveDetail2Activity activity;
    /**
     * Mode 0 selects the comment messages; any other value selects the reply messages.
     */
    private int mode;

    public CommentResponseHandler(ActiveDetail2Activity activeDetail2Activity,
            int mode) {
        super();
        this.activity = activeDetail2Activity;
        this.mode = mode;
    }

    public void onFailure(Throwable t, String content) {
        super.onFailure(t, content);
        LogUtil.debugD("onFailure ==>"+t.getMessage());
        this.activity.showToast(MessageStrings.networkError);        
    }
    public void onFinish() {
        LogUtil.debugD("onFinish");
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.refreshLayout.setLoading(false);
        this.activity.removeProgressDialog();  
        // Runs after success and failure alike, so the send button is usable again after every
        // request.
        this.activity.sendButton.setClickable(true);
    }

    public void onStart() {
        LogUtil.debugD("onStart");
    }

    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("getDongtail_detail onSuccess = " + content);
        if(content == null)
            return;

        if(content != null && content.startsWith("\ufeff"))
            for(; content.startsWith("\ufeff"); content = content
                    .substring(1))
                ;   
        // The status is parsed once and shared by both switch blocks.
        int status = JsonUtils.getStatus(content);
        if(mode == 0)
            switch(status)
            {
                case -1:
                    this.activity.showToast("\u5185\u5bb9\u4e3a\u7a7a");
                    break;
                case 0:
                    this.activity.showToast("\u8bc4\u8bba\u5931\u8d25");
                    break;
                case 1:
                    this.activity.showToast("\u8bc4\u8bba\u6210\u529f");
                    this.activity.commentEdit.setText("");
                    this.activity.refreshComments();
                    break;
                default:
                    break;
            }
        else
            switch(status)
            {
                case -1:
                    this.activity.showToast("\u53c2\u6570\u4e0d\u5168");
                    break;
                case 0:
                    this.activity.showToast("\u56de\u590d\u5931\u8d25");
                    break;
                case 1:
                    this.activity.showToast("\u56de\u590d\u6210\u529f");
                    this.activity.commentEdit.setText("");
                    this.activity.refreshComments();
                    break;
                default:
                    break;
            }


        // A visibility of 0 is View.VISIBLE. The panel plays slideOutAnim and is set to GONE
        // whatever the status was, because this runs after both switches.
        if(this.activity.faceLayout.getVisibility() == 0)
        {
            this.activity.faceLayout.startAnimation(this.activity.slideOutAnim);
            this.activity.faceLayout.setVisibility(View.GONE);	    			
        }           

    }

}
