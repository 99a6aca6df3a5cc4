package com.caltenia.club.lib.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 选择图片（拍照或相册）并裁剪的界面。裁剪后的图片存入缓存目录，路径交给 OnCropSuccess；
 * setIf_fixed 为 true 时按 if_fixed_x:if_fixed_y 的比例居中裁剪。
 */
public abstract class BaseForCropActivity extends BaseActivity {
	static final int REQUEST_CAMERA = 3021;
	static final int REQUEST_GALLERY = 3022;
	/** 裁剪后的最大边长 */
	private static final int MAX_SIZE = 800;

	public enum CropType {
		need_crop_use_cropimage
	}

	private boolean if_fixed = false;
	private int if_fixed_x = 1;
	private int if_fixed_y = 1;
	private ImageView cropImageView;

	public void setIf_fixed(boolean if_fixed) {
		this.if_fixed = if_fixed;
	}

	public void setIf_fixed_x(int if_fixed_x) {
		this.if_fixed_x = if_fixed_x;
	}

	public void setIf_fixed_y(int if_fixed_y) {
		this.if_fixed_y = if_fixed_y;
	}

	public abstract void OnCropSuccess(String savePath);

	public abstract void OnCropFail(String msg);

	public void showChoiceDialog(CropType type) {
		showChoiceDialog(type, null);
	}

	/**
	 * 拍照 / 从相册选择；imageView 不为空时裁剪结果显示在其中
	 */
	public void showChoiceDialog(CropType type, ImageView imageView) {
		cropImageView = imageView;
		new AlertDialog.Builder(this).setTitle("选择图片")
				.setItems(new String[] { "拍照", "从相册选择" }, new CropChoiceClickListener(this))
				.setNegativeButton("取消", null).show();
	}

	void startCamera() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
	}

	void startGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_GALLERY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
			return;
		}
		if (resultCode != RESULT_OK || data == null) {
			OnCropFail("取消选择图片");
			return;
		}
		Bitmap source = null;
		try {
			if (requestCode == REQUEST_CAMERA && data.getExtras() != null
					&& data.getExtras().get("data") instanceof Bitmap) {
				source = (Bitmap) data.getExtras().get("data");
			} else if (data.getData() != null) {
				source = decode(data.getData());
			}
		} catch (Exception e) {
			source = null;
		}
		if (source == null) {
			OnCropFail("图片读取失败");
			return;
		}
		String path = crop(source);
		if (path == null) {
			OnCropFail("图片保存失败");
			return;
		}
		if (cropImageView != null) {
			cropImageView.setImageBitmap(BitmapFactory.decodeFile(path));
		}
		OnCropSuccess(path);
	}

	private Bitmap decode(Uri uri) throws Exception {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		InputStream in = getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(in, null, bounds);
		in.close();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIZE) {
			options.inSampleSize *= 2;
		}
		in = getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}

	/**
	 * 按比例居中裁剪、缩放后存为 JPEG，返回路径
	 */
	private String crop(Bitmap source) {
		int w = source.getWidth();
		int h = source.getHeight();
		int x = 0, y = 0;
		if (if_fixed && if_fixed_x > 0 && if_fixed_y > 0) {
			if ((long) w * if_fixed_y > (long) h * if_fixed_x) {
				int cw = (int) ((long) h * if_fixed_x / if_fixed_y);
				x = (w - cw) / 2;
				w = cw;
			} else {
				int ch = (int) ((long) w * if_fixed_y / if_fixed_x);
				y = (h - ch) / 2;
				h = ch;
			}
		}
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap cropped = Bitmap.createBitmap(source, x, y, w, h);
		float scale = Math.min(1f, (float) MAX_SIZE / Math.max(w, h));
		if (scale < 1f) {
			cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, (int) (w * scale)),
					Math.max(1, (int) (h * scale)), true);
		}
		File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			return null;
		}
		return file.getAbsolutePath();
	}
}
