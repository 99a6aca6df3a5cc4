/*
 * Lists the activities tied to the person whose id arrives in the intent, under the title "Ta的活动".
 * onCreate sets up the list, its adapter and its listeners, then calls loadActives. loadActives
 * always asks for page 1, and HisActiveResponseHandler handles the reply. A pull calls
 * HisActiveRefreshListener, and a tap on the empty view reruns loadActives.
 */
package com.caltenia.club.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.caltenia.club.R;
import com.caltenia.club.api.ActiveApi;
import com.caltenia.club.adapter.ActiveListAdapter;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.http.AbHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltenia.club.lib.newrefreshview.RefreshLayout;
import com.caltenia.club.model.ActiveBean;

import java.util.ArrayList;

public class HisActiveActivity extends BaseActivity {

	private String personId;
	private AbHttpUtils httpUtils;
	
	ArrayList<ActiveBean> activeList = null;
	ArrayList<ActiveBean> loadedActives = null;
	RefreshLayout refreshLayout = null;
	ListView listView = null;
	
	int pageIndex = 1;
	ActiveListAdapter activeAdapter = null;

	private void readIntent()
	{
		// person_id comes from the intent. loadActives sends it as the person to query.
		personId = getIntent().getStringExtra("person_id");
		this.setTitle("Ta的活动", "", "", true, true, false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setGCContentView(R.layout.view_refresh_listview);
		readIntent();
		httpUtils = app.getHttpUtils();
		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_view);
		listView = (ListView) findViewById(R.id.refresh_listview);
		View emptyText = findViewById(R.id.empty_text);
		emptyText.setOnClickListener(this);
		listView.setEmptyView(emptyText);
		// Load-more is off, so only page 1 is ever requested and pageIndex stays at 1.
		refreshLayout.setLoadMoreEnable(false);
		refreshLayout.setColorSchemeResources(R.color.orange, R.color.DodgerBlue, R.color.orange, R.color.LimeGreen);
		refreshLayout.setOnRefreshListener(new HisActiveRefreshListener(this));
		
		activeList = new ArrayList<ActiveBean>();
		int pixels = getDisplayMetrics().displayWidth;
		// Unlike the club lists, no placeholder is set for images that are still loading, only for
		// empty or failed ones.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_active_img)
		.showImageOnFail(R.drawable.default_active_img) 
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// The adapter shares activeList, so updates to that list appear once the adapter is
		// notified.
		activeAdapter = new ActiveListAdapter(this, inflater, activeList, options, getImageLoader());
		listView.setAdapter(activeAdapter);
		listView.setOnItemClickListener(new HisActiveItemClickListener(this));
		loadActives();
	}
	
	public void loadActives()
	{
		pageIndex = 1;
		ActiveApi.getMyBaomingActive(httpUtils, personId + "", pageIndex + "", new HisActiveResponseHandler(this));
	}

	@Override
	public void ringhtClick() {
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// The empty view doubles as a retry button.
			case R.id.empty_text:
				loadActives();
				break;
			default:
				break;
		}
	}
}
