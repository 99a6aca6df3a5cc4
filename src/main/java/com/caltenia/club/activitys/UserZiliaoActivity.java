/*
 * Shows the signed-in user's profile, lets each field be changed, and posts the result to the
 * server. onCreate sets the title and then calls initData, which loads the login user, copies it
 * into editedUser and builds the year, month and day lists for the pickers. It then calls
 * initViews, which binds every row, fills it from that user and starts a college load when a
 * school is set. Text fields are edited in RegisterDetailActivity and come back through
 * onActivityResult, matched by request code. Sex, school year, birthday, region and college are
 * picked in dialogs on this page, whose listener classes receive this activity. ringhtClick checks
 * nickname, QQ and school and sends every value through UserApi.editInformation, and releasing the
 * back key is swallowed while no school is set.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.caltenia.club.R;
import com.caltenia.club.adapter.ClubMenuAdapter;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.api.UserApi;
import com.caltenia.club.app.GCApplication;
import com.caltenia.club.config.MessageStrings;
import com.caltenia.club.im.db.UserDao;
import com.caltenia.club.im.domain.User;
import com.caltenia.club.lib.base.BaseForCropAndCityActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.util.AbDateUtil;
import com.caltenia.club.lib.util.AbDialogUtil;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.lib.view.roundView.AbRoundImageView;
import com.caltenia.club.lib.view.wheel.WheelView;
import com.caltenia.club.lib.view.wheel.adapters.CityWheelAdapter;
import com.caltenia.club.lib.view.wheel.adapters.CollegeWheelAdapter;
import com.caltenia.club.lib.view.wheel.adapters.ProvinceWheelAdapter;
import com.caltenia.club.model.CollegeListBean;
import com.caltenia.club.model.ProvinceBean;
import com.caltenia.club.model.UserBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户个人资料
 */
public class UserZiliaoActivity extends BaseForCropAndCityActivity {

    /** 用户名 */
    private LinearLayout nicknameLayout;
    /** 昵称 */
    private String nickname = "";
    private TextView nicknameText;

    private RelativeLayout avatarLayout;
    private AbRoundImageView avatarView;

    /** 性别Dialog */
    private View sexDialogView;

    /** 真实姓名 */
    private LinearLayout realNameLayout;
    /** 性别 */
    private RelativeLayout sexLayout;
    /** 性別 */
    private int sex = 0;
    /** 性别 */
    private ImageView sexIcon;
    /** 性别 */
    private TextView sexText;

    /** 学校 */
    private LinearLayout schoolLayout;
    /** 学校 */
    private String schoolName = "";
    /** 学校 */
    private String schoolId = "";
    /** 学校 */
    private TextView schoolNameText;

    /** 地区 */
    private LinearLayout regionLayout;
    TextView regionText;

    /** 入学日期 Dialog */
    View schoolYearDialogView;
    /**
     * Entrance years offered by the school-year list dialog: the current year and the four before
     * it, oldest first, filled in initData.
     */
    List<String> yearList = null;

    private LinearLayout schoolYearLayout;
    /**
     * Filled from the stored user in initViews; ringhtClick declares a local of the same name read
     * from schoolYearText, so the text shown is what gets sent.
     */
    private String schoolYear;
    TextView schoolYearText;

    /** 学院 */
    private LinearLayout collegeLayout;
    /**
     * Starts empty in initData and is handed to CollegeListResponseHandler2 through this activity;
     * the college row opens the wheel only when this list is non-empty and otherwise loads it
     * first.
     */
    ArrayList<CollegeListBean.CollegeBean> collegeList;
    String collegeName = "";
    /**
     * A value of 0 stands for no college chosen: initViews shows the stored name only when the id
     * is positive, and picking a new school resets it to 0.
     */
    int collegeId = 0;
    /**
     * Wheel position applied each time the college dialog is shown; it is reset to 0 when the
     * school changes.
     */
    int collegeIndex = 0;
    TextView collegeNameText;

    /** 班级 */
    private LinearLayout classLayout;
    private String className = "";
    private TextView classNameText;

    /** 真实姓名 */
    private String realName = "";
    private TextView realNameText;

    /** 生日 */
    private LinearLayout birthdayLayout;
    /** 生日时间戳 */
    long birthTimestamp = 0;
    TextView birthdayText;

    /** 电话 */
    private LinearLayout phoneLayout;
    private String phone = "";
    private TextView phoneText;

    /** 短号 */
    private LinearLayout shortPhoneLayout;
    private String shortPhone = "";
    private TextView shortPhoneText;

