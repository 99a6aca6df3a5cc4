/*
 * Expandable list adapter for a club's review list. Each CheckItemBean is a group row (avatar,
 * real name, remark, sex icon, and a tv_adopt view shown only while the bean is not expanded) with
 * exactly one child row. The child row holds a second remark and two buttons. The buttons do not
 * act themselves: they pass their group position to the ItemCallback set through setListener, and
 * a tap does nothing while no callback is set. Tapping the avatar goes through
 * CheckItemDetailListener, which reads the activity, the club id and the department and job lists
 * from this adapter.
 */
package com.caltenia.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.CheckBean.CheckItemBean;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;

public class CheckItemAdapter extends BaseExpandableListAdapter{

    BaseActivity activity;
	private ArrayList<CheckItemBean> items;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    private AbHttpUtils httpUtils;
    /**
     * Read at click time by the cancel and approve listeners, so setting it after binding still
     * takes effect.
     */
    ItemCallback listener;
    String shetuanId;
    private String shetuanName;
    /**
     * Department and job lists are only forwarded to the review detail screen, and are skipped
     * there while null.
     */
    ArrayList<StrPosItemBean> departments;
    ArrayList<StrPosItemBean> jobs;

    public void setListener(ItemCallback listener) {
        this.listener = listener;
    }

    public void setDepartments(ArrayList<StrPosItemBean> departments) {
        this.departments = departments;
    }

    public void setJobs(ArrayList<StrPosItemBean> jobs) {
        this.jobs = jobs;
    }

    public CheckItemAdapter(BaseActivity activity, String shetuanName, ArrayList<CheckItemBean> items, LayoutInflater inflater,
                            ImageLoader imageLoader, DisplayImageOptions displayOptions, AbHttpUtils httpUtils,
                            String shetuanId, ArrayList<StrPosItemBean> departments, ArrayList<StrPosItemBean> jobs) {
        this.activity = activity;
        this.items = items;
        this.shetuanName = shetuanName;
        this.inflater = inflater;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
        this.httpUtils = httpUtils;
        this.shetuanId = shetuanId;
        this.departments = departments;
        this.jobs = jobs;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // One child per group, so the child is the group's bean and childPosition is unused.
        return items.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_check_list_child, parent, false);
        }
        final CheckItemBean currentBean = items.get(groupPosition);
        TextView mRemarkText = AbViewHolder.get(convertView, R.id.tv_homework_remark);
        View llCancle = AbViewHolder.get(convertView, R.id.ll_cancle);
        View llApprove = AbViewHolder.get(convertView, R.id.ll_approve);
        // Appending "" turns a null remark2 into the text "null" before the isEmpty2 check, rather
        // than passing null.
        String remark = currentBean.getRemark2()+"";
        if (StringUtils.isEmpty2(remark)) {
            mRemarkText.setVisibility(View.GONE);
        } else {
            mRemarkText.setVisibility(View.VISIBLE);
            mRemarkText.setText(remark);
        }
        // The cancel button reports through onItemRemoved and the approve button through
        // onItemSelected, both with the group position, not the bean.
        llCancle.setOnClickListener(new CheckItemExpandListener(this,groupPosition));
        llApprove.setOnClickListener(new CheckItemToggleListener(this,groupPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child, so every group expands to the same two-button row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_baoming_list_group, parent, false);
        }
        final CheckItemBean currentBean = items.get(groupPosition);
        AbRoundImageView avatar = AbViewHolder.get(convertView, R.id.visitorIcon);
        ImageView male = AbViewHolder.get(convertView, R.id.iv_male);
        TextView name = AbViewHolder.get(convertView, R.id.visitorName);
        TextView remark = AbViewHolder.get(convertView, R.id.tv_school_year);
        View toggleLayout = AbViewHolder.get(convertView, R.id.tv_adopt);

        imageLoader.displayImage(currentBean.getImg(), avatar, displayOptions);
        // The listener keeps both the bean and its position; the position is forwarded as an extra
        // on the review path.
        avatar.setOnClickListener(new CheckItemDetailListener(this,currentBean,groupPosition));

        name.setText(currentBean.getReal_name());
        remark.setText(currentBean.getRemark());
        // ifExpan true hides tv_adopt; false shows it.
        int ifExpan = currentBean.isIfExpan() ? View.GONE : View.VISIBLE;
        toggleLayout.setVisibility(ifExpan);
        // Codes 0, 1 and 2 each pick an icon; other values keep the recycled view's previous icon.
        switch (currentBean.getSex()) {
            case 0:
                male.setImageResource(R.drawable.male);
                break;
            case 1:
                male.setImageResource(R.drawable.female_color);
                break;
            case 2:
                male.setImageResource(R.drawable.secretsex);
                break;
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
