/*
 * Builds the form that publishes a new club activity or edits an existing one, depending on
 * whether the launching intent carries an ActiveBean under "bean". Three text watchers and
 * checkSubmitState grey out or enable the submit button as the fields fill. Two lazily built
 * dialogs and a popup share the activity's fields: the time picker dialog reads and writes the
 * month/day/hour/minute indices, and the type popup lists typeNames. onClick is the single
 * dispatcher for form taps, dialog buttons and dynamically created tag buttons. From there the
 * activity either hands everything to a sign-up details screen or calls ActiveApi to apply for or
 * edit the activity.
 */
package com.caltenia.club.activitys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.caltenia.club.R;
import com.caltenia.club.adapter.ClubMenuAdapter;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.dialog.CustomDialog;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.caltenia.club.lib.util.AbDateUtil;
import com.caltenia.club.lib.util.AbViewUtil;
import com.caltenia.club.lib.util.LogUtil;
import com.caltenia.club.lib.util.StringUtils;
import com.caltenia.club.model.ActiveBean;
import com.caltenia.club.model.ActiveZhuantiListBean;
import com.caltenia.club.model.ZhuantiBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 发布活动
 */
public class AddActiveActivity extends BaseActivity implements TextWatcher {
    /**
     * Tag passed to LogUtil for the dialog creation messages.
     */
    private String logTag = "AddActiveActivity";
    /**
     * Logged-in user's id as text, or an empty string when there is no user or the id is not
     * positive; sent with every ActiveApi request.
     */
    private String userId;
    private String shetuanId;
    private String shetuanFace = "";
    private String shetuanName = "";
    /**
     * Image path supplied by the launching intent. Preview treats it as a URL when it starts with
     * "http", and otherwise as a local file path.
     */
    private String iconPath;
    /**
     * Second image path from the intent; whether it is empty, and whether it equals iconPath,
     * decides which ActiveApi argument carries the image.
     */
    private String realIconPath;

    private AbHttpUtils httpUtils;
    private CustomDialog publishDialog;
    private View publishDialogView;

    private EditText titleEdit;
    TextView typeText;
    TextView startTimeText,endTimeText;
    /**
     * Id of the chosen activity type, the value sent to the server; typeText only shows the
     * matching name.
     */
    String activeType = "";
    private EditText addressEdit,contentEdit;
    private LinearLayout signupLayout;
    private CheckBox signupCheckBox;
    /**
     * Every tag shown as a toggle button, selected or not; selectedTags holds the at most four
     * that are checked.
     */
    List<String> allTags;
    private List<String> selectedTags;
    private LinearLayout tagContainer;
    private List<ToggleButton> tagButtons;
    private Button submitButton;

    private View timePickerView;
    CustomDialog timeDialog;
    /**
     * Start and end as milliseconds since the epoch; every request and intent sends them divided
     * by 1000, as seconds.
     */
    long startMillis = 0;
    long endMillis = 0;
    /**
     * Tells showTimePicker which stored time to load into the pickers; onClick sets it before
     * every opening of the time dialog.
     */
    boolean pickingStartTime = true;
    NumberPicker monthPicker,dayPicker,hourPicker,minutePicker;
    Button timeConfirmButton;
    /**
     * Picker indices rather than calendar values: month 0-11 and day 0-30 are zero-based, hour
     * 0-23 and minute 0-59. A month of -1 makes the opposite side's values load instead.
     */
    int startMonth = 0,endMonth = 0,startDay = 0,endDay = 0,startHour = 0,endHour = 0,startMinute = 0,endMinute = 0;
    /**
     * Year taken when the picker is first built; only the February leap-year check uses it.
     */
    int currentYear;
    /**
     * One-based month numbers held as strings, so lookups use String.valueOf(monthIndex + 1).
     */
    List<String> longMonths;
    List<String> shortMonths;

    private View popupView;
    PopupWindow popupWindow;
    private ListView popupListView;
    /**
     * Parallel lists: index i in both describes the same ZhuantiBean, so a position chosen in the
     * type popup maps to its id.
     */
    List<String> typeNames = new ArrayList<String>();
    List<String> typeIds = new ArrayList<String>();

    /**
     * Non-null only in edit mode; it switches validation, the content source and applyActive
     * versus editActive.
     */
    ActiveBean activeBean;
    String activeId;

    /**
     * Views must exist before initData, because edit mode writes into them through fillActiveInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGCContentView(R.layout.add_active);

        initUser();

        initViews();

        initData();
    }

    /**
     * Resolves userId from the base activity's user, falling back to an empty string.
     */
    private void initUser() {
        // 初始化用户信息
        if (user != null && user.getUser_id() > 0) {
            userId = user.getUser_id() + "";
        } else {
            userId = "";
        }
    }

    /**
     * Looks up the form views and routes their taps to this activity's onClick. It finishes by
     * building, but not showing, the time picker so that its views exist later.
     */
    private void initViews() {

        titleEdit = (EditText) findViewById(R.id.title_edit);
        typeText = (TextView) findViewById(R.id.activity_type_text);
        startTimeText = (TextView) findViewById(R.id.start_time_text);
        endTimeText = (TextView) findViewById(R.id.end_time_text);
        addressEdit = (EditText) findViewById(R.id.address_edit);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        signupLayout = (LinearLayout) findViewById(R.id.signup_layout);
        signupCheckBox = (CheckBox) findViewById(R.id.signup_checkbox);
        tagContainer = (LinearLayout) findViewById(R.id.tag_container_layout);
        submitButton = (Button) findViewById(R.id.submit_button);

        typeText.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        signupLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so the button has to be made unclickable
        // after the listener is attached, or it would start out active.
        submitButton.setClickable(false);

        allTags = new ArrayList<String>();
        selectedTags = new ArrayList<String>();
        tagButtons = new ArrayList<ToggleButton>();

        // Only these three edits trigger checkSubmitState on their own; the type and time texts
        // are re-checked only when something else calls that method.
        addressEdit.addTextChangedListener(this);
        titleEdit.addTextChangedListener(this);
        contentEdit.addTextChangedListener(this);

        showTimePicker();
    }

