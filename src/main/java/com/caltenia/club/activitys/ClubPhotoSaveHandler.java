/*
 * Saves a club photo from the image loader's disk cache into the app's image folder. Message 1032
 * carries a page index, which selects the URL whose cached file is copied to a name derived from
 * that URL. Afterwards the handler posts 1033 with the saved path, or 1034 on failure. Those cases
 * show the toast and remove the progress dialog that 1032 opened.
 */
package com.caltenia.club.activitys;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.caltenia.club.lib.util.AbFileUtil;
import com.caltenia.club.lib.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 处理保存图片
 */
class ClubPhotoSaveHandler extends Handler {

    final ShowImageForClubPhotoActivity activity;

    ClubPhotoSaveHandler(ShowImageForClubPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1032:
                activity.showProgressDialog();
                Md5FileNameGenerator md5 = new Md5FileNameGenerator();
                // 获取图片路径
                String imageUrl = activity.imageUrls.get(msg.arg1);
                // The copy reads the disk-cache file for this URL, so the image needs to be in
                // that cache already.
                File file = activity.getImageLoader().getDiskCache().get(imageUrl);
                String path = file.getAbsolutePath();
                // 获取图片扩展名
                String ext = ".jpg";
                try {
                    ext = imageUrl.substring(imageUrl.lastIndexOf("."));
                    if (StringUtils.isEmpty2(ext) || ext.contains("/")) {
                        ext = ".jpg";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The first 12 characters of this MD5-based name plus ext become the file name, so
                // saving the same URL again hits the exists check.
                String name = md5.generate(imageUrl);
                // 如果已经存在，不重复保存
                name = name.substring(0, 12) + ext;
                file = new File(AbFileUtil.getImageFileFullDir(), name);
                if (file.exists()) {
                    activity.showToast("图片已存在：" + file.getAbsolutePath());
                    activity.removeProgressDialog();
                    return;
                }
                try {
                    InputStream inputStream = new FileInputStream(new File(path));
                    FileOutputStream fileOutputStream = new FileOutputStream(file);

                    byte[] buffer = new byte[1024];

                    int length = -1;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((length = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, length);
                    }
                    inputStream.close();
                    fileOutputStream.close();

                    Message message = new Message();
                    message.what = 1033;
                    message.obj = file.getAbsolutePath();
                    activity.handler.sendMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                    activity.handler.sendEmptyMessage(1034);
                    activity.removeProgressDialog();
                }

                break;
            case 1033:// 如果保存成功
                String _path = (String) msg.obj;
                activity.showToast("成功存至：" + _path);
                activity.removeProgressDialog();
                break;
            case 1034:
                activity.showToast("文件另存失败");
                activity.removeProgressDialog();
            default:
                break;
        }
    }
}
