/*
 * Avatar click handler for the review list. A bean whose active value is "join" opens the review
 * detail screen for a result, carrying its position, status, application, user and club ids, its
 * message and any department and job lists. Any other bean opens the plain user detail screen with
 * class and real name shown.
 */
package com.caltenia.club.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caltenia.club.activitys.ManDetail2Activity;
import com.caltenia.club.activitys.ManDetail4checkActivity;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.CheckBean.CheckItemBean;

class CheckItemDetailListener implements View.OnClickListener {
    private final CheckItemBean bean;
    private final int position;
    final CheckItemAdapter adapter;
    CheckItemDetailListener(CheckItemAdapter adapter, CheckItemBean bean, int groupPosition) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = groupPosition;
    }

    @Override
    public void onClick(View view) {
        // String.valueOf turns a null active into "null", so such a bean takes the plain detail
        // branch instead of throwing.
        String active = String.valueOf(bean.getActive());
        if(active.equals("join")){
            Intent intent = new Intent(adapter.activity, ManDetail4checkActivity.class);

            Bundle b = new Bundle();
            // Each list goes into the bundle only when set; the bundle is added to the intent at
            // the end.
            if(adapter.departments != null)
            b.putSerializable("department", adapter.departments);
            if(adapter.jobs != null)
            b.putSerializable("job",adapter.jobs);

            intent.putExtra("position", position); //传入position
            intent.putExtra("active", active); //传入状态
            intent.putExtra("apply_id", String.valueOf(bean.getId())); //传入申请ID
            intent.putExtra("user_id", String.valueOf(bean.getUser_id())); //传入用户ID
            intent.putExtra("shetuan_id",String.valueOf(adapter.shetuanId)); //传入社团ID
            // The message is remark2 unless isEmpty2 reports it empty, in which case remark is
            // sent instead.
            String remark2 = String.valueOf(bean.getRemark2());
            if(StringUtils.isEmpty2(remark2))
                intent.putExtra("apply_msg", String.valueOf(bean.getRemark()));
            else
                intent.putExtra("apply_msg", String.valueOf(bean.getRemark2()));
            intent.putExtras(b);
            // Started for a result with request code 6234, which the host activity has to match
            // when the screen returns.
            adapter.activity.startActivityForResult(intent, 6234);
        }else{
            Intent intent = new Intent(adapter.activity,
                    ManDetail2Activity.class);
            intent.putExtra("user_id", String.valueOf(bean.getUser_id()));
            intent.putExtra("shetuanName","");
            intent.putExtra("ifShowBanji",true);
            intent.putExtra("ifShowZhenshiName",true);
            adapter.activity.startActivity(intent);
        }
    }
}