    /**
     * Greys out the button and turns off its clicks; the colours give the visual cue.
     */
    private void disableSubmit(){
        submitButton.setClickable(false);
        submitButton.setBackgroundResource(R.drawable.button_normal);
        submitButton.setTextColor(getResources()
                .getColor(R.color.gc_text_gray_2b));
    }

    private void enableSubmit(){
        submitButton.setClickable(true);
        submitButton.setBackgroundResource(R.drawable.red_background);
        submitButton.setTextColor(getResources().getColor(R.color.gc_white));
    }

    /**
     * Tests the six required fields in form order and stops at the first empty one, so the button
     * is enabled only when all six have text.
     */
    final void checkSubmitState(){
        // Concatenating with "" turns the CharSequence from getText into a String for StringUtils.
        String str0 = "" + titleEdit.getText();
        if(StringUtils.isEmpty2(str0)){
            disableSubmit();
            return;
        }
        str0 = "" + typeText.getText();
        if(StringUtils.isEmpty2(str0)){
            disableSubmit();
            return;
        }
        str0 = "" + startTimeText.getText();
        if(StringUtils.isEmpty2(str0)){
            disableSubmit();
            return;
        }
        str0 = "" + endTimeText.getText();
        if(StringUtils.isEmpty2(str0)){
            disableSubmit();
            return;
        }
        str0 = "" + addressEdit.getText();
        if(StringUtils.isEmpty2(str0)){
            disableSubmit();
            return;
        }
        str0 = "" + contentEdit.getText();
        if(StringUtils.isEmpty2(str0)){
            disableSubmit();
            return;
        }
        enableSubmit();
    }

    /**
     * Reads the intent extras, loads the type list from the app cache or the server, then prefills
     * either the edit fields or today's date indices. It ends by requesting the tag list.
     */
    private void initData() {
        httpUtils = app.getHttpUtils();

        Intent dataIntent = getIntent();
        shetuanId = dataIntent.getStringExtra("shetuan_id");
        // A missing club id ends the screen, because every request below needs it.
        if(StringUtils.isEmpty(shetuanId)){
            showToast("缺少参数");
            finish();
        }
        shetuanFace = dataIntent.getStringExtra("shetuan_face");
        shetuanName = dataIntent.getStringExtra("shetuan_name");

        iconPath = dataIntent.getStringExtra("icon_path");
        realIconPath = dataIntent.getStringExtra("real_icon_path");

        // The app-level cache avoids a network call. If it is null or empty, the list is requested
        // through ActiveZhuantiLoadHandler.
        ActiveZhuantiListBean activeZhuantiListBean = app.getActiveZhuantiList();
        if (activeZhuantiListBean == null
                || activeZhuantiListBean.getList() == null||activeZhuantiListBean.getList().size()<=0) {
            ActiveApi.getSpecialActiveList(httpUtils, "", new ActiveZhuantiLoadHandler(this));// 获取活动类型数据
        }else{
            // Filling only while typeNames is empty keeps a second pass from adding duplicate
            // names and ids.
            if (typeNames == null || typeNames.size() <= 0) {
                ArrayList<ZhuantiBean>  list = activeZhuantiListBean.getList();
                ZhuantiBean zhuantiBean;
                String name,typeId;
                int j = list.size();
                for(int i=0;i<j;i++){
                    zhuantiBean = list.get(i);
                    typeId = "" + zhuantiBean.getId();
                    name = zhuantiBean.getName();

                    typeNames.add(name);
                    typeIds.add(typeId);
                }
            }
        }

        // The presence of this extra is what puts the screen into edit mode.
        Serializable serializable = dataIntent.getSerializableExtra("bean");
        if(serializable != null){

            activeBean =  (ActiveBean)serializable;
            activeId = dataIntent.getStringExtra("active_id");

            fillActiveInfo(activeZhuantiListBean);

            setTitle("修改发布", "", "", true, true, false);

            // In edit mode the content box shows a fixed notice and is disabled. Submission
            // therefore takes the content from activeBean, and the 20-character minimum is
            // skipped. This runs after fillActiveInfo, so it replaces the content that method
            // wrote.
            contentEdit.setText("活动内容请登录示例平台官网进行修改");
            contentEdit.setEnabled(false);
        }else{
            setTitle("活动发布", "", "", true, true, false);

            // New activities start both pickers at the current moment.
            Calendar calendar = Calendar.getInstance();//日历对象
            startMonth = calendar.get(Calendar.MONTH);
            // DAY_OF_MONTH is one-based but the day picker's index is zero-based, e.g. the 15th
            // becomes index 14. Calendar.MONTH is already zero-based and is used unchanged.
            startDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            startHour = calendar.get(Calendar.HOUR_OF_DAY);
            startMinute = calendar.get(Calendar.MINUTE);
            endMonth = calendar.get(Calendar.MONTH);
            endDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            endHour = calendar.get(Calendar.HOUR_OF_DAY);
            endMinute = calendar.get(Calendar.MINUTE);
        }

        // The tag list is requested in both modes, after any edit tags have been added locally.
        ActiveApi.getActiveTagList(app.getHttpUtils(), userId, new AddActiveTagLoadHandler(this));// 获取选择标签数据
    }

