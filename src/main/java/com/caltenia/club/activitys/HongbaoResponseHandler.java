package com.caltenia.club.activitys;

import android.content.Intent;

import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.HongbaoBean;
import com.caltenia.club.service.GCBGService;

class HongbaoResponseHandler extends AsyncHttpResponseHandler
{
    final GCTabActivity activity;

    HongbaoResponseHandler(GCTabActivity activity) {
        super();
        this.activity = activity;
    }
    /**
     * 失败，调用
     */
    @Override
    public void onFailure(Throwable error)
    {
        super.onFailure(error);
        LogUtil.debugD("loading hongbao===>>>>>onFailure()" + error.getMessage());

    }

    /**
     * 执行完毕后，调用(不管成功or失败都会调用)
     */
    @Override
    public void onFinish()
    {
        super.onFinish();
        LogUtil.debugD("loading hongbao===>>>>>onFinish()");
    }

    /**
     * 开始执行前
     */
    @Override
    public void onStart()
    {
        super.onStart();
        LogUtil.debugD("loading hongbao===>>>>>onStart()");
    }

    /**
     * 成功执行时，调用
     */
    @Override
    public void onSuccess(String result)
    {
        super.onSuccess(result);
        LogUtil.debugD("loading hongbao===>>>>>onSuccess()" + result);
        GCBGService.hongbao = JsonUtils.getData(result,
                HongbaoBean.class);
        if (GCBGService.hongbao != null && GCBGService.hongbao.status != 0)
        {
            // 显示红包入口
            activity.showHongbaoView();
            activity.startActivity(new Intent(activity, HongBaoDialogActivity.class));
        }
        else
        {
            // 隐藏红包入口
            activity.hideHongbaoView();
        }

    }

}