    /** 微信 */
    private LinearLayout weixinLayout;
    private String weixin = "";
    private TextView weixinText;

    /** QQ */
    private LinearLayout qqLayout;
    private String qq = "";
    private TextView qqText;

    private Button birthdayTitleButton;

    boolean pendingFlag = false;

    /**
     * The logged-in user from the application, read in initData and initViews to fill every row;
     * edits are written to editedUser instead.
     */
    UserBean currentUser;
    /** 编辑后的person */
    UserBean editedUser;
    /**
     * Sent as the first argument of editInformation; it is the "user_id" extra when one is given,
     * otherwise the signed-in user's id.
     */
    private String userId;

    /**
     * Positions in yearItems, monthItems and dayItems. The month index is zero-based like
     * Calendar.MONTH, and the day index is the day of the month minus one.
     */
    int birthYearIndex = 0;
    int birthMonthIndex = 0;
    int birthDayIndex = 0;
    /**
     * Cleared after the birthday dialog has been shown once.
     */
    boolean birthdayFirstShow = true;
    String[] yearItems;
    String[] monthItems;
    String[] dayItems;
    /**
     * Month numbers without padding: these months have 31 days, shortMonths have 30, and February
     * is in neither list.
     */
    List<String> longMonths;
    List<String> shortMonths;

    private DisplayImageOptions imageOptions;
    /**
     * Set to true in loginChat just before the chat login request is sent.
     */
    boolean loginInProgress;
    /**
     * Copied from the inherited province_index and city_index when the region dialog is first
     * built, then applied to the wheels on every opening.
     */
    int provinceIndex = 0;
    int cityIndex = 0;

    /** 出生日期Dialog */
    private View birthdayDialogView;
    /**
     * Built on first use in showBirthdayDialog and reused after that; the region and college
     * dialogs below follow the same pattern.
     */
    CustomDialog birthdayDialog;
    NumberPicker yearPicker;
    NumberPicker monthPicker;
    NumberPicker dayPicker;

    /** 地区Dialog */
    private View regionDialogView;
    CustomDialog regionDialog;
    WheelView provinceWheel;
    WheelView cityWheel;

    /** 学院Dialog */
    View collegeDialogView;
    private CollegeWheelAdapter collegeAdapter;
    CustomDialog collegeDialog;
    WheelView collegeWheel;

    /** 是否注册后转过来的 */
    boolean fromRegister = false;

    /**
     * 初始化数据
     */
    private void initData() {
        // The extras are read once, here: "user_id" picks the id sent on save, and "from_register"
        // defaults to false when it is absent.
        Intent intent = getIntent();
        String id = intent.getStringExtra("user_id");
        fromRegister = intent.getBooleanExtra("from_register", false);
        // These options are used only to display a newly cropped avatar; the stored avatar in
        // initViews uses the inherited options instead.
        imageOptions = getOptions2();
        // The loaded profile is always the signed-in user. With no "user_id" extra, the user id
        // also comes from that user; otherwise the passed id is used.
        currentUser = app.getLoginUser();
        if (StringUtils.isEmpty2(id)) {
            userId = currentUser.getUser_id() + "";
        } else {
            userId = id;
        }
        // The school id comes from the signed-in user. An empty value or "0" counts as no school
        // in loadColleges' callers, dispatchKeyEvent and ringhtClick.
        schoolId = currentUser.getSchool_id() + "";

        // editedUser starts from currentUser's values and gathers the edits: the avatar, the
        // fields from onActivityResult, the school and college reset, and the sex set on save.
        editedUser = new UserBean(currentUser);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        yearList = new ArrayList<String>();
        yearList.clear();
        // i runs from 4 down to 0, so the list goes from year-4 up to the current year; in 2024 it
        // is 2020, 2021, 2022, 2023, 2024.
        for (int i = 4; i >= 0; i--) {
            yearList.add((year - i) + "");
        }
        // 今年的前50年，生成滚动列表数据,并寻找1990的位置
        yearItems = new String[50];
        // Slots are filled from the back so the list runs oldest to newest: yearItems[0] is
        // year-50 and yearItems[49] is year-1, so the current year is never offered. In 2024 the
        // range is 1974 to 2023. The picker defaults to 1990 (index 16 in 2024) unless a stored
        // birthday moves it.
        for (int i = yearItems.length; i > 0; i--) {
            yearItems[yearItems.length - i] = (year - i) + "年";
            if (year - i == 1990) {
                birthYearIndex = yearItems.length - i;
            }
        }

        // Index i shows month i+1, so index 0 is "1月" and index 11 is "12月", which matches
        // Calendar.MONTH directly.
        monthItems = new String[12];
        for (int i = 0; i < monthItems.length; i++) {
            monthItems[i] = (i + 1) + "月";
        }

        String[] monthsLong = new String[] { "1", "3", "5", "7", "8", "10", "12" };
        String[] monthsShort = new String[] { "4", "6", "9", "11" };
        longMonths = Arrays.asList(monthsLong);
        shortMonths = Arrays.asList(monthsShort);

        // All 31 days are listed whatever the month; the picker's value range is set once from
        // this array in showBirthdayDialog.
        dayItems = new String[31];
        for (int i = 0; i < dayItems.length; i++) {
            // Days 1 to 9 get a leading zero: index 0 gives "01日", index 8 gives "09日", and index
            // 9 gives "10日".
            if (i >= 9) {
                dayItems[i] = (i + 1) + "日";
            } else {
                dayItems[i] = ("0" + (i + 1)) + "日";
            }

        }

        collegeList = new ArrayList<CollegeListBean.CollegeBean>();
    }