    /**
     * Builds the publish/preview/cancel confirmation on first use and reuses it afterwards. Its
     * three buttons route to onClick's preview_text, publish_text and cancel_text cases.
     */
    private void initPublishDialog(){
        if (publishDialogView == null) {
            publishDialogView = inflater.inflate(R.layout.dialog_tips_second,
                    null);

            TextView titleTextView = (TextView) publishDialogView
                    .findViewById(R.id.tips_title_text);
            titleTextView.setText("是否发布");

            TextView publishTextView = (TextView) publishDialogView
                    .findViewById(R.id.publish_text);
            TextView previewTextView = (TextView) publishDialogView
                    .findViewById(R.id.preview_text);
            TextView cancelTextView = (TextView) publishDialogView
                    .findViewById(R.id.cancel_text);

            publishTextView.setOnClickListener(this);
            previewTextView.setOnClickListener(this);
            cancelTextView.setOnClickListener(this);
        }

        // The dialog is created once around the inflated view and centred on the screen.
        if (publishDialog == null) {
            publishDialog = new CustomDialog(this, R.style.DialogTheme4,
                    publishDialogView);
            Window dialogWindow = publishDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow
                    .getAttributes();
            lp.gravity = Gravity.CENTER;
            publishDialog.onWindowAttributesChanged(lp);
            publishDialog.setCancelable(true);
            LogUtil.debugD(logTag, "dialog_next_bu===null");
        }
    }

    /**
     * Rebuilds the tag area from allTags: rows of five equal-weight toggle buttons, with a final
     * row that holds the leftovers, the "+" add button and a spacer. For example, 7 tags give one
     * row of 5, then a row of 2 toggles, "+" and a spacer of weight 2.
     */
    @SuppressWarnings("deprecation")
    final void refreshTagViews() {
        String tag;
        LinearLayout rowLayout;

        ArrayList<Button> tempButtons = new ArrayList<Button>();
        ArrayList<Button> buttons = new ArrayList<Button>();

        // Discards the old rows first, so repeated calls never stack duplicate buttons.
        tagContainer.removeAllViews();
        tagButtons.clear();

        int j;
        int count = 0;
        // count tracks how many toggles are waiting in tempButtons for the current row.
        for (int i = 0, length = allTags.size(); i < length; i++) {
            tag = allTags.get(i) + "";
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, AbViewUtil.dip2px(this, 28));
            params.setMargins(8, 4, 8, 4);
            params.gravity = Gravity.CENTER;
            params.weight = 1.0f;

            count++;

            ToggleButton toggleButton = (ToggleButton) (inflater.inflate(
                    R.layout.service_filter_item, null));

            // Checks the button when its text equals any selected tag, comparing with equals
            // across the whole selection.
            boolean isChecked = false;
            for (j = 0; j < selectedTags.size(); j++) {
                if (selectedTags.get(j).equals(tag)) {
                    isChecked = true;
                }
            }

            if (isChecked) {
                toggleButton.setChecked(true);
            }

            toggleButton.setTextOff(tag);
            toggleButton.setTextOn(tag);
            toggleButton.setText(tag);

            // Tag ids start one above 0x9001 (the first tag gets 0x9002), so a toggle never
            // matches the "+" case in onClick and always reaches its default branch.
            toggleButton.setId(0x9001 + i + 1);
            toggleButton.setOnClickListener(this);
            toggleButton.setLayoutParams(params);
            toggleButton.setBackgroundResource(R.drawable.filter_button_bg);

            tempButtons.add(toggleButton);
            buttons.add(toggleButton);

            // Five toggles fill a row; count goes back to 0 so the next tag starts a new row.
            if (count >= 5) {
                LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        AbViewUtil.dip2px(this, 32));
                rowLayoutParams.setMargins(8, 4, 8, 4);
                rowLayout = new LinearLayout(this);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowLayoutParams);

