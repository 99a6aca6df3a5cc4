/*
 * Shows a club's member list and lets the user narrow it with four dropdown filters, which the
 * code's own comments label department, job, gender and grade. The four filter panels share one
 * list view. Intent extras pick the mode. In transfer mode, tapping a member asks to confirm
 * handing the club over to them. Choice mode adds a send button that needs at least one selected
 * member. Otherwise, tapping a member opens their detail screen. All filter lists, current
 * selections, labels and arrow icons live in filterState. Every request reads them, so initData
 * must run before the first loadContacts.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltenia.club.R;
import com.caltenia.club.adapter.ContactsAdapter;
import com.caltenia.club.adapter.StrPosItemAdapter;
import com.caltenia.club.api.ContactApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ContactsBean;
import com.caltenia.club.model.StrPosItemBean;

import java.util.ArrayList;

public class ContactsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    RefreshLayout refreshLayout;

    ListView contactListView;
    ContactsAdapter contactAdapter;

    String shetuanId;
    private String shetuanName;
    /**
     * Read from the "zhuanrang" extra; when true, tapping a contact opens the transfer
     * confirmation instead of the detail screen.
     */
    private boolean transferMode;
    /**
     * Read from the "choice" extra; passed to ContactsAdapter and required before the send
     * confirmation can appear.
     */
    private boolean choiceMode;
    boolean callBack;
    String content;

    /**
     * Built on first use and then reused, so its view and button listeners are set up only once.
     */
    CustomDialog sendDialog;
    private View sendDialogView;
    private TextView sendDialogText;

    CustomDialog transferDialog;
    private View transferDialogView;
    private TextView transferDialogText;

    String currentUserId;
    ImageView helpButton;

    /**
     * Tab indices stored as the panel adapter's selected type; selectFilter switches on them to
     * know which selection and label to update.
     */
    private final int departmentTab = 0;
    private final int jobTab = 1;
    private final int genderTab = 2;
    private final int gradeTab = 3;

    private ContactsViewHolder filterState;
    /**
     * Starts empty and is replaced by the "create_user_id" extra on the first loadContacts;
     * forwarded to the detail screen.
     */
    private String createUserId = "";
    private boolean canChangeMan = false;
    /**
     * Holds "-1" until a contact is tapped in transfer mode, then that contact's user id as a
     * string.
     */
    String selectedUserId = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGCContentView(R.layout.activity_contacts);
        // initData fills filterState with each list's first item, which loadContacts reads to
        // build the request.
        initData();
        loadContacts();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // One listener serves both the contact list and the filter panel list, told apart by the
        // parent view's id.
        switch (parent.getId()) {
            case R.id.contact_lv:
                ContactsBean.ContactBean bean = (ContactsBean.ContactBean) contactAdapter.getItem(position);
                if (transferMode) {
                    // The dialog view is inflated only once; its text is rewritten on every tap
                    // with the tapped member's name.
                    if (transferDialogView == null) {
                        transferDialogView = inflater.inflate(
                                R.layout.popup_dialog, null);
                        transferDialogText = (TextView) transferDialogView
                                .findViewById(R.id.popup_dialog_text);
                    }
                    transferDialogText.setText("是否确认转让社团给"
                            + bean.getReal_name() + "？");
                    // Set on every tap before the dialog shows, so confirming always refers to the
                    // most recent contact.
                    selectedUserId = String.valueOf(bean.getUser_id());

                    // Button listeners are attached only when the dialog is first created, since
                    // the same view is reused afterwards.
                    if (transferDialog == null) {
                        transferDialog = new CustomDialog(this,
                                R.style.Theme_translucent_dialog,
                                transferDialogView);
                        transferDialog.setCancelable(true);
                        transferDialogView.findViewById(R.id.popup_dialog_sure)
                                .setOnClickListener(
                                        new ContactsTransferClickListener(this));
                        transferDialogView
                                .findViewById(R.id.popup_dialog_cancel)
                                .setOnClickListener(
                                        new ContactsDismissClickListener(this));
                    }
                    transferDialog.show();
                } else {
                    Intent intent = new Intent(this, ManDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", bean);
                    bundle.putBoolean("ifSameClub", true);
                    // True when currentUserId equals the tapped bean's user id; otherwise the
                    // activity's own canChangeMan flag is passed on.
                    bundle.putBoolean("can_change_man", currentUserId.equals(bean.getUser_id())?true:canChangeMan);
                    bundle.putString("shetuan_name", shetuanName);
                    bundle.putString("shetuan_id", shetuanId);
                    bundle.putString("create_user_id", createUserId);

                    // The department and job lists are forwarded only when non-null, so the detail
                    // screen receives the same options.
                    if (filterState.allContacts != null)
                        bundle.putSerializable("department", filterState.allContacts);
                    if (filterState.selectedContacts != null)
                        bundle.putSerializable("job", filterState.selectedContacts);

                    intent.putExtras(bundle);
                    // Request code 3821 is matched in onActivityResult to reload the list after
                    // the detail screen returns RESULT_OK.
                    startActivityForResult(intent, 3821);
                }
                break;
            case R.id.additional_info_lv: {
                // A panel item applies to whichever tab filled the panel last, read back from the
                // adapter's selected type, and then the list is reloaded with the new filter.
                StrPosItemBean item = (StrPosItemBean) filterState.contactAdapter.getItem(position);
                selectFilter(item, filterState.contactAdapter.getSelectedType());
                loadContacts();
                break;
            }
        }
    }


    /**
     * Reads the club extras only while shetuanId is still null, so later reloads reuse them;
     * currentUserId is refreshed on every call.
     */
    final void loadContacts() {
        if (shetuanId == null) {
            shetuanId = getIntent().getStringExtra("shetuan_id");
            shetuanName = getIntent().getStringExtra("shetuan_name");
            createUserId = getIntent().getStringExtra("create_user_id");
        }
        currentUserId = "" + user.getUser_id();
        // A selection with id -1 stands for no filter and sends an empty string; any other
        // selection sends its name, e.g. a department item with id 5 sends that item's name. The
        // gender filter is sent as its id instead.
        ContactApi.getContactList(app.getHttpUtils(), shetuanId,
                filterState.ownerContact.getId() == -1 ? "" : filterState.ownerContact.getName(),
                filterState.selectedContact.getId() == -1 ? "" : filterState.selectedContact.getName(),
                filterState.creatorContact.getId(),
                filterState.targetContact.getId() == -1 ? "" : filterState.targetContact.getName(),
                new ContactsListHandler(this));
    }

    /**
     * emptyIcon tracks the arrow of the tab whose panel was opened last. Tapping that same tab
     * while the panel is visible just closes it. Otherwise the previous arrow is reset and this
     * tab's arrow and state take over. The panel adapter is then loaded with this tab's list,
     * index and current choice.
     */
    private synchronized void toggleFilterPanel(ImageView imageView, ArrayList<StrPosItemBean> items, int position, StrPosItemBean item) {
        // 再次点击同一个按钮且面板已显示时直接关闭面板
        if (filterState.emptyIcon == imageView && filterState.headerView.isShown()) {
            filterState.emptyIcon.setTag(false);
            filterState.emptyIcon.setImageResource(R.drawable.icon_buttom_arrow);
            filterState.headerView.setVisibility(View.GONE);
        } else {
            if (filterState.emptyIcon != null) {
                filterState.emptyIcon.setTag(false);
                filterState.emptyIcon.setImageResource(R.drawable.icon_buttom_arrow);
            }
            filterState.emptyIcon = imageView;
            // Icon tags hold Boolean open flags, which initFilterViews sets to false so this cast
            // never sees null.
            if ((Boolean)imageView.getTag()) {  // 显示，点击后需要隐藏
                filterState.headerView.setVisibility(View.GONE);
                imageView.setTag(false);
                // 图片向下
                imageView.setImageResource(R.drawable.icon_buttom_arrow);
            } else {
                filterState.headerView.setVisibility(View.VISIBLE);
                imageView.setTag(true);
                // 图片向上
                imageView.setImageResource(R.drawable.icon_top_arrow);
            }
            filterState.contactAdapter.setSelectedType(position);
            filterState.contactAdapter.setSelectedItem(item);
            // The adapter is refilled after the visibility change, so the shared panel always
            // shows the list of the tab that was tapped last.
            filterState.contactAdapter.setItems(items);
        }
    }

    /**
     * Closes the panel and resets its arrow, then stores the choice in the selection slot for the
     * given tab and shows its name on that tab's label.
     */
    private void selectFilter(StrPosItemBean filter, int type) {
        filterState.emptyIcon.setTag(false);
        filterState.emptyIcon.setImageResource(R.drawable.icon_buttom_arrow);
        filterState.headerView.setVisibility(View.GONE);
        switch (type) {
            case departmentTab :  // 部门
                filterState.ownerContact = filter;
                filterState.titleText.setText(filter.getName());
                break;
            case jobTab :  // 身份
                filterState.selectedContact = filter;
                filterState.subtitleText.setText(filter.getName());
                break;
            case genderTab :  // 性别
                filterState.creatorContact = filter;
                filterState.contentText.setText(filter.getName());
                break;
            case gradeTab : // 年级
                filterState.targetContact = filter;
                // The "no filter" option with id -1 shows its name alone; any other grade gets the
                // 级 suffix appended.
                if (filter.getId() == -1) filterState.footerText.setText(filter.getName());
                else filterState.footerText.setText(filter.getName() + "级");
                break;
        }
    }

    /**
     * showProgressDialog is called before any views are set up, and the extras read here are fixed
     * for the activity's lifetime.
     */
    private void initData() {
        showProgressDialog();
        transferMode = getIntent().getBooleanExtra("zhuanrang", false);
        choiceMode = getIntent().getBooleanExtra("choice", false);
        callBack = getIntent().getBooleanExtra("if_call_back", false);
        canChangeMan = getIntent().getBooleanExtra("can_change_man", false);
        content = getIntent().getStringExtra("content");

        // Transfer mode wins over choice mode. Only choice mode gets the send title button, and
        // only the plain list shows the help button.
        if (transferMode) {
            setTitle("转让社团", "", "", true, false, false);
        } else if (choiceMode) {
            setTitle("通讯录", "发送", "", true, false, true);
        } else {
            setTitle("通讯录", "", "", true, false, false);
            showOrHideWenhaoBtn(true);
        }
        // Filter views come first because initRefreshAndList and the later loadContacts rely on
        // filterState existing.
        initFilterViews();
        initRefreshAndList();
    }

    private void showSendConfirmDialog() {
        // Inflated and labelled once; later calls only show the existing dialog.
        if (sendDialogView == null) {
            sendDialogView = inflater.inflate(R.layout.popup_dialog, null);
            sendDialogText = (TextView) sendDialogView
                    .findViewById(R.id.popup_dialog_text);
            sendDialogText.setText("确认发布此通知吗？");
        }

        if (sendDialog == null) {
            sendDialog = new CustomDialog(this, R.style.Theme_translucent_dialog, sendDialogView);
            sendDialog.setCancelable(true);
            TextView sure = (TextView) sendDialogView
                    .findViewById(R.id.popup_dialog_sure);
            sure.setText("发布");
            TextView cancel = (TextView) sendDialogView
                    .findViewById(R.id.popup_dialog_cancel);
            cancel.setText("取消");

            sure.setOnClickListener(new ContactsConfirmClickListener(this));
            cancel.setOnClickListener(new ContactsCancelClickListener(this));
        }
        sendDialog.show();

    }

    private void initRefreshAndList() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        contactListView = (ListView) findViewById(R.id.contact_lv);
        helpButton = (ImageView) findViewById(R.id.help_button);
        helpButton.setOnClickListener(this);
        // Load-more is turned off, so the whole filtered list arrives in one request and
        // pull-to-refresh is the only gesture.
        refreshLayout.setLoadMoreEnable(false);

        refreshLayout.setColorSchemeResources(R.color.bright_foreground_holo_dark,
                R.color.holo_red_dark, R.color.bright_foreground_holo_dark,
                R.color.holo_green_dark);
        refreshLayout.setOnRefreshListener(new ContactsRefreshListener(this));


        // choiceMode lets the adapter track selected members, which ringhtClick reads through
        // getSelectedUserIds.
        contactAdapter = new ContactsAdapter(this, options, getImageLoader(), choiceMode);
        contactListView.setAdapter(contactAdapter);
        contactListView.setOnItemClickListener(this);
    }

    private void initFilterViews() {
        // The four tab wrappers and the backdrop route their taps to onClick.
        findViewById(R.id.department_wrapper).setOnClickListener(this);
        findViewById(R.id.job_wrapper).setOnClickListener(this);
        findViewById(R.id.gender_wrapper).setOnClickListener(this);
        findViewById(R.id.grade_wrapper).setOnClickListener(this);
        filterState = new ContactsViewHolder(this);
        filterState.headerView = findViewById(R.id.popup_parent_layout); // 透明区域
        filterState.headerView.setOnClickListener(this);
        filterState.titleText = (TextView) findViewById(R.id.title_text);
        filterState.titleIcon = (ImageView) findViewById(R.id.title_icon);
        filterState.titleIcon.setTag(false);

        filterState.subtitleText = (TextView) findViewById(R.id.subtitle_text);
        filterState.subtitleIcon = (ImageView) findViewById(R.id.subtitle_icon);
        filterState.subtitleIcon.setTag(false);

        filterState.contentText = (TextView) findViewById(R.id.content_text);
        filterState.contentIcon = (ImageView) findViewById(R.id.content_icon);
        filterState.contentIcon.setTag(false);

        filterState.footerText = (TextView) findViewById(R.id.footer_text);
        filterState.footerIcon = (ImageView) findViewById(R.id.footer_icon);
        filterState.footerIcon.setTag(false);

        filterState.contactListView = (ListView) findViewById(R.id.additional_info_lv);
        filterState.contactAdapter = new StrPosItemAdapter(this);
        filterState.contactListView.setAdapter(filterState.contactAdapter);
        filterState.contactListView.setOnItemClickListener(this);

        Intent intent = getIntent();
        // Each list extra must be a non-empty list, because its first item becomes the initial
        // selection below.
        filterState.allContacts = (ArrayList<StrPosItemBean>) intent.getSerializableExtra("department");
        filterState.selectedContacts = (ArrayList<StrPosItemBean>)  intent.getSerializableExtra("job");
        filterState.pendingContacts = (ArrayList<StrPosItemBean>)  intent.getSerializableExtra("gender");
        filterState.invitedContacts = (ArrayList<StrPosItemBean>) intent.getSerializableExtra("grade");
        filterState.ownerContact = filterState.allContacts.get(0);
        filterState.selectedContact = filterState.selectedContacts.get(0);
        filterState.creatorContact = filterState.pendingContacts.get(0);
        filterState.targetContact = filterState.invitedContacts.get(0);
    }

    /**
     * Only a non-null bean with status 1 replaces the shown contacts; anything else leaves the
     * list unchanged and shows a toast.
     */
    public void onContactsLoaded(ContactsBean bean) {
        if (bean != null && bean.status == 1) {
            contactAdapter.setContacts(bean.list);
        } else {
            showToast("获取数据失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3821:
                    // Reloads with the current filters after the detail screen returns RESULT_OK,
                    // using the same arguments as loadContacts but without rereading the extras.
                    ContactApi.getContactList(app.getHttpUtils(), shetuanId,
                            filterState.ownerContact.getId() == -1 ? "" : filterState.ownerContact.getName(),
                            filterState.selectedContact.getId() == -1 ? "" : filterState.selectedContact.getName(),
                            filterState.creatorContact.getId(),
                            filterState.targetContact.getId() == -1 ? "" : filterState.targetContact.getName(),
                    new ContactsListHandler(this));
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_bar_refresh_button :
                loadContacts();
                break;
            case R.id.department_wrapper :
                // Each tab passes its own arrow, option list, tab index and current selection, so
                // one method can handle all four panels.
                toggleFilterPanel(filterState.titleIcon, filterState.allContacts, departmentTab, filterState.ownerContact);
                break;
            case R.id.job_wrapper :
                toggleFilterPanel(filterState.subtitleIcon, filterState.selectedContacts, jobTab, filterState.selectedContact);
                break;
            case R.id.gender_wrapper :
                toggleFilterPanel(filterState.contentIcon, filterState.pendingContacts, genderTab, filterState.creatorContact);
                break;
            case R.id.grade_wrapper :
                toggleFilterPanel(filterState.footerIcon, filterState.invitedContacts, gradeTab, filterState.targetContact);
                break;
            // Tapping the backdrop closes the panel. emptyIcon is always set here, because the
            // backdrop can only be tapped after some tab has opened the panel.
            case R.id.popup_parent_layout :
                filterState.emptyIcon.setTag(false);
                filterState.emptyIcon.setImageResource(R.drawable.icon_buttom_arrow);
                filterState.headerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void ringhtClick() {
        // An empty selection shows the toast in every mode; the confirmation dialog opens only in
        // choice mode.
        if (StringUtils.isEmpty(contactAdapter.getSelectedUserIds())) {
            showToast("您还没有选择发送人哦！");
        } else if(choiceMode) {
            showSendConfirmDialog();
        }
    }

    @Override
    public void wehaoClick() {
        // Opens the contacts help page in a web view with sharing enabled.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title_name", "通讯录使用说明");
        intent.putExtra("has_url", true);
        intent.putExtra("showShare", true);
        intent.putExtra("reloadIF", true);
        intent.putExtra("showShareUrl", "http://203.0.113.19/H5/AppBook/ass_mail.html");
        intent.putExtra("url", "http://203.0.113.19/H5/AppBook/ass_mail.html");
        startActivity(intent);
    }
}