    /**
     * 加载当前学校的学院列表
     */
    private void loadColleges(boolean showDialog) {
        // Only an empty id is stopped here. initViews also skips "0" before calling, and the flag
        // is passed to the response handler as it stands.
        if (StringUtils.isEmpty2(schoolId)) {
            showToast("学校ID为空，无法继续操作！");
        } else {
            ClubApi.getColleges(app.getHttpUtils(), schoolId, new CollegeListResponseHandler2(this, showDialog));
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        setIf_fixed(true);
        setIf_fixed_x(100);
        setIf_fixed_y(100);

        avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);
        avatarLayout.setOnClickListener(this);

        avatarView = (AbRoundImageView) findViewById(R.id.avatar);

        nicknameLayout = (LinearLayout) findViewById(R.id.nickname_layout);
        nicknameLayout.setOnClickListener(this);

        nicknameText = (TextView) findViewById(R.id.nickname_text);

        sexLayout = (RelativeLayout) findViewById(R.id.sex_layout);
        sexLayout.setOnClickListener(this);
        sexIcon = (ImageView) findViewById(R.id.sex_icon);
        sexText = (TextView) findViewById(R.id.sex_text);

        schoolLayout = (LinearLayout) findViewById(R.id.school_layout);
        schoolLayout.setOnClickListener(this);
        schoolNameText = (TextView) findViewById(R.id.school_text);

        regionLayout = (LinearLayout)findViewById(R.id.region_layout);
        regionLayout.setOnClickListener(this);
        regionText = (TextView)findViewById(R.id.region_text);

        schoolYearLayout = (LinearLayout) findViewById(R.id.school_year_layout);
        schoolYearLayout.setOnClickListener(this);
        schoolYearText = (TextView) findViewById(R.id.school_year_text);

        collegeLayout = (LinearLayout)findViewById(R.id.college_layout);
        collegeLayout.setOnClickListener(this);
        collegeNameText = (TextView) findViewById(R.id.college_text);

        classLayout = (LinearLayout) findViewById(R.id.class_layout);
        classLayout.setOnClickListener(this);
        classNameText = (TextView) findViewById(R.id.class_text);

        realNameLayout = (LinearLayout) findViewById(R.id.real_name_layout);
        realNameLayout.setOnClickListener(this);
        realNameText = (TextView) findViewById(R.id.real_name_text);

        birthdayLayout = (LinearLayout) findViewById(R.id.birthday_layout);
        birthdayLayout.setOnClickListener(this);
        birthdayText = (TextView) findViewById(R.id.birthday_text);

        phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
        phoneLayout.setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.phone_text);

        shortPhoneLayout = (LinearLayout) findViewById(R.id.short_phone_layout);
        shortPhoneLayout.setOnClickListener(this);
        shortPhoneText = (TextView) findViewById(R.id.short_phone_text);

        weixinLayout = (LinearLayout) findViewById(R.id.weixin_layout);
        weixinLayout.setOnClickListener(this);
        weixinText = (TextView) findViewById(R.id.weixin_text);

        qqLayout = (LinearLayout) findViewById(R.id.qq_layout);
        qqLayout.setOnClickListener(this);
        qqText = (TextView) findViewById(R.id.qq_text);

