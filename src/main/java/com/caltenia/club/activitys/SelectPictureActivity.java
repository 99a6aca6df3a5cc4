/*
 * Image picker backed by the MediaStore. onCreate reads the selection limit, initViews builds the
 * grid and folder list, and loadImages fills an "all images" folder plus one folder per parent
 * directory, newest images first. ok returns selectedPaths under "intent_selected_picture". A
 * photo taken through openCamera is added to selectedPaths and returned at once. The folder list
 * slides up from the bottom when shown and down when hidden.
 */
package com.caltenia.club.activitys;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.caltenia.club.R;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.util.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SelectPictureActivity extends BaseActivity {

	/**
	 * Static, so shared by all instances; each onCreate overwrites it from "intent_max_num",
	 * defaulting to 10.
	 */
	static int maxCount = 10;
	
	Context activity;

	private ContentResolver resolver;
	

	Button confirmButton;
	Button previewButton;
	
	// 图片文件夹列表
	ListView folderList;
	private SelectPictureFolderAdapter folderAdapter;

	// 全图所在的“文件夹”
	private PictureFolder allFolder;
	
	// 当前显示的文件夹
	PictureFolder currentFolder;

	/**
	 * Maps a directory path to its position in folders, used only while loadImages runs.
	 */
	private HashMap<String, Integer> folderIndex = new HashMap<String, Integer>();
	
	// 图片网格
	private GridView imageGrid;
	SelectPictureGridAdapter gridAdapter;
	
	// 所有图片文件夹
	ArrayList<PictureFolder> folders = new ArrayList<PictureFolder>();
	
	// 已选图片
	ArrayList<String> selectedPaths = new ArrayList<String>();
	
	/**
	 * Path of the file the camera was asked to write; once set, onActivityResult treats any
	 * RESULT_OK as a finished capture.
	 */
	private String cameraPath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_picture);

		maxCount = getIntent().getIntExtra("intent_max_num", 10);
		activity = this;
		resolver = this.getContentResolver();
		
		initViews();
	}

	
	private void initViews() {
		allFolder = new PictureFolder(this);
		allFolder.setPath("/所有图片");
		currentFolder = allFolder;
		// The all-images folder is entry 0 of folders, ahead of every directory folder.
		folders.add(allFolder);
		
		confirmButton = (Button) findViewById(R.id.confrim);
		previewButton = (Button) findViewById(R.id.preview);
		
		// Starts at 0 selected, e.g. "确定0/10" with the default limit.
		confirmButton.setText("确定" + 0 + "/" + maxCount);
	    
		imageGrid = (GridView) findViewById(R.id.picture_grid);
		gridAdapter = new SelectPictureGridAdapter(this);
		imageGrid.setAdapter(gridAdapter);
		imageGrid.setOnItemClickListener(new SelectPictureCameraItemListener(this));
		
		folderList = (ListView) findViewById(R.id.folder_list);
		folderAdapter = new SelectPictureFolderAdapter(this);
		folderList.setAdapter(folderAdapter);
		folderList.setOnItemClickListener(new SelectPictureFolderItemListener(this));
		
		loadImages();
		
	}
	
	private void loadImages() {
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
				new String[]{
				MediaStore.Images.Media.DATA
			}, "", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		
		// An empty result skips the loop, and the cursor is still closed below.
		if (cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			
			do {
				String path = cursor.getString(index);
				
				// Every image goes into the all-images folder, even one with no parent directory.
				allFolder.images.add(new PictureItem(this, path));
				
				File parentFile = new File(path).getParentFile();
				if (parentFile == null) {	// 防止出空指针异常
					// In a do-while, continue jumps to the moveToNext test, so the cursor still
					// advances.
					continue;
				}
				
				String folderPath = parentFile.getAbsolutePath();
				
				PictureFolder folder;
				// The first image met in a directory becomes its cover; with the DATE_ADDED DESC
				// order that is its newest image.
				if (!folderIndex.containsKey(folderPath)) {
					folder = new PictureFolder(this);
					folder.setPath(folderPath);
					folder.setCoverPath(path);
					
					folders.add(folder);
					
					// Just after the add, indexOf gives folders.size() - 1.
					folderIndex.put(folderPath, folders.indexOf(folder));
				} else {
					int i = folderIndex.get(folderPath);
					folder = folders.get(i);
				}
				
				folder.images.add(new PictureItem(this, path));
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		
		// loadImages therefore runs once per activity; a second call would find no map.
		folderIndex = null;
	}
	
	/**
	 * 显示文件夹列表
	 */
	public void showFolderList() {
		// Y moves from one own height below (1) to its place (0) over 200 ms.
		TranslateAnimation translate = new TranslateAnimation(
	    		Animation.RELATIVE_TO_SELF, 0,
	    		Animation.RELATIVE_TO_SELF, 0,
	    		Animation.RELATIVE_TO_SELF, 1,
	    		Animation.RELATIVE_TO_SELF, 0
	    		);
	    	
		translate.setDuration(200);
	    	
		folderList.startAnimation(translate);
	}
	
	/**
	 * 隐藏文件夹列表
	 */
	public void hideFolderList() {
		// Reverse of showFolderList: from its place (0) to one own height below (1).
		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
	    		Animation.RELATIVE_TO_SELF, 0,
	    		Animation.RELATIVE_TO_SELF, 0,
	    		Animation.RELATIVE_TO_SELF, 1
	    		);
		
		translate.setDuration(200);
	    
	    folderList.startAnimation(translate);
	    
	    // The listener is attached after the start; hiding the view at the end is left to
	    // SelectPictureAnimationListener.
	    translate.setAnimationListener(new SelectPictureAnimationListener(this));
	}
	
	
	public void back(View view) {
		this.onBackPressed();
	}
	
	protected void openCamera() {
		// Room must remain for one more picture: with a limit of 10 and 10 already chosen, the
		// camera does not open.
		if ((selectedPaths.size() + 1) > maxCount) {
		    Toast.makeText(activity, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
		    return;
		}
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = createImageUri();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// onActivityResult does not check 520.
		startActivityForResult(intent, 520);
	}
	
	protected Uri createImageUri() {
		File file = new File(Environment.getExternalStoragePublicDirectory(
	                Environment.DIRECTORY_PICTURES), "Night");
				
		if (!file.exists()) {
			if (!file.mkdirs()) {
				LogUtil.debugD("MyCameraApp", "failed to create directory");
				return null;
			}
		}
		
		// File name is IMG_ followed by the yyyyMMdd_HHmmss time and .jpg, under Pictures/Night.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File mediaFile = new File(file.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		// Remembered so onActivityResult can return the path; the camera itself only gets the Uri.
		cameraPath = mediaFile.getAbsolutePath();

		return Uri.fromFile(mediaFile);
	}
	
	public void ok(View view) {
		Intent data = new Intent();
		data.putExtra("intent_selected_picture", selectedPaths);
		setResult(RESULT_OK, data);
		finish();
	}
	
	public void select(View view) {
		if (folderList.getVisibility() == View.VISIBLE) {
			hideFolderList();
		} else {
			// Made visible before the slide-in starts so the animation can be seen.
			folderList.setVisibility(View.VISIBLE);
			showFolderList();	
			
			folderAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 拍照成功，直接返回
		if (resultCode == RESULT_OK && cameraPath != null) {
			// The photo is added to the current selection, and the whole selection is returned.
			selectedPaths.add(cameraPath);
			
			Intent resultData = new Intent();
			resultData.putExtra("intent_selected_picture", selectedPaths);
			setResult(RESULT_OK, resultData);
			
			finish();
		}
	}

}
