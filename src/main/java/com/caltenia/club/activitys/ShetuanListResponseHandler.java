package com.caltenia.club.activitys;

import com.caltenia.club.api.ClubApi;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.lib.http.AsyncHttpResponseHandler;
import com.caltenia.club.lib.util.JsonUtils;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.model.SchoolListBean;
import com.caltenia.club.model.ShetuanPBean;

import java.util.ArrayList;
import java.util.Objects;

class ShetuanListResponseHandler extends AsyncHttpResponseHandler
{
    final FindClubActivity activity;
    private int type = -1;

    public ShetuanListResponseHandler(FindClubActivity activity, int type)
    {
        super();
        this.activity = activity;
        this.type = type;
    }
    /**
     * 开始执行前
     */
    @Override
    public void onStart()
    {
        LogUtil.debugD("onStart");
    }

    /**
     * 失败，调用
     */
    @Override
    public void onFailure(Throwable error, String content)
    {
        super.onFailure(error, content);
        LogUtil.debugD("onFailure ==>" + error.getMessage());

        activity.showToast(MessageStrings.networkError);
    }

    /**
     * 成功执行时，调用
     */
    @Override
    public void onSuccess(int httpCode, final String response)
    {
        LogUtil.debugD("获取社团组织架构信息onSuccess = " + response);
        if(response == null)
        {
            return;
        }

        String string = response;
        if(string != null && string.startsWith("\uFEFF"))
        {
            while(string.startsWith("\uFEFF"))
            {
                string = string.substring(1);
            }
        }
        switch (type)
        {
            case 1:
                try
                {
                    final ShetuanPBean p = JsonUtils.getData(string,
                            ShetuanPBean.class);

                    activity.attributeList.clear();
                    ShetuanPBean.ListBean listBean = new ShetuanPBean.ListBean(
                            Objects.requireNonNull(p));
                    listBean.setId(0);
                    listBean.setName("不限");
                    listBean.setFlag(true);
                    activity.attributeList.add(listBean);

                    activity.attributeList.addAll(p.getList());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                // 设置选中标志
                if (activity.attributeList != null) {
                    for (int i = 0; i < activity.attributeList.size(); i++) {
                        ShetuanPBean.ListBean str = activity.attributeList.get(i);
                        if (str.getName().equals(activity.styleName)) {
                            activity.styleId = str.getId() + "";
                            str.setFlag(true);
                        } else {
                            str.setFlag(false);
                        }
                    }
                }
                ClubApi.getShetuanTypes(activity.httpUtils, "1", new ShetuanListResponseHandler(activity, 2));
                break;
            case 2:
                try
                {
                    final ShetuanPBean p = JsonUtils.getData(string,
                            ShetuanPBean.class);

                    activity.typeList.clear();
                    ShetuanPBean.ListBean listBean = new ShetuanPBean.ListBean(
                            Objects.requireNonNull(p));
                    listBean.setId(0);
                    listBean.setName("不限");
                    listBean.setFlag(true);
                    activity.typeList.add(listBean);

                    activity.typeList.addAll(p.getList());

                    activity.schoolText.setText("本校");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                // 设置选中标志
                if (activity.typeList != null) {
                    for (int i = 0; i < activity.typeList.size(); i++) {
                        ShetuanPBean.ListBean str = activity.typeList.get(i);
                        if (str.getName().equals(activity.typeName)) {
                            activity.typeId = str.getId() + "";
                            str.setFlag(true);
                        } else {
                            str.setFlag(false);
                        }
                    }
                }
                // The list loads once the type id of the chosen name is known.
                activity.refreshClubs();
                break;
            case 3:
                try
                {
                    final SchoolListBean p = JsonUtils.getData(string,
                            SchoolListBean.class);
                    if (activity.schoolList == null) {
                        activity.schoolList = new ArrayList<>();
                    }
                    activity.schoolList.clear();

                    ArrayList<SchoolListBean.SchoolList> mList = p.getList();
                    activity.schoolList.addAll(mList);
                    if (activity.schoolAdapter != null) {
                        activity.schoolAdapter.notifyDataSetChanged();
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 执行完毕后，调用(不管成功or失败都会调用)
     */
    @Override
    public void onFinish()
    {
        LogUtil.debugD("onFinish");
        activity.removeProgressDialog();
    }

}
