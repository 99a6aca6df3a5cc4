package com.caltenia.club.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caltenia.club.model.SchoolListBean;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final FindClubActivity activity;

    SchoolItemClickListener(FindClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.schoolIndex = position;
        for (int i = 0; i < activity.schoolList.size(); i++) {
            SchoolListBean.SchoolList schoolListBean = activity.schoolList.get(i);
            if (i == position) {
                activity.schoolId = schoolListBean.getId() + "";
                schoolListBean.setIfChoice(true);
                // 设置选中后展示的名称
                activity.schoolText.setText(schoolListBean.getName());
            } else {
                schoolListBean.setIfChoice(false);
            }
        }

        activity.refreshClubs();

        activity.schoolAdapter.notifyDataSetChanged();
        if (activity.schoolPopup != null) {
            activity.schoolPopup.dismiss();
        }
    }
}
