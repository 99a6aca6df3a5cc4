/*
 * Base screen for the app's activities. onCreate registers it with the shared activity stack,
 * which onDestroy undoes, then reads the application and logged-in user and prepares default image
 * options and a themed progress dialog. setGCContentView puts a subclass layout inside a shared
 * frame whose title bar views are bound by initBaseTitle and routed through onClick to hooks that
 * subclasses can override. Other helpers drive the title bar, progress dialog, toasts, image
 * loader options and soft keyboard. For blurred backgrounds, gaosiMoHuBg hands off to a pre-draw
 * or image-load listener that ends in blur, and onResume starts a LoadFaceTextTask on a new
 * thread.
 */
package com.caltenia.club.lib.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caltenia.club.R;
import com.caltenia.club.app.GCApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.util.AbAppUtil;
import com.caltenia.club.lib.util.ActivityStackUtil;
import com.caltenia.club.lib.util.FastBlur;
import com.caltenia.club.model.UserBean;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public ImageLoader imageLoader;
    /**
     * Same object as this, set in onCreate; dissJianPan reads it, so it is null until onCreate has
     * run.
     */
    public BaseActivity context;
    /**
     * Package-visible so ImageLoadBlurListener can log under the same tag.
     */
    String TAG = "BaseActivity";

    public LayoutInflater inflater;
    public GCApplication app = null;
    public View titleView = null;
    public TextView title, right_btn, back_text;
    public ImageView back_btn;
    public UserBean user;
    public ImageView img_wenhao;
    public AnimationDrawable mLoadingAinm = null;
    public View mContentView = null;
    // 屏幕宽度与高度
    public int diaplayWidth = 320;
    public int diaplayHeight = 480;
    // 图片加载属性
    public DisplayImageOptions options;
    public AbDisplayMetrics mDisplayMetrics;
    public ImageView imageView1_pro = null;
    /**
     * Created once in onCreate and reused; its layout and window settings are applied each time
     * showProgressDialog sets it up.
     */
    public Dialog mProgressDialog;
    private String mProgressMessage = "请稍候...";

    public ActivityStackUtil activityStackUtil;


    /**
     * 高斯模糊抽取方法
     */
    @SuppressLint("NewApi")
    final void blur(Bitmap bkg, View view) {
        // Draws bkg at one tenth size into a small bitmap aligned with view, blurs that, and sets
        // the result as view's background, so the view must already be measured. Example: a
        // 300x200 view at left 0, top 50 gets a 30x20 overlay. The canvas shifts up by 5 and
        // scales by 0.1, so the part of bkg behind the view fills the overlay. A radius of 2 on
        // the reduced copy spreads about 20 pixels at full size.
        float radius = 2;
        float scaleFactor = 10;
        // The int cast truncates, so a measured width or height below 10 pixels gives a zero
        // dimension, which createBitmap rejects.
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor),
                (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Filtering smooths the tenfold downscale instead of sampling single pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        BitmapDrawable background = new BitmapDrawable(getResources(), overlay);

        int sdk = Build.VERSION.SDK_INT;
        // setBackground exists only from API 16; older versions fall back to
        // setBackgroundDrawable.
        if (sdk >= 16) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }


    /**
     * 高斯模糊
     */
    public void gaosiMoHuBg(final ImageView bg, final TextView mohu) {
        // Blur waits for the next pre-draw pass, so bg has been laid out and drawn before its
        // drawing cache is read.
        ViewTreeObserver observerBlur = bg.getViewTreeObserver();
        observerBlur.addOnPreDrawListener(new BlurOnPreDraw(this, bg, mohu));
    }

    public void gaosiMoHuBg(final ImageView bg, final TextView mohu, String uri, DisplayImageOptions options, int imgId) {
        // Loads uri into bg. The listener swaps in imgId on failure and schedules the blur after
        // success or failure, but not after cancellation.
        getImageLoader().displayImage(uri, bg, options, new ImageLoadBlurListener(this, bg, imgId, mohu));
    }




    /**
     * The three texts are set without null checks, so setGCContentView must have bound title,
     * right_btn and back_text first.
     */
    public void setTitle(String setTopTiltle, String setRightBtnTxt, String back_text, boolean isShowBack, boolean isRightBtn, boolean isShowBackText) {
        if (back_btn != null) {
            back_btn.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        }
        if (this.back_text != null) {
            this.back_text.setVisibility(isRightBtn ? View.VISIBLE : View.GONE);
        }

        if (this.right_btn != null) {
            this.right_btn.setVisibility(isShowBackText ? View.VISIBLE : View.GONE);
        }
        title.setText(setTopTiltle);
        right_btn.setText(setRightBtnTxt);
        this.back_text.setText(back_text);
    }


    public void setTopTiltle(String setTopTiltle) {
        // A null argument leaves the current title text unchanged.
        if (setTopTiltle != null) {
            title.setText(setTopTiltle);
        }

    }


    public void setTopTitleColor(int color) {
        // Needs titleView, which is assigned only by setGCContentView.
        titleView.setBackgroundColor(color);
    }

    public void setRightBtnTxt(String setRightBtnTxt) {
        if (right_btn != null) {
            right_btn.setText(setRightBtnTxt);
        }

    }

    public void showOrHideBack(boolean isShowback) {
        if (back_btn != null) {
            back_btn.setVisibility(isShowback ? View.VISIBLE : View.GONE);
        }

    }

    public void showOrHideRightBtn(boolean isShowright) {
        if (right_btn != null) {
            right_btn.setVisibility(isShowright ? View.VISIBLE : View.GONE);
        }

    }

    public void showOrHideWenhaoBtn(boolean isShowWenhao) {
        if (img_wenhao != null) {
            img_wenhao.setVisibility(isShowWenhao ? View.VISIBLE : View.GONE);
        }
    }


    public void setRightBtnIcon(int imgage) {
        if (right_btn != null) {
            right_btn.setBackgroundResource(imgage);
        }
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pushed before super.onCreate and popped in onDestroy, so the stack holds this activity
        // for its whole lifetime.
        activityStackUtil = ActivityStackUtil.getInstance();
        activityStackUtil.pushActivity(this);
        super.onCreate(savedInstanceState);
        context = BaseActivity.this;
        inflater = LayoutInflater.from(BaseActivity.this);
        app = GCApplication.getInstance();
        // The login user is captured once here and is not refreshed anywhere in this class.
        user = app.getLoginUser();
        // 加载图片时的预设置内容
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_club)
                .showImageForEmptyUri(R.drawable.icon_default_club)
                .showImageOnFail(R.drawable.icon_default_club)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Only the dialog and its Theme_dialog style are set up here; showProgressDialog applies
        // its layout, dimming and cancel rules.
        mProgressDialog = new Dialog(BaseActivity.this, R.style.Theme_dialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityStackUtil.popActivity(this);
    }

    public void showProgressDialog() {
        // Setup runs only when the dialog is hidden and the activity is not finishing. The layout
        // is set after show(), and the loading image's background must be an AnimationDrawable for
        // the cast to succeed.
        if (mProgressDialog != null && !mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.view_process_dialog);

            WindowManager.LayoutParams lp = mProgressDialog.getWindow()
                    .getAttributes();
            // 背景不变暗
            lp.dimAmount = 0.0f;
            // A dim amount of zero with FLAG_DIM_BEHIND keeps the flag set but leaves the screen
            // behind at full brightness.
            mProgressDialog.getWindow().setAttributes(lp);
            mProgressDialog.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // The back key can dismiss the dialog, while touches outside it cannot.
            mProgressDialog.setCancelable(true);
            imageView1_pro = (ImageView) mProgressDialog
                    .findViewById(R.id.imageView1);
            mLoadingAinm = (AnimationDrawable) imageView1_pro.getBackground();
        }
        // This sits outside the first check, so a repeat call while the dialog is already up
        // restarts a stopped animation.
        if (mLoadingAinm != null && !mLoadingAinm.isRunning()) {
            mLoadingAinm.start();
        }
    }

    public Dialog getmProgressDialog() {
        return mProgressDialog;
    }

    public void removeProgressDialog() {
        // mLoadingAinm is left as is; the next showProgressDialog fetches it again from the dialog
        // layout.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(String str) {
        try {
            // Any exception from creating or showing the toast is printed and swallowed.
            Toast.makeText(BaseActivity.this, str, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onBackImgClick() {
        finish();
    }

    public DisplayImageOptions getOptions() {
        // Lazy fallback for when options is null. Unlike the onCreate version it sets no
        // ImageScaleType, so the loader's default scaling applies.
        if (options == null) {
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default_club).showImageForEmptyUri(R.drawable.icon_default_club).showImageOnFail(R.drawable.icon_default_club).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return options;
    }

    public DisplayImageOptions getOptions2() {
        DisplayImageOptions options2 = null;
        // A new instance is built on every call, with no loading placeholder, only the empty-URI
        // and failure image.
        options2 = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.img_round_defalt).showImageOnFail(R.drawable.img_round_defalt).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        return options2;
    }

    public DisplayImageOptions getOptionForSheutnaLogo() {
        return new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.logo_default_sheutter).showImageOnFail(R.drawable.logo_default_sheutter).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public DisplayImageOptions getOptionForMan() {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.photo_default_man).showImageForEmptyUri(R.drawable.photo_default_man).showImageOnFail(R.drawable.photo_default_man).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public void wehaoClick() {

    }

    public void onBackTextClick() {
        finish();

    }


    public void ringhtClick() {
    }

    /**
     * 标题栏按钮点击处理
     */
    @Override
    public void onClick(View v) {
        // By default the back image and back text hooks finish the screen, and the right_btn and
        // img_wenhao hooks do nothing until a subclass overrides them.
        switch (v.getId()) {
            case R.id.img_back:
                onBackImgClick();
                break;
            case R.id.back_text:
                onBackTextClick();
                break;
            case R.id.right_btn:
                ringhtClick();
                break;
            case R.id.img_wenhao:
                wehaoClick();
                break;

            default:
                break;
        }
    }


    public void setGCContentView(int layoutResID) {
        // Replaces any earlier content view with the shared frame, so calling this again discards
        // the previous layout and rebinds the title views.
        setContentView(R.layout.base_conetent_act);

        // The title bar is found by this literal resource id, which must match that view's id in
        // base_conetent_act.
        titleView = findViewById(2131165361);
        mContentView = findViewById(R.id.content);
        // A layoutResID of 0 gives just the frame and title bar, with an empty content area.
        if (layoutResID != 0) {
            // This params object is the container's own, so setting MATCH_PARENT also makes the
            // container fill its parent; the same object is then passed in for the child.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((LinearLayout) mContentView)
                    .getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            // Inflated with no parent, so the root's XML layout params are dropped and the
            // explicit params take their place.
            View view = LayoutInflater.from(this).inflate(
                    layoutResID, null);
            ((LinearLayout) mContentView).addView(view, layoutParams);
        }
        initBaseTitle();
    }

    public void setGCContentView(View view) {
        setContentView(R.layout.base_conetent_act);

        titleView = findViewById(2131165361);
        mContentView = findViewById(R.id.content);
        // A null view leaves the content area empty; a non-null one is added with the container's
        // default params.
        if (view != null) {
            ((LinearLayout) mContentView).addView(view);
        }
        initBaseTitle();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    private void initBaseTitle() {
        // Each of the five views must exist in the title bar, because four of them get this
        // activity as click listener without null checks.
        title = (TextView) titleView.findViewById(R.id.title);
        back_btn = (ImageView) titleView.findViewById(R.id.img_back);
        back_text = (TextView) titleView.findViewById(R.id.back_text);
        right_btn = (TextView) titleView.findViewById(R.id.right_btn);
        img_wenhao = (ImageView) titleView.findViewById(R.id.img_wenhao);
        this.back_text.setOnClickListener(this);
        this.back_btn.setOnClickListener(this);
        this.img_wenhao.setOnClickListener(this);
        this.right_btn.setOnClickListener(this);
    }

    public AbDisplayMetrics getDisplayMetrics() {
        // Computed once and cached, so later size changes such as rotation are not reflected here.
        if (mDisplayMetrics == null) {
            mDisplayMetrics = AbAppUtil.getDisplayMetrics(this);
        }
        return mDisplayMetrics;
    }


    public ImageLoader getImageLoader() {
        // Caches the ImageLoader singleton on first use.
        if (this.imageLoader == null) {
            this.imageLoader = ImageLoader.getInstance();
        }
        return imageLoader;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch event, moves included, before normal dispatch, and returns the
        // dispatch result unchanged.
        dissJianPan();
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 隐藏输入法
     */
    public void dissJianPan() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a focused view with a window token exists; the token ties
        // the request to this window.
        if (imm.isActive() && context != null && context.getCurrentFocus() != null && context.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    // 系统键盘，显示或隐藏.
    public void showJianPan() {
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 显示或者隐藏
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with the call in onResume, so MobclickAgent sees every pause and resume of this
        // screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A new thread starts on every resume, so LoadFaceTextTask runs again each time the screen
        // comes back.
        new Thread(new LoadFaceTextTask(this)).start();


    }



}