        // Every row is filled from the stored user. A missing value leaves the row's text and its
        // matching field at their defaults, which are mostly empty strings.
        if (currentUser != null) {
            if (currentUser.getImg() != null)
                getImageLoader().displayImage(currentUser.getImg(), avatarView, options);

            if (currentUser.getUser_name() != null) {
                nickname = currentUser.getUser_name() + "";
                nicknameText.setText(nickname);
            }

            // Any stored value other than 0 or 1 is shown as 保密 and turned into 2, so sex leaves
            // this block as 0, 1 or 2.
            if (currentUser.getSex() == 0) {
                sex = 0;
                sexIcon.setImageResource(R.drawable.male);
                sexText.setText("男");
            } else if (currentUser.getSex() == 1) {
                sex = 1;
                sexIcon.setImageResource(R.drawable.female);
                sexText.setText("女");
            } else {
                sex = 2;
                sexIcon.setImageResource(R.drawable.mibao);
                sexText.setText("保密");
            }

            // region_id is inherited and is later passed to the school search and to the save
            // call. The label is set only when a province name exists.
            if (currentUser.getRegion_id() != null) {
                String provinceName = currentUser.getProvince_name();
                String cityName = currentUser.getCity_name();
                region_id = currentUser.getRegion_id();
                if (!StringUtils.isEmpty2(provinceName)) {
                    regionText.setText(provinceName + " " + cityName);
                }
            }
            schoolName = currentUser.getSchool_name() + "";
            if (!StringUtils.isEmpty2(schoolName))
                schoolNameText.setText(schoolName);
            if (currentUser.getSchool_year() != null) {
                schoolYear = currentUser.getSchool_year() + "";
                schoolYearText.setText(schoolYear);
            }
            if (currentUser.getClass_name() != null) {
                className = currentUser.getClass_name() + "";
                classNameText.setText(className);
            }
            if (currentUser.getReal_name() != null) {
                realName = currentUser.getReal_name() + "";
                realNameText.setText(realName);
            }
            if (!StringUtils.isEmpty2(currentUser.getBirth())) {
                // The stored birth is in seconds and is multiplied into milliseconds; a
                // non-numeric string makes Long.parseLong throw NumberFormatException. Any result
                // of 100000 ms or less, such as a stored 0, is treated as no birthday and clears
                // the text.
                birthTimestamp = Long.parseLong(currentUser.getBirth()) * 1000;
                if (birthTimestamp > 100000) {
                    birthdayText.setText(AbDateUtil.getStringByFormat(birthTimestamp, "yyyy年MM月dd日"));
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date(birthTimestamp));
                    // 设置选择器的位置
                    int birthYear = cal.get(Calendar.YEAR);
                    // This scans for the entry that contains the birth year, such as "1990年". A
                    // year outside the 50-year range leaves birthYearIndex at its 1990 default.
                    for (int i = 0; i < yearItems.length; i++) {
                        String year = yearItems[i];
                        if (year.contains(birthYear + "")) {
                            birthYearIndex = i;
                        }
                    }
                    // Calendar.MONTH is zero-based and day-of-month starts at 1, so both map
                    // straight onto the picker indexes; for example 15 March gives month index 2
                    // and day index 14.
                    birthMonthIndex = cal.get(Calendar.MONTH);
                    birthDayIndex = cal.get(Calendar.DAY_OF_MONTH) - 1;
                } else {
                    birthdayText.setText("");
                }
            }
            if (currentUser.getPhone() != null) {
                phone = currentUser.getPhone() + "";
                phoneText.setText(phone);
            }

            if (currentUser.getShot_phone() != null) {
                shortPhone = currentUser.getShot_phone() + "";
                shortPhoneText.setText(shortPhone);
            }

            if (currentUser.getWeixin() != null) {
                weixin = currentUser.getWeixin() + "";
                weixinText.setText(weixin);
            }

            // The check and the text shown use the inherited user, while qq is read from
            // currentUser. A value of "0" counts as no QQ, which ringhtClick also rejects.
            if (!StringUtils.isEmpty2(user.getQq() + "") && !(user.getQq() + "").equals("0")) {
                qq = currentUser.getQq() + "";
                qqText.setText(user.getQq() + "");
            }