                for (Button btn : tempButtons) {
                    rowLayout.addView(btn);
                }
                tagContainer.addView(rowLayout);
                tempButtons.clear();
                count = 0;
            }
        }

        // Leftover toggles mean the tag count is not a multiple of five; "+" joins them on the
        // last row.
        if (!tempButtons.isEmpty()) {
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AbViewUtil.dip2px(this, 32));
            // The margins are raw pixels, unlike the row height, which dip2px converts.
            rowLayoutParams.setMargins(13, 5, 13, 5);
            rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setLayoutParams(rowLayoutParams);

            for (Button btn : tempButtons) {
                rowLayout.addView(btn);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, AbViewUtil.dip2px(this, 28));
            params.setMargins(8, 4, 8, 4);

            Button tagButton = (Button) (inflater.inflate(
                    R.layout.service_filter_item2, null));

            params.gravity = Gravity.CENTER;
            params.weight = 1.0f;
            // The "+" button takes one of the five slots. Here count becomes the leftovers plus
            // one, e.g. 2 leftovers give count 3.
            count++;

            tagButton.setText("+");
            tagButton.getPaint().setFakeBoldText(true);
            tagButton.setOnClickListener(this);
            tagButton.setId(0x9001);
            tagButton.setLayoutParams(params);
            tagButton
                    .setTextColor(getResources().getColor(R.color.gc_red));
            tagButton.setBackgroundResource(R.drawable.yellow2_bg);
            rowLayout.addView(tagButton);

            // The spacer takes the weight of the empty slots, so every button keeps the width of
            // one fifth of the row. With count 3 the spacer gets weight 2 and horizontal margins
            // of 10.
            j = 5 - count;
            if (j > 0) {
                View v = new View(this);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        0, 10);

                params2.setMargins(5 * j, 2, 5 * j, 2);
                params2.weight = j;
                v.setLayoutParams(params2);

                rowLayout.addView(v);
            }

            tagContainer.addView(rowLayout);
            tempButtons.clear();
        } else {
            // No leftovers, including the case of no tags at all: a row of its own holds "+" and a
            // weight-4 spacer, keeping "+" at one fifth of the width.
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AbViewUtil.dip2px(this, 32));
            rowLayoutParams.setMargins(13, 5, 13, 5);
            rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setLayoutParams(rowLayoutParams);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, AbViewUtil.dip2px(this, 28));
            params.setMargins(8, 4, 8, 4);
            params.weight = 1.0f;
            params.gravity = Gravity.CENTER;

            Button tagButton = (Button) (inflater.inflate(
                    R.layout.service_filter_item2, null));
            tagButton.setText("+");
            tagButton.getPaint().setFakeBoldText(true);
            tagButton.setOnClickListener(this);
            tagButton.setId(0x9001);

            tagButton.setTextColor(getResources().getColor(R.color.gc_red));
            tagButton.setBackgroundResource(R.drawable.yellow2_bg);
            tagButton.setLayoutParams(params);

            rowLayout.addView(tagButton);

            View v = new View(this);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    0, 10);
            params2.setMargins(20, 2, 20, 2);
            params2.weight = 4.0f;
            v.setLayoutParams(params2);
            rowLayout.addView(v);

            tagContainer.addView(rowLayout);
        }
    }

    /**
     * The first call builds the labels, pickers and confirm/cancel listeners. Each later call
     * loads the stored start or end indices into the pickers, as pickingStartTime selects, and
     * caps the day range for that month. The dialog is created here on first need, so callers can
     * show timeDialog right after.
     */
    public void showTimePicker(){
        if (timePickerView == null) {
            // Month labels are zero-padded two-digit numbers: index 8 gives "09月" and index 9
            // gives "10月", because the shown number is i + 1.
            String[] monthsName = new String[12];
            for (int i = 0; i < 12; i++) {
                if (i >= 9) {
                    monthsName[i] = (i + 1) + "月";
                } else {
                    monthsName[i] = "0" + (i + 1) + "月";
                }
            }
            // Day labels follow the same one-based padding for 31 entries; the picker's maximum
            // later hides the days a month lacks.
            String[] daysName = new String[31];
            for (int i = 0; i < 31; i++) {
                if (i >= 9) {
                    daysName[i] = (i + 1) + "日";
                } else {
                    daysName[i] = "0" + (i + 1) + "日";
                }
            }
            // Hours and minutes show the index itself, so padding stops at 10 rather than 9.
            String[] hoursName = new String[24];
            for (int i = 0; i < 24; i++) {
                if (i >= 10) {
                    hoursName[i] = i + "时";
                } else {
                    hoursName[i] = "0" + i + "时";
                }
            }
            String[] minutesName = new String[60];
            for (int i = 0; i < 60; i++) {
                if (i >= 10) {
                    minutesName[i] = i + "分";
                } else {
                    minutesName[i] = "0" + i + "分";
                }
            }

            Calendar calendar = Calendar.getInstance();//日历对象
            currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calendar.get(Calendar.MINUTE);

            // Months with 31 days and with 30 days, one-based; February is the month in neither
            // list.
            String[] longMonthsArray = new String[]{"1","3","5","7","8","10","12"};
            String[] shortMonthsArray = new String[]{"4","6","9","11"};

            longMonths = Arrays.asList(longMonthsArray);
            shortMonths = Arrays.asList(shortMonthsArray);

            timePickerView = inflater.inflate(
                    R.layout.dialog_choice_date,
                    null);
            monthPicker = (NumberPicker) timePickerView
                    .findViewById(R.id.month_picker);
            dayPicker = (NumberPicker) timePickerView
                    .findViewById(R.id.day_picker);
            hourPicker = (NumberPicker) timePickerView
                    .findViewById(R.id.hour_picker);
            minutePicker = (NumberPicker) timePickerView
                    .findViewById(R.id.minute_picker);

            // Blocking descendant focus stops the picker's inner text field from taking focus, so
            // values are changed only by scrolling.
            monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            AbViewUtil.setNumberPickerDivider(this, monthPicker, R.color.gc_red,2);
            AbViewUtil.setNumberPickerDivider(this, dayPicker, R.color.gc_red,2);
            AbViewUtil.setNumberPickerDivider(this, hourPicker, R.color.gc_red,2);
            AbViewUtil.setNumberPickerDivider(this, minutePicker, R.color.gc_red,2);

            Button confirmButton = (Button) timePickerView.findViewById(R.id.confirm_button);
            Button cancelButton = (Button) timePickerView.findViewById(R.id.cancel_button);
            timeConfirmButton = (Button) timePickerView.findViewById(R.id.confirm_font_button);

            // The labels are set while the range is still the default, and the maximum is then
            // widened to the array length minus one so that each index has exactly one label.
            monthPicker.setDisplayedValues(monthsName);
            dayPicker.setDisplayedValues(daysName);
            hourPicker.setDisplayedValues(hoursName);
            minutePicker.setDisplayedValues(minutesName);

            monthPicker.setMaxValue(monthsName.length-1);
            dayPicker.setMaxValue(daysName.length-1);
            hourPicker.setMaxValue(hoursName.length-1);
            minutePicker.setMaxValue(minutesName.length-1);

            monthPicker.setMinValue(0);
            dayPicker.setMinValue(0);
            hourPicker.setMinValue(0);
            minutePicker.setMinValue(0);

            // The month picker's scroll listener and the confirm/cancel listeners are separate
            // classes that receive this activity. The confirm listener is also given the four
            // label arrays.
            monthPicker.setOnScrollListener(new DayPickerScrollListener(this));

            confirmButton.setOnClickListener(new DateConfirmClickListener(this, monthsName, daysName,
                    hoursName, minutesName));
            cancelButton.setOnClickListener(new DatePickerCancelListener(this));
        }else{
            // Reopening for the start time: if startMonth is -1 the end values are loaded instead;
            // otherwise the stored start values are.
            if(pickingStartTime){
                timeConfirmButton.setText("活动开始时间");
                if(startMonth == -1){
                    monthPicker.setValue(endMonth);

                    // The clamp tests the day the picker currently shows from its previous
                    // opening, not the stored day, before the new maximum is applied.
                    int currentDay = dayPicker.getValue();
                    // The maximum index is the month length minus one: 30 for 31-day months, 29
                    // for 30-day months, and 28 or 27 for February in a leap or common year.
                    if(longMonths.contains(String.valueOf(endMonth+1))){
                        dayPicker.setMaxValue(30);
                    }else if(shortMonths.contains(String.valueOf(endMonth+1))){
                        if(currentDay >= 30){
                            endDay = 29;
                        }
                        // Example: April is index 3, and "4" is in shortMonths; a picker showing
                        // index 30 (the 31st) sets the stored day to 29 (the 30th), and the
                        // maximum becomes 29.
                        dayPicker.setMaxValue(29);
                    }else if(AbDateUtil.isLeapYear(currentYear)){
                        if(currentDay >= 29){
                            endDay = 28;
                        }
                        dayPicker.setMaxValue(28);
                    }else{
                        if(currentDay >= 28){
                            endDay = 27;
                        }
                        dayPicker.setMaxValue(27);
                    }
                    // Setting the value after the maximum keeps it inside the range just chosen.
                    dayPicker.setValue(endDay);
                    hourPicker.setValue(endHour);
                    minutePicker.setValue(endMinute);
                }else{
                    monthPicker.setValue(startMonth);

                    int currentDay = dayPicker.getValue();
                    if(longMonths.contains(String.valueOf(startMonth+1))){
                        dayPicker.setMaxValue(30);
                    }else if(shortMonths.contains(String.valueOf(startMonth+1))){
                        if(currentDay >= 30){
                            startDay = 29;
                        }
                        dayPicker.setMaxValue(29);
                    }else if(AbDateUtil.isLeapYear(currentYear)){
                        if(currentDay >= 29){
                            startDay = 28;
                        }
                        dayPicker.setMaxValue(28);
                    }else{
                        if(currentDay >= 28){
                            startDay = 27;
                        }
                        dayPicker.setMaxValue(27);
                    }
                    dayPicker.setValue(startDay);
                    hourPicker.setValue(startHour);
                    minutePicker.setValue(startMinute);
                }
            }else{
                // The end-time branch mirrors the start branch with the roles swapped: an endMonth
                // of -1 loads the start values.
                timeConfirmButton.setText("活动结束时间");
                if (endMonth == -1) {
                    monthPicker.setValue(startMonth);
                    int currentDay = dayPicker.getValue();
                    if(longMonths.contains(String.valueOf(startMonth+1))){
                        dayPicker.setMaxValue(30);
                    }else if(shortMonths.contains(String.valueOf(startMonth+1))){
                        if(currentDay >= 30){
                            startDay = 29;
                        }
                        dayPicker.setMaxValue(29);
                    }else if(AbDateUtil.isLeapYear(currentYear)){
                        if(currentDay >= 29){
                            startDay = 28;
                        }
                        dayPicker.setMaxValue(28);
                    }else{
                        if(currentDay >= 28){
                            startDay = 27;
                        }
                        dayPicker.setMaxValue(27);
                    }
                    dayPicker.setValue(startDay);
                    hourPicker.setValue(startHour);
                    minutePicker.setValue(startMinute);
                } else {
                    monthPicker.setValue(endMonth);

                    int currentDay = dayPicker.getValue();
                    if(longMonths.contains(String.valueOf(endMonth+1))){
                        dayPicker.setMaxValue(30);
                    }else if(shortMonths.contains(String.valueOf(endMonth+1))){
                        if(currentDay >= 30){
                            endDay = 29;
                        }
                        dayPicker.setMaxValue(29);
                    }else if(AbDateUtil.isLeapYear(currentYear)){
                        if(currentDay >= 29){
                            endDay = 28;
                        }
                        dayPicker.setMaxValue(28);
                    }else{
                        if(currentDay >= 28){
                            endDay = 27;
                        }
                        dayPicker.setMaxValue(27);
                    }
                    dayPicker.setValue(endDay);
                    hourPicker.setValue(endHour);
                    minutePicker.setValue(endMinute);
                }
            }
        }

        // Created once around the picker view and anchored at the bottom left; later calls reuse
        // it.
        if(timeDialog == null){
            timeDialog = new CustomDialog(this,R.style.DialogTheme5,timePickerView);
            Window dialogWindow = timeDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.LEFT|Gravity.BOTTOM;
            timeDialog.onWindowAttributesChanged(lp);
            timeDialog.setCancelable(true);
            LogUtil.debugD(logTag, "dialog_time_choice===null");
        }
    }

    /**
     * Handles only the tag screen's result. Request code 11095 matches the startActivityForResult
     * call in onClick's add-tag case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11095:// 请求标签码
                    allTags.add(data.getStringExtra("result") + "");
                    // The new tag is always listed, but it is selected only while fewer than four
                    // are selected, matching the four-tag limit in onClick.
                    if (selectedTags.size() < 4)
                        selectedTags.add(data.getStringExtra("result") + "");
                    refreshTagViews();
                    break;
            }
        }
    }

    @Override
    public void ringhtClick() {

    }

    /**
     * Single dispatcher for the form views, the publish dialog's buttons and the generated tag
     * buttons. The tag buttons have no layout id and are told apart by their numeric id or their
     * type.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.activity_type_text:
                showTypePopup(v);
                break;
            // pickingStartTime is set before showTimePicker, because that method reads the flag to
            // choose which stored time to load.
            case R.id.start_time_text:
                pickingStartTime = true;
                showTimePicker();
                timeDialog.show();
                break;
            case R.id.end_time_text:
                pickingStartTime = false;
                showTimePicker();
                timeDialog.show();
                break;
            // Validates the fields in form order and stops at the first failure with a toast. The
            // start may equal the end but may not come after it.
            case R.id.submit_button: {
                String str0 = "" + titleEdit.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请输入活动主题");
                    return;
                }
                str0 = ""+typeText.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请选择活动类型");
                    return;
                }
                str0 = ""+startTimeText.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请选择活动开始时间");
                    return;
                }
                str0 = ""+endTimeText.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请选择活动结束时间");
                    return;
                }
                if(startMillis>endMillis){
                    showToast("活动时间选择错误");
                    return;
                }
                str0 = ""+addressEdit.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请输入活动地址");
                    return;
                }
                str0 = ""+contentEdit.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请输入活动介绍");
                    return;
                }
                // The 20-character minimum applies only to new activities, because in edit mode
                // the box holds the fixed notice.
                if(str0.length()<20&&activeBean==null){
                    showToast("输入的活动介绍不能少于20个字！");
                    return;
                }

                // List.toString gives "[a, b]", and stripping spaces and brackets yields "a,b".
                // Spaces inside a tag are removed too, e.g. "[run, hike day]" becomes
                // "run,hikeday", and an empty list becomes "".
                String  tags = selectedTags.toString().
                        replaceAll(" ","").
                        replace("[","").
                        replace("]","");
                // With sign-up enabled, the form values go to the sign-up details screen instead
                // of being published here. Otherwise the publish confirmation dialog opens.
                if(signupCheckBox.isChecked()){
                    Intent intent = new Intent(this,AddActiveBaomingXinxiActivity.class);
                    intent.putExtra("shetuan_id",shetuanId);
                    intent.putExtra("zhuti",""+titleEdit.getText());
                    intent.putExtra("leixing",activeType);
                    intent.putExtra("address",""+addressEdit.getText());
                    if(activeBean == null){
                        intent.putExtra("content", ""+contentEdit.getText());
                    }else{
                        intent.putExtra("content", activeBean.getContent()+"");
                    }
                    // Times leave as whole seconds: 1500000000999 ms becomes "1500000000".
                    intent.putExtra("startTime",""+(startMillis/1000));
                    intent.putExtra("endTime",""+(endMillis/1000));
                    intent.putExtra("tags_str",""+tags);
                    intent.putExtra("icon_path",""+iconPath);
                    intent.putExtra("real_icon_path",""+realIconPath);
                    intent.putExtra("address",""+addressEdit.getText());
                    intent.putExtra("shetuan_face",""+shetuanFace);
                    intent.putExtra("shetuan_name",""+shetuanName);

                    // In edit mode the original bean and id are passed along as well, so the next
                    // screen can tell an edit from a new activity.
                    if(activeBean != null){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", activeBean);
                        intent.putExtras(bundle);
                        intent.putExtra("active_id",activeId);
                    }

                    startActivity(intent);
                }else{
                    // The dialog must exist before show, so initPublishDialog builds it on first
                    // use.
                    initPublishDialog();
                    publishDialog.show();
                }

                break;
            }
            // Builds a throwaway ActiveBean from the form and opens the detail screen in preview
            // mode; nothing is sent to the server. The local variable hides the field, so the
            // field is reached through this.activeBean.
            case R.id.preview_text: {
                ActiveBean activeBean = new ActiveBean();

                String str0 = "" + titleEdit.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请输入活动主题");
                    return;
                }
                str0 = "" + typeText.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请选择活动类型");
                    return;
                }
                str0 = "" + startTimeText.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请选择活动开始时间");
                    return;
                }
                str0 = "" + endTimeText.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请选择活动结束时间");
                    return;
                }
                if(startMillis>endMillis){
                    showToast("活动时间选择错误");
                    return;
                }
                str0 = "" + addressEdit.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请输入活动地址");
                    return;
                }
                str0 = "" + contentEdit.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请输入活动介绍");
                    return;
                }

                activeBean.setName(""+titleEdit.getText());
                activeBean.setAddress(""+addressEdit.getText());
                // In edit mode the preview uses the stored content, because the content box only
                // holds the notice.
                if(this.activeBean == null){
                    activeBean.setContent(""+contentEdit.getText());
                }else{
                    activeBean.setContent(this.activeBean.getContent()+"");
                }
                activeBean.setStart_time(""+(startMillis/1000));
                activeBean.setEnd_time(""+(endMillis/1000));
                activeBean.setLogo(shetuanFace);
                activeBean.setShetuan_name(shetuanName);
                if(signupCheckBox.isChecked()){
                    activeBean.setCan_baoming(1);
                }else{
                    activeBean.setCan_baoming(0);
                }
                if(iconPath.startsWith("http")){
                    activeBean.setImg(iconPath);
                }else{
                    if(!StringUtils.isEmpty2(realIconPath)){
                        activeBean.setImg(realIconPath);
                    }else{
                        activeBean.setImg("file:///"+iconPath);
                    }
                }

                Intent intent = new Intent(this,ActiveDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("active_info", activeBean);
                bundle.putBoolean("ifYulan", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            // 预览后继续执行下一分支，关闭发布对话框
            case R.id.cancel_text:
                if (publishDialog != null) {
                    publishDialog.dismiss();
                }
                break;
            // Re-runs the submit validation, minus the 20-character rule, before sending. Handler
            // mode 0 marks a new application and mode 1 an edit.
            case R.id.publish_text: {
                String str0 = "" + titleEdit.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请输入活动主题");
                    return;
                }
                str0 = "" + typeText.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请选择活动类型");
                    return;
                }
                str0 = "" + startTimeText.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请选择活动开始时间");
                    return;
                }
                str0 = "" + endTimeText.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请选择活动结束时间");
                    return;
                }
                if(startMillis>endMillis){
                    showToast("活动时间选择错误");
                    return;
                }
                str0 = "" + addressEdit.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请输入活动地址");
                    return;
                }
                str0 = "" + contentEdit.getText();
                if(StringUtils.isEmpty2(str0)){
                    showToast("请输入活动介绍");
                    return;
                }

                // Same comma-joined tag string as in the submit case.
                String  tags = selectedTags.toString().
                        replaceAll(" ","").
                        replace("[","").
                        replace("]","");
                // A new activity goes to applyActive. Whether realIconPath is empty decides which
                // argument position iconPath fills; the other position gets "".
                if(activeBean == null){
                    if(!StringUtils.isEmpty2(realIconPath)){
                        ActiveApi.applyActive(httpUtils, userId, "" + titleEdit.getText(),
                                activeType,
                                "" + (startMillis/1000),
                                "" + (endMillis/1000),
                                "" + addressEdit.getText(),
                                "" + contentEdit.getText(), "", "", shetuanId, "0",
                                tags, "", "", "", iconPath,
                                new AddActiveSubmitHandler(this, 0));
                    }else{
                        ActiveApi.applyActive(httpUtils, userId, "" + titleEdit.getText(),
                                activeType,
                                "" + (startMillis / 1000),
                                "" + (endMillis / 1000),
                                "" + addressEdit.getText(),
                                "" + contentEdit.getText(), "", iconPath, shetuanId, "0",
                                tags,
                                "", "", "", "",
                                new AddActiveSubmitHandler(this, 0));
                    }
                }else{
                    if(!StringUtils.isEmpty2(realIconPath)){
                        // When realIconPath equals iconPath, the image argument is sent empty;
                        // when they differ, iconPath is sent in that position.
                        if(!realIconPath.equals(iconPath)){
                            ActiveApi.editActive(httpUtils, userId,activeId, "" + titleEdit.getText(),
                                    activeType,
                                    "" + (startMillis / 1000),
                                    "" + (endMillis / 1000),
                                    "" + addressEdit.getText(),
                                    activeBean.getContent()+"", "", "", shetuanId, "0",
                                    tags, "", "", "", iconPath,
                                    new AddActiveSubmitHandler(this, 1));
                        }else{
                            ActiveApi.editActive(httpUtils, userId,activeId, "" + titleEdit.getText(),
                                    activeType,
                                    "" + (startMillis / 1000),
                                    "" + (endMillis / 1000),
                                    "" + addressEdit.getText(),
                                    activeBean.getContent()+"", "", "", shetuanId, "0",
                                    tags, "", "", "", "",
                                    new AddActiveSubmitHandler(this, 1));
                        }
                    }else{
                        ActiveApi.editActive(httpUtils, userId,activeId, "" + titleEdit.getText(),
                                activeType,
                                "" + (startMillis / 1000),
                                "" + (endMillis / 1000),
                                "" + addressEdit.getText(),
                                activeBean.getContent()+"", "", iconPath, shetuanId, "0",
                                tags, "", "", "", "",
                                new AddActiveSubmitHandler(this, 1));
                    }
                }
                break;
            }
            // Tapping the row flips the checkbox, and only unchecking shows a toast.
            case R.id.signup_layout:
                boolean check = signupCheckBox.isChecked();
                if(check){
                    showToast("取消了报名");
                }
                signupCheckBox.setChecked(!check);
                break;

            // 标签按钮
            case 0x9001:
                // The "+" button. Adding is refused once four tags are selected; otherwise the tag
                // entry screen opens with request code 11095.
                if(selectedTags.size()<4){
                    Intent addIntent = new Intent(this, RegisterDetailActivity.class);
                    addIntent.putExtra("type", "标签");
                    addIntent.putExtra("typeCode", 11095);
                    startActivityForResult(addIntent, 11095);
                }else{
                    showToast("只能添加4个标签");
                }
                break;
            // Generated tag toggles land here because their ids match no case.
            default:
                if (v instanceof ToggleButton) {
                    // A ToggleButton has already switched its state by the time onClick runs, so
                    // this is the new state.
                    boolean isChecked = ((ToggleButton) v).isChecked();

                    String tag = ((ToggleButton) v).getText() + "";

                    if (isChecked) {
                        // Over the limit, the toggle is switched back off so the button matches
                        // selectedTags.
                        if (selectedTags.size() < 4) {
                            selectedTags.add(tag);
                        }else{
                            showToast("只能添加4个标签");
                            ((ToggleButton) v).setChecked(false);
                        }
                    } else {
                        // remove(Object) drops the first equal entry only.
                        selectedTags.remove(tag);
                    }
                }
                break;
        }
    }

    /**
     * The popup is built once from typeNames and shown just below the type text; the item click
     * listener receives this activity.
     */
    private void showTypePopup(View anchorView){
        if(popupWindow == null){
            popupView = inflater.inflate(R.layout.popup_activity_club_menu, null);
            popupListView = (ListView) popupView. findViewById(R.id.clup_menu_popup_list);
            ClubMenuAdapter adapter = new ClubMenuAdapter(this, inflater,
                    typeNames, false);
            popupListView.setAdapter(adapter);

            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Being focusable and touchable outside lets a tap elsewhere, or the back key, close
            // the popup.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // PopupWindow needs a background drawable for outside touches to dismiss it on older
            // platform levels, so an empty one is set.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            popupListView.setOnItemClickListener(new AddActiveItemClickListener(AddActiveActivity.this));
        }

        popupWindow.showAsDropDown(anchorView, 0, 1);
    }

    /**
     * Copies an existing activity into the form and fills selectedTags and allTags from its tags.
     * It also converts its second-based times into milliseconds and picker indices. A null list is
     * treated as empty, which leaves the type text blank.
     */
    private void fillActiveInfo(ActiveZhuantiListBean list){
        titleEdit.setText(""+activeBean.getName());

        // The type id comes from the bean; the loop below only looks up its display name.
        activeType = activeBean.getType()+"";

        ArrayList<ZhuantiBean>  dataList = list == null ? new ArrayList<ZhuantiBean>() : list.getList();
        ZhuantiBean zhuantiBean;
        String name,typeId;
        int j = dataList.size();
        for(int i=0;i<j;i++){
            zhuantiBean = dataList.get(i);
            typeId = zhuantiBean.getId()+"";
            name = zhuantiBean.getName();
            // typeText is set only when an id matches, so an id missing from the list leaves it
            // empty.
            if(activeType.equals(typeId)){
                typeText.setText(name);
            }
        }

        addressEdit.setText(""+activeBean.getAddress());
        contentEdit.setText(activeBean.getContent());
        if(activeBean.getCan_baoming() != 1){
            signupCheckBox.setChecked(false);
        }else{
            signupCheckBox.setChecked(true);
        }

        // The bean's tags are both listed and selected before the one rebuild of the tag area.
        String[] tagArray = activeBean.getTag();
        String tag;
        for(int i=0;i<tagArray.length;i++){
            tag = tagArray[i];
            selectedTags.add(tag);
            allTags.add(tag);
        }

        refreshTagViews();

        // A time that fails to parse abandons the rest of this block, leaving any later indices
        // and texts as they were.
        try{
            String startTime = activeBean.getStart_time();
            String endTime = activeBean.getEnd_time();

            // Server times are seconds: "1500000000" becomes 1500000000000 ms.
            startMillis = Long.parseLong(startTime)*1000;
            endMillis = Long.parseLong(endTime)*1000;

            Calendar calendar = Calendar.getInstance();
            // A start of 100000 ms or less leaves the calendar at the current moment, so the
            // picker indices come from now.
            if(startMillis>100000L){
                calendar.setTimeInMillis(startMillis);
            }
            startMonth = calendar.get(Calendar.MONTH);
            // Minus one converts the calendar day to the zero-based day picker index.
            startDay = calendar.get(Calendar.DAY_OF_MONTH)-1;
            startHour = calendar.get(Calendar.HOUR_OF_DAY);
            startMinute = calendar.get(Calendar.MINUTE);
            startTimeText.setText(AbDateUtil.getFormatYMDForType(startMillis, "yyyy年MM月dd日HH时mm分"));
            // The same calendar is reused, so an end of 100000 ms or less takes the start's
            // values, or the current moment if both were small.
            if(endMillis>100000L){
                calendar.setTimeInMillis(endMillis);
            }
            endMonth = calendar.get(Calendar.MONTH);
            endDay = calendar.get(Calendar.DAY_OF_MONTH)-1;
            endHour = calendar.get(Calendar.HOUR_OF_DAY);
            endMinute = calendar.get(Calendar.MINUTE);
            // The text is formatted from endMillis itself, even when the indices above fell back
            // to another time.
            endTimeText.setText(AbDateUtil.getFormatYMDForType(endMillis, "yyyy年MM月dd日HH时mm分"));
        }catch (Exception e){

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each edit in the three watched fields re-evaluates whether submit should be enabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkSubmitState();
    }
}
