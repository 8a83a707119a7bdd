/*
 * Supplies the Intents and file paths needed to take a photo with the camera or pick one from the
 * album. Intent creation is delegated to IntentFactory. This class resolves paths: it creates a
 * camera target file and turns an album Uri into a filesystem path. The last path from
 * getAlbumPhotoPath or getCameraPhotoPath is held in mPhotoPath on the shared instance, so each
 * such call overwrites it.
 */
package com.jason.mylibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 打开相机和扫描相册需要用到的方法的工厂类
 */
public class PhotoFactory {

    private static PhotoFactory mPhotoFactory;
    private final String CAMERA_PHOTO_PATH = "mnt/sdcard/DCIM/Camera/";
    private String mPhotoPath;
    private final int FILE_SUB_POSITION = 7;

    private PhotoFactory() {
    }

    public synchronized static PhotoFactory getInstance() {
        if (mPhotoFactory == null) {
            synchronized (PhotoFactory.class) {
                if (mPhotoFactory == null) {
                    mPhotoFactory = new PhotoFactory();
                }
            }
        }
        return mPhotoFactory;
    }

    /**
     * Replaces the shared instance; passing null makes the next getInstance build a fresh one.
     */
    public static void setmPhotoFactory(PhotoFactory mPhotoFactory) {
        PhotoFactory.mPhotoFactory = mPhotoFactory;
    }

    public Intent getImageFromAlbum() {
        return IntentFactory.getInstance().getImageFromAlbum();
    }

    public Intent getImageFromCamera(File file) {
        return IntentFactory.getInstance().getImageFromCamera(file);
    }

    /**
     * Creates an empty file at path if none exists. An IOException goes to CrashHandler, and the
     * File object is still returned.
     */
    public File getPhotoFile(String path) {
        File file = null;
        try {
            file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            CrashHandler.getInstance().saveCatchInfo2File(e);
        }
        return file;
    }

    //pick a photo with Intent.Action_PICK,return "uri" instead of "file"
    public String getAlbumPhotoPath(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            if (uri.toString().startsWith("file://")) {
                mPhotoPath = uri.toString().substring(FILE_SUB_POSITION);
            } else {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor == null) {
                    return "";
                }
                // Reads the DATA column of the first row. A query error ends in the catch and
                // returns an empty string, and finally closes the cursor on every path.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                mPhotoPath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            CrashHandler.getInstance().saveCatchInfo2File(e);
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mPhotoPath;
    }

    public String getCameraPhotoPath(){
        // Joins the fixed camera folder with a timestamped name, giving
        // mnt/sdcard/DCIM/Camera/IMG_yyyyMMdd_HHmmss.jpg.
        mPhotoPath = CAMERA_PHOTO_PATH + getPhotoFileName();
        return mPhotoPath;
    }

    //相机启动拍照后图片名字的规则
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quotes make IMG a literal, so the name is IMG_ plus the local date and time to the
        // second. Two calls in the same second give the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
}