            // Colleges are loaded in the background with showDialog false, so nothing pops up on
            // open. The stored name is shown only when it is non-empty and its id is positive.
            if (!StringUtils.isEmpty2(schoolId) && !schoolId.equals("0")) {
                loadColleges(false);
                collegeId = currentUser.getCollege_id();
                collegeName = currentUser.getCollege_name();
                if (!StringUtils.isEmpty2(collegeName) && collegeId > 0) {
                    collegeNameText.setText(collegeName);
                }
            }
        }

    }

    private void setupTitle() {
        setTitle("完善资料", "确定", "", true, true, true);
    }

    /**
     * 出生日期选择
     */
    private void showBirthdayDialog() {
        // The view and the three pickers are set up only on the first call; later calls just reset
        // their values and show the dialog again.
        if (birthdayDialogView == null) {
            birthdayDialogView = inflater.inflate(R.layout.wheel_date_picker, null);
            yearPicker = (NumberPicker) birthdayDialogView.findViewById(R.id.year);
            monthPicker = (NumberPicker) birthdayDialogView.findViewById(R.id.month);
            dayPicker = (NumberPicker) birthdayDialogView.findViewById(R.id.day);

            // 设置获得焦点样式
            yearPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            monthPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            dayPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

            AbViewUtil.setNumberPickerDivider(this, yearPicker, 2131296273, 2);
            AbViewUtil.setNumberPickerDivider(this, monthPicker, 2131296273, 2);
            AbViewUtil.setNumberPickerDivider(this, dayPicker, 2131296273, 2);

            // A picker's value is used directly as an index, so value i shows yearItems[i]. The
            // range 0 to length-1 covers each entry exactly once.
            yearPicker.setDisplayedValues(yearItems);
            yearPicker.setMaxValue(yearItems.length - 1);
            yearPicker.setMinValue(0);
            monthPicker.setDisplayedValues(monthItems);
            monthPicker.setMaxValue(monthItems.length - 1);
            monthPicker.setMinValue(0);
            dayPicker.setDisplayedValues(dayItems);
            dayPicker.setMaxValue(dayItems.length - 1);
            dayPicker.setMinValue(0);

            // 监听滚动
            yearPicker.setOnScrollListener(new MonthScrollListener(UserZiliaoActivity.this));

            monthPicker.setOnScrollListener(new DayScrollListener(UserZiliaoActivity.this));

            final Button confirm = (Button) birthdayDialogView.findViewById(R.id.button2);
            final Button cancelButton = (Button) birthdayDialogView.findViewById(R.id.button1);
            birthdayTitleButton = (Button) birthdayDialogView.findViewById(R.id.title);
            birthdayTitleButton.setText("请选择你的生日");

            confirm.setOnClickListener(new BirthPickerConfirmListener(UserZiliaoActivity.this));

            cancelButton.setOnClickListener(new BirthPickerCancelListener(UserZiliaoActivity.this));
        }
        // The dialog is built once, anchored to the bottom-left with left and bottom gravity, and
        // can be dismissed with back.
        if (null == birthdayDialog) {
            birthdayDialog = new CustomDialog(UserZiliaoActivity.this, R.style.loadingDialogStyle, birthdayDialogView);
            WindowManager.LayoutParams params = birthdayDialog.getWindow().getAttributes();
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            birthdayDialog.onWindowAttributesChanged(params);
            birthdayDialog.setCancelable(true);
        }
        // Each opening restores the pickers from the saved indexes, so they show the last stored
        // choice rather than wherever they were scrolled.
        yearPicker.setValue(birthYearIndex);
        monthPicker.setValue(birthMonthIndex);
        dayPicker.setValue(birthDayIndex);
        birthdayDialog.show();
        birthdayFirstShow = false;
    }

    /**
     * 地区选择
     */
    private void showRegionDialog() {
        if (regionDialogView == null) {
            regionDialogView = inflater.inflate(R.layout.wheel_common_picker, null);
            provinceWheel = (WheelView) regionDialogView.findViewById(R.id.province);
            cityWheel = (WheelView) regionDialogView.findViewById(R.id.city);

            final Button confirm = (Button) regionDialogView.findViewById(R.id.button2);
            final Button cancelButton = (Button) regionDialogView.findViewById(R.id.button1);
            // The inherited title button is reassigned to this dialog's title; showCollegeDialog
            // later does the same for its own dialog.
            title = (Button) regionDialogView.findViewById(R.id.title);
            title.setText("请选择城市");

            // 设置索引位置
            provinceIndex = province_index;
            cityIndex = city_index;

            // The city list is taken for the inherited province_index, so provinceList must hold
            // that index; an empty list makes get throw. Only the province wheel gets a change
            // listener.
            ArrayList<ProvinceBean.CityBean> cities = provinceList.get(province_index).getCity_list();
            provinceWheel.setViewAdapter(new ProvinceWheelAdapter(UserZiliaoActivity.this, provinceList));
            cityWheel.setViewAdapter(new CityWheelAdapter(UserZiliaoActivity.this, cities));
            provinceWheel.setVisibleItems(7);
            cityWheel.setVisibleItems(7);
            provinceWheel.setCyclic(false);
            cityWheel.setCyclic(false);

            provinceWheel.addChangingListener(new ProvinceWheelChangedListener(this));

            confirm.setOnClickListener(new CityPickerConfirmListener(this));
            cancelButton.setOnClickListener(new CityPickerCancelListener(this));
        }
        if (null == regionDialog) {
            regionDialog = new CustomDialog(UserZiliaoActivity.this, R.style.loadingDialogStyle, regionDialogView);
            WindowManager.LayoutParams params = regionDialog.getWindow().getAttributes();
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            regionDialog.onWindowAttributesChanged(params);
            regionDialog.setCancelable(true);
        }
        if (regionDialog != null) {
            // The saved province and city indexes are applied on every opening, not only when the
            // view is first built.
            provinceWheel.setCurrentItem(provinceIndex);
            cityWheel.setCurrentItem(cityIndex);
            regionDialog.show();
        }
    }

    /**
     * 学院选择
     */
    final void showCollegeDialog() {
        // Like the other pickers, the college view is inflated once. Its wheel reads collegeList,
        // which must already be filled, since onClick opens this dialog only when the list is
        // non-empty.
        if (collegeDialogView == null) {
            collegeDialogView = inflater.inflate(R.layout.wheel_common, null);
            collegeWheel = (WheelView) collegeDialogView.findViewById(R.id.college);
            final Button confirm = (Button) collegeDialogView.findViewById(R.id.button2);
            final Button cancelButton = (Button) collegeDialogView.findViewById(R.id.button1);
            title = (Button) collegeDialogView.findViewById(R.id.title);
            title.setText("请选择学院");
            collegeAdapter = new CollegeWheelAdapter(UserZiliaoActivity.this, collegeList);
            collegeWheel.setViewAdapter(new CollegeWheelAdapter(UserZiliaoActivity.this, collegeList));
            collegeWheel.setVisibleItems(7);
            collegeWheel.setCyclic(false);

            confirm.setOnClickListener(new CollegePickerConfirmListener(this));

            // Cancel goes through DismissPopupClickListener, unlike the birthday and region
            // dialogs, which use their own cancel listeners.
            cancelButton.setOnClickListener(new DismissPopupClickListener(this));
        }
        if (null == collegeDialog) {
            collegeDialog = new CustomDialog(UserZiliaoActivity.this, R.style.loadingDialogStyle, collegeDialogView);
            WindowManager.LayoutParams params = collegeDialog.getWindow().getAttributes();
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            collegeDialog.onWindowAttributesChanged(params);
            collegeDialog.setCancelable(true);
        }
        // The wheel returns to the last saved college index each time the dialog opens, and that
        // index is 0 after a school change.
        collegeWheel.setCurrentItem(collegeIndex);
        collegeDialog.show();
    }

    /**
     * 保存好友列表
     */
    final void saveContactList2() {
        // Builds three fixed entries keyed by their usernames and stores that map as the app's
        // in-memory contact list, then passes the same users to UserDao. The map is a HashMap, so
        // the order of the saved list is not fixed.
        Map<String, User> contactList = new HashMap<String, User>();
        // 添加ITEM: 新的朋友；群聊；机器人；
        User newFriendUser = new User();
        newFriendUser.setUsername("item_new_friends");
        String strChat = getResources().getString(R.string.Application_and_notify);
        newFriendUser.setNick(strChat);
        contactList.put("item_new_friends", newFriendUser);
        // 添加群聊user
        User groupUser = new User();
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        contactList.put("item_groups", groupUser);
        // 添加robot
        User robotUser = new User();
        String strRobot = getResources().getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        contactList.put("item_robots", robotUser);
        // 存入内存
        GCApplication.getInstance().setContactList(contactList);
        // 存入db
        UserDao dao = new UserDao(UserZiliaoActivity.this);
        List<User> users = new ArrayList<User>(contactList.values());
        dao.saveContactList(users);
    }

    @Override
    public void OnCropFail(String errorInfo) {
    }

    @Override
    public void OnCropSuccess(String cropImagePath) {
        editedUser.setImg("file:///" + cropImagePath);
        getImageLoader().displayImage("file:///" + cropImagePath, avatarView, imageOptions);
    }

    /**
     * 描述：登录Easemob聊天服务器.
     */
    public void loginChat(final int personId, final String nickName) {
        // The dialog can't be closed by touching outside it, but back cancels it through
        // DialogCancelListener. It is handed to LoginCallBack together with the id and nickname.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogCancelListener(UserZiliaoActivity.this));
        pd.setMessage(getString(R.string.loadingdialog_loading));
        pd.show();

        loginInProgress = true;
        // The chat account name is "t" followed by the id, so person 42 logs in as "t42".
        EMChatManager.getInstance().login("t" + personId, "CHAT_PASSWORD_PLACEHOLDER",
                new LoginCallBack(UserZiliaoActivity.this, personId, nickName, pd));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On release of the back key with no school, finish stays true, so the event is consumed
        // and the page stays open. Key presses and every other key reach super as usual.
        boolean finish = true;
        LogUtil.debugD("4<<KEYCODE_BACK KEYCODE_BACK=>>" + event.getAction());
        LogUtil.debugD("1<<KEYCODE_BACK KEYCODE_BACK=>>" + event.getAction());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (StringUtils.isEmpty2(schoolId) || schoolId.equals("0")) {
                // 没有选择学校，不允许往下进行
                showToast("学校必填");
            } else {
                finish = super.dispatchKeyEvent(event);
            }
        } else
            finish = super.dispatchKeyEvent(event);
        return finish;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and data is read without a null check. Each request
        // code matches the typeCode that onClick put on the intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 10081:
                nickname = data.getStringExtra("result") + "";
                nicknameText.setText(nickname);
                editedUser.setUser_name(nickname);
                break;
            case 11091:
                realName = data.getStringExtra("result") + "";
                realNameText.setText(realName);
                editedUser.setReal_name(realName);
                break;
            case 10091:
                weixin = data.getStringExtra("result") + "";
                weixinText.setText(weixin);
                editedUser.setWeixin(weixin);
                break;
            case 10089:
                shortPhone = data.getStringExtra("result") + "";
                shortPhoneText.setText(shortPhone);
                editedUser.setShot_phone(shortPhone);
                break;
            case 10072:
                className = data.getStringExtra("result") + "";
                classNameText.setText(className);
                editedUser.setClass_name(className);
                break;
            case 10084:
                collegeName = data.getStringExtra("result") + "";
                collegeNameText.setText(collegeName);
                editedUser.setSchool(collegeName);
                break;
            case 10090:
                qq = data.getStringExtra("result") + "";
                qqText.setText(qq);
                editedUser.setQq(qq);
                break;
            // After a school is picked, its colleges are reloaded and the previous college choice
            // is cleared. This case falls through into default, which only breaks.
            case 10071:
                schoolName = data.getStringExtra("result") + "";
                // The school search returns the name under "result" and the id under "school_id".
                schoolId = data.getStringExtra("school_id") + "";
                schoolNameText.setText(schoolName);
                editedUser.setSchool_id(schoolId);
                editedUser.setSchool_name(schoolName);
                collegeId = 0;
                collegeIndex = 0;
                collegeName = "";
                collegeNameText.setText(collegeName);
                editedUser.setCollege_id(collegeId);
                editedUser.setCollege_name(collegeName);
                loadColleges(false);
            default:
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh intent is built on every click and used only by the branches that start another
        // activity.
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.school_layout:
            intent.setClass(UserZiliaoActivity.this, XuexiaoSearchActivity.class);
            // The current region is passed along to the school search.
            intent.putExtra("region_id", region_id);
            startActivityForResult(intent, 10071);
            break;
        case R.id.college_layout:
            // With colleges already loaded the wheel opens at once; otherwise a load starts with
            // showDialog set to true.
            if (collegeList != null && collegeList.size() > 0) {
                showCollegeDialog();
            } else
                loadColleges(true);
            break;
        case R.id.school_year_layout:
            // The school-year view is inflated anew on each click, and choosing an item is handled
            // by SchoolYearItemClickListener.
            schoolYearDialogView = inflater.inflate(R.layout.wheel_school_year, null);

            ListView yearListView = (ListView) schoolYearDialogView.findViewById(R.id.year_list);
            yearListView.setAdapter(new ClubMenuAdapter(UserZiliaoActivity.this, inflater, yearList, false));

            yearListView.setOnItemClickListener(new SchoolYearItemClickListener(this));

            // 默认显示中间的dialog
            AbDialogUtil.showDialog(schoolYearDialogView, Gravity.CENTER);
            break;
        case R.id.avatar_layout:
            showChoiceDialog(CropType.need_crop_use_cropimage);
            break;
        case R.id.nickname_layout:
            // Each text field opens RegisterDetailActivity with a label in "type" and its own
            // code, used both as "typeCode" and as the request code that onActivityResult matches.
            intent.putExtra("type", "昵称");
            intent.putExtra("typeCode", 10081);
            intent.setClass(UserZiliaoActivity.this, RegisterDetailActivity.class);
            startActivityForResult(intent, 10081);
            break;
        case R.id.real_name_layout:
            intent.putExtra("type", "姓名");
            intent.putExtra("typeCode", 11091);
            intent.setClass(UserZiliaoActivity.this, RegisterDetailActivity.class);
            startActivityForResult(intent, 11091);
            break;
        case R.id.phone_layout:
            // The phone row only shows a message; the phone sent on save comes from the inherited
            // user.
            showToast(MessageStrings.notModifiable);
            break;
        case R.id.qq_layout:
            intent.putExtra("type", "qq");
            intent.putExtra("typeCode", 10090);
            intent.setClass(UserZiliaoActivity.this, RegisterDetailActivity.class);
            startActivityForResult(intent, 10090);
            break;
        case R.id.short_phone_layout:
            intent.putExtra("type", "短号");
            intent.putExtra("typeCode", 10089);
            intent.setClass(UserZiliaoActivity.this, RegisterDetailActivity.class);
            startActivityForResult(intent, 10089);
            break;
        case R.id.class_layout:
            intent.putExtra("type", "班级");
            intent.putExtra("typeCode", 10072);
            intent.setClass(UserZiliaoActivity.this, RegisterDetailActivity.class);
            startActivityForResult(intent, 10072);
            break;
        case R.id.weixin_layout:
            intent.putExtra("type", "微信");
            intent.putExtra("typeCode", 10091);
            intent.setClass(UserZiliaoActivity.this, RegisterDetailActivity.class);
            startActivityForResult(intent, 10091);
            break;
        case R.id.birthday_layout:
            showBirthdayDialog();
            break;
        case R.id.region_layout:
            showRegionDialog();
            break;
        case R.id.sex_layout:
            // The three options send their clicks back into this method, reaching the man, woman
            // and no_point cases below.
            sexDialogView = inflater.inflate(R.layout.user_sex, null);
            sexDialogView.findViewById(R.id.man).setOnClickListener(this);
            sexDialogView.findViewById(R.id.woman).setOnClickListener(this);
            sexDialogView.findViewById(R.id.no_point).setOnClickListener(this);
            AbDialogUtil.showDialog(sexDialogView, Gravity.CENTER);
            break;
        case R.id.man:
            // The choice is kept only in sex and its row; it is copied into editedUser when
            // ringhtClick saves.
            sex = 0;
            sexText.setText("男");
            sexIcon.setImageResource(R.drawable.male);
            AbDialogUtil.removeDialog(context);
            break;
        case R.id.woman:
            sex = 1;
            sexText.setText("女");
            sexIcon.setImageResource(R.drawable.female);
            AbDialogUtil.removeDialog(context);
            break;
        case R.id.no_point:
            sex = 2;
            sexText.setText("保密");
            sexIcon.setImageResource(R.drawable.mibao);
            AbDialogUtil.removeDialog(context);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initViews, because initViews reads currentUser, yearItems and
        // schoolId, which initData sets.
        setGCContentView(R.layout.activity_user_ziliao);

        setupTitle();
        initData();
        initViews();
    }

    @Override
    public void ringhtClick() {
        // The entrance year is read from the label, so a year picked in the list dialog is sent
        // even though it isn't written to editedUser in the code here.
        String schoolYear = schoolYearText.getText() + "";

        // The checks run in order and only the first failure is shown: nickname, then QQ (empty or
        // "0"), then school (empty or "0").
        if (StringUtils.isEmpty2(nickname)) {
            showToast("昵称必填");
        } else if (StringUtils.isEmpty2(qq) || qq.equals("0")) {
            showToast("QQ必填");
        } else if (StringUtils.isEmpty2(schoolId) || schoolId.equals("0")) {
            showToast("学校必选");
        } else {
            // 设置用户性别
            editedUser.setSex(sex);

            // Only a newly cropped local avatar is sent; a stored remote image sends an empty
            // path.
            String imagePath = "";
            if (editedUser.getImg() != null && editedUser.getImg().startsWith("file:///")) {
                imagePath = editedUser.getImg() + "";
            }

            // Values come from the activity fields rather than editedUser. The exception is the
            // phone, which comes from user, and the birthday, which editedUser holds in seconds.
            UserApi.editInformation(app.getHttpUtils(), userId, imagePath, nickname, sex + "", "", schoolId, "", "2",
                    schoolYear, realName, editedUser.getBirth(), user.getPhone(), qq, weixin, region_id, shortPhone, "",
                    className, collegeId + "", new UserInfoUpdateResponseHandler(UserZiliaoActivity.this));
        }
    }

}
