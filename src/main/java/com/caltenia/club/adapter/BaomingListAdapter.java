/*
 * Expandable list adapter for people who signed up for an activity. Each bean is one group row
 * (avatar, name, school year, sex icon) with exactly one child row, which holds the extra sign-up
 * fields and the call, text and reject buttons. Row buttons are wired to small listener classes
 * that read this adapter's package-level fields. The reject flow shares state: the reject listener
 * stores the bean in selectedBean, showRejectDialog shows one reused dialog, the confirm listener
 * reads reasonInput and selectedBean to send the request, and the response handler removes the
 * bean and refreshes the list.
 */
package com.caltenia.club.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltenia.club.lib.util.AbViewHolder;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.model.BaomingManBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class BaomingListAdapter extends BaseExpandableListAdapter {
    AbHttpUtils httpUtils;
    /**
     * Bean whose reject button was tapped last; it must be set before showRejectDialog, because
     * the confirm listener reads it.
     */
    BaomingManBean selectedBean;
    /**
     * Created on the first showRejectDialog call and reused for every row; the cancel and confirm
     * listeners dismiss it.
     */
    CustomDialog dialog;
    /**
     * Backing list; a successful rejection removes a bean from it, so the group positions after it
     * shift down by one.
     */
    ArrayList<BaomingManBean> beans;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    private View rejectView;
    /**
     * Reason field inside rejectView; it stays null until the dialog has been built once.
     */
    EditText reasonInput;
    BaseActivity activity;

    public BaomingListAdapter(BaseActivity activity, ArrayList<BaomingManBean> beans, LayoutInflater inflater, ImageLoader imageLoader,
                              DisplayImageOptions displayOptions, AbHttpUtils httpUtils) {
        this.activity = activity;
        this.beans = beans;
        this.inflater = inflater;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
        this.httpUtils = httpUtils;
    }

    /**
     * Each group has a single child, so the child is the group's own bean and childPosition is
     * ignored.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return beans.get(groupPosition);
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so they change when beans are
     * removed.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_baoming_list_child, parent, false);
        }
        BaomingManBean currentBean = beans.get(groupPosition);
        TextView remarkView = AbViewHolder.get(convertView, R.id.tv_homework_remark);
        LinearLayout baomingCall = AbViewHolder.get(convertView, R.id.ll_call);
        LinearLayout baomingSms = AbViewHolder.get(convertView, R.id.ll_sms);
        LinearLayout baomingReject = AbViewHolder.get(convertView, R.id.ll_reject);

        // Extra fields become one "key：value" line per entry, joined by newlines with none after
        // the last: with two entries count is 2, so only flag 1 adds a newline. Line order follows
        // the map's own iteration order.
        Map<String, String> add_info = currentBean.getAdd_info();
        if (add_info != null && add_info.size() > 0) {
            StringBuffer sb = new StringBuffer();
            Set<Entry<String, String>> entrySet = add_info.entrySet();
            int count = entrySet.size();
            int flag = 1;
            Iterator<Entry<String, String>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Entry<String, String> next = iterator.next();
                String key = next.getKey();
                String value = next.getValue();
                sb.append(key + "：" + value);
                if (flag < count)
                    sb.append("\n");
                flag++;
            }
            remarkView.setText(sb.toString());
            remarkView.setVisibility(View.VISIBLE);
        } else {
            // A null or empty map hides the remark line.
            remarkView.setVisibility(View.GONE);
        }

        // New listeners are attached on every bind, because a recycled view may now show a
        // different bean.
        baomingCall.setOnClickListener(new BaomingManCallListener(this,currentBean));
        baomingSms.setOnClickListener(new BaomingManSmsListener(this, currentBean));
        baomingReject.setOnClickListener(new BaomingManRejectListener(this, currentBean));
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // Always one child, so expanding any group reveals the action row.
        return 1;
    }

    public Object getGroup(int groupPosition) {
        return beans.get(groupPosition);
    }

    public int getGroupCount() {
        return beans.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_baoming_list_group, parent, false);
        }
        BaomingManBean currentBean = beans.get(groupPosition);

        AbRoundImageView avatarView = AbViewHolder.get(convertView, R.id.visitorIcon);
        ImageView male = AbViewHolder.get(convertView, R.id.iv_male);
        TextView name = AbViewHolder.get(convertView, R.id.visitorName);
        TextView schoolYear = AbViewHolder.get(convertView, R.id.tv_school_year);

        imageLoader.displayImage(currentBean.getImg(), avatarView, displayOptions);
        name.setText(currentBean.getName());
        schoolYear.setText(currentBean.getSchool_year());
        // Sex codes 0, 1 and 2 each pick an icon; any other value leaves whatever icon the
        // recycled view already had.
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

        avatarView.setOnClickListener(new BaomingManAvatarListener(this,currentBean));
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Inflates the reject view and creates the dialog only on the first call; later calls just
     * show the same dialog again.
     */
    final void showRejectDialog() {
        if (rejectView == null) {
            // The view alertTitleMsg is made visible and then used as the EditText for the reason.
            rejectView = inflater.inflate(R.layout.item_post_comment_dailog_view_test, null);
            rejectView.findViewById(R.id.alertTitleMsg).setVisibility(View.VISIBLE);
            reasonInput = (EditText) rejectView
                    .findViewById(R.id.alertTitleMsg);
            TextView title = (TextView) rejectView
                    .findViewById(R.id.alertTitle);
            title.setText("是否拒绝该用户参加活动");
            reasonInput.setHint("请输入拒绝理由");
        }
        // The button listeners are attached only when the dialog is created, so they are set once.
        if (dialog == null) {
            dialog = new CustomDialog(activity, R.style.CDialog,
                    rejectView);
            dialog.setCancelable(true);

            //确认按钮
            rejectView.findViewById(R.id.badId)
                    .setOnClickListener(new RejectConfirmListener(this));

            //取消按钮
            rejectView.findViewById(R.id.alertNegativeBtn)
                    .setOnClickListener(new RejectCancelListener(this));
        }
        dialog.show();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
