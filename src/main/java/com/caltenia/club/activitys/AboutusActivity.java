/*
 * Shows the static about page with two tappable rows. One copies a fixed account string to the
 * clipboard and confirms with a toast. The other opens the app website through an ACTION_VIEW
 * intent, which Android routes to an app that handles web links.
 */
package com.caltenia.club.activitys;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;

/**
 * * 此类描述的是: 关于我们
 * <p>
 * 
 */
public class AboutusActivity extends BaseActivity {
    private LinearLayout websiteLayout;
    private LinearLayout copyLayout;

    private void setupTitle() {
	setTitle("关于我们", "", "", true, true, false);
    }

    private void bindViews() {
	websiteLayout = (LinearLayout) findViewById(R.id.website_layout);
	copyLayout = (LinearLayout) findViewById(R.id.copy_layout);
	// Both rows send taps to this activity's onClick, which tells them apart by view id.
	copyLayout.setOnClickListener(this);
	websiteLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
	super.onClick(v);
	Intent intent = new Intent();
	switch (v.getId()) {
	case R.id.copy_layout:
	    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	    cmb.setText("example_account");
	    showToast("复制到剪贴板");
	    break;
	case R.id.website_layout:
	    intent = new Intent();
	    intent.setAction("android.intent.action.VIEW");
	    Uri uri = Uri.parse("http://www.appsite.example");
	    intent.setData(uri);
	    startActivity(intent);
	    break;
	default:
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The layout must be set before bindViews, because findViewById finds nothing until a content
	// view exists.
	setGCContentView(R.layout.activity_aboutus);
	setupTitle();
	bindViews();
    }

}
