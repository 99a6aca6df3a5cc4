/*
 * Fills RegisterXinxiActivity's college list from a server reply and chooses which entry the
 * picker starts on. On status 1 the activity's list is replaced and its cached picker view and
 * dialog references are cleared. The selected index is then moved to the entry whose id matches
 * the activity's college id, or set to 0. When refreshOnLoad is set, the picker opens right after
 * loading; statuses -1 and 0 show a toast instead, and a failure shows the network error toast.
 */
package com.caltenia.club.activitys;

import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.CollegeListBean;

class CollegeListResponseHandler extends AsyncHttpResponseHandler {
    final RegisterXinxiActivity activity;
    /**
     * When true, a successful load opens the college picker at once; only the constructor sets it.
     */
    boolean refreshOnLoad;

    public CollegeListResponseHandler(RegisterXinxiActivity activity, boolean isRefreshOnLoad) {
        super();
        this.activity = activity;
        this.refreshOnLoad = isRefreshOnLoad;
    }

    public void onFailure(Throwable t, String content) {
        super.onFailure(t, content);
        LogUtil.debugD("onFailure ==>"+t.getMessage());
        this.activity.showToast(MessageStrings.networkError);        
    }
    public void onFinish() {
        LogUtil.debugD("onFinish");
        this.activity.removeProgressDialog();
    }

    public void onStart() {
        LogUtil.debugD("onStart");
    }

    public void onSuccess(int statusCode, String content) {
        LogUtil.debugD("获取学院onSuccess = " + content);
        if(content == null)
            return;

        if(content != null && content.startsWith("\ufeff"))
            for(; content.startsWith("\ufeff"); content = content.substring(1))
                ;

        // Leading byte-order marks were removed above so that this parse into CollegeListBean can
        // succeed; its status field picks the branch below.
        CollegeListBean collegeList = (CollegeListBean)JsonUtils.getData(content, CollegeListBean.class);
        switch(collegeList.status)
        {
            case -1:
                this.activity.showToast("请求参数不足");
                break;
            case 0:
                this.activity.showToast("无学院数据");
                break;
            case 1:
                this.activity.colleges.clear();
                this.activity.colleges.addAll(collegeList.list);
                // The picker view and dialog held by the activity came from the old list, so both
                // are dropped when the list is replaced.
                this.activity.collegePickerView = null;
                this.activity.collegeDialog = null;
                // The index starts at 0; when collegeId is positive, it becomes the last index
                // whose id equals collegeId, and stays 0 if none matches. For example, ids [3, 7,
                // 9] with collegeId 7 give index 1.
                if(this.activity.colleges != null && this.activity.colleges.size() > 0)
                    if(this.activity.collegeId > 0)
                    {
                        this.activity.selectedCollegeIndex = 0;
                        for(int k = 0; k < this.activity.colleges.size(); k++)
                            if(((CollegeListBean.CollegeBean)this.activity.colleges.get(k)).id == this.activity.collegeId)
                                this.activity.selectedCollegeIndex = k;
                    } else
                    {
                        this.activity.selectedCollegeIndex = 0;
                    }
                    // Reached only on status 1, after the selected index has been set, so the
                    // picker opens on the matching college.
                    if(this.refreshOnLoad)
                        this.activity.showCollegePicker();
                    break;            
        }
    }

}
