package com.caltenia.club.activitys;

import android.content.Intent;
import android.view.View;

import com.caltenia.club.service.GCBGService;

class HongbaoClickListener implements View.OnClickListener
{
    final GCTabActivity activity;

    HongbaoClickListener(GCTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(  activity.app.getLoginUser() == null
                || activity.app.getLoginUser().getUser_id() <= 0)
        {
            activity.app.startLogin(activity);
            return;
        }
        // 进入红包活动页面
        // 根据红包信息中获取的活动开始状态来判断
        if(GCBGService.hongbao.status == 1)
        {
            // 跳转到H5 页面
            // 显示标题、H5地址、是否可以被分享
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title_name", "社团宝邀您抢红包");
            intent.putExtra("has_url", true);
            // 分享相关
            intent.putExtra("showShare", true);
            intent.putExtra("showShareUrl", GCBGService.hongbao.url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if(  activity.app.getLoginUser() != null
                    && activity.app.getLoginUser().getUser_id() > 0)
            {
                String finalUrl = GCBGService.hongbao.url;
                if(finalUrl.contains("?"))
                {
                    finalUrl = finalUrl + "&user_id=" + activity.app.getLoginUser().getUser_id();
                }
                else
                {
                    finalUrl = finalUrl + "?user_id=" + activity.app.getLoginUser().getUser_id();
                }
                intent.putExtra("url", finalUrl);
            }
            activity.startActivity(intent);
        }
        else
        {
            activity.showToast("活动暂未开始");
        }
    }
}
