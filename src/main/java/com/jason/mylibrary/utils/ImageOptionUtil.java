/*
 * Builds two lazily created Universal Image Loader display configurations and uses them to load a
 * URL into an ImageView. The plain set shows ic_default while loading and on failure, caches in
 * memory and on disk, decodes as RGB_565, and subsamples by integer factors. The circle set adds
 * CircleBitmapDisplayer. Each configuration is created on the first getter call, and that same
 * object is returned to every later caller.
 */
package com.jason.mylibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jason.mylibrary.R;
import com.jason.mylibrary.widget.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 设置图片的信息设置为单例模式，配置信息可以直接调用 getInstance() 方法获取，无需再次配置
 */
public class ImageOptionUtil {

    /**
     * Shared options for ordinary images; null until getInstance first runs.
     */
    private static DisplayImageOptions mOptions;
    /**
     * Shared options with the circle displayer; null until getCircleInstance first runs.
     */
    private static DisplayImageOptions mTypeOptions;
    private static Context mContext;
    private static String mType;

    private ImageOptionUtil() {}

    /**
     * The method is already synchronized on the class, so the inner block and the second null
     * check run under that same lock. The first call builds the options, and all later calls
     * return that object.
     */
    public synchronized static DisplayImageOptions getInstance() {
        if (mOptions == null) {
            synchronized (ImageOptionUtil.class) {
                if (mOptions == null) {
                    mOptions = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.mipmap.ic_default)      //设置图片正在加载的时候显示本地图片
                            .showImageOnFail(R.mipmap.ic_default)         //设置图片加载失败显示默认图片
                            .cacheInMemory(true)                          //缓存图片到内存中
                            .cacheOnDisk(true)                            //缓存图片到本地磁盘
                            .bitmapConfig(Bitmap.Config.RGB_565)          //设置图片的解码加载
                            .imageScaleType(ImageScaleType.IN_SAMPLE_INT) //设置图片分辨率较小的优化
                            .build();
                }
            }
        }
        return mOptions;
    }

    public synchronized static DisplayImageOptions getCircleInstance() {
        if (mTypeOptions == null) {
            synchronized (ImageOptionUtil.class) {
                if (mTypeOptions == null) {
                    mTypeOptions = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.mipmap.ic_default)      //设置图片正在加载的时候显示本地图片
                            .showImageOnFail(R.mipmap.ic_default)         //设置图片加载失败显示默认图片
                            .displayer(new CircleBitmapDisplayer())
                            .cacheInMemory(true)                          //缓存图片到内存中
                            .cacheOnDisk(true)                            //缓存图片到本地磁盘
                            .bitmapConfig(Bitmap.Config.RGB_565)          //设置图片的解码加载
                            .imageScaleType(ImageScaleType.IN_SAMPLE_INT) //设置图片分辨率较小的优化
                            .build();
                }
            }
        }
        return mTypeOptions;
    }

    /**
     * An empty or null url is skipped, so the ImageView keeps whatever it shows and no placeholder
     * is set.
     */
    public static void setImageByUrl(ImageView title_pic, String url) {
        if (!TextUtils.isEmpty(url)) {
            DisplayImageOptions options = getInstance();
            ImageLoader.getInstance().displayImage(url, title_pic, options);
        }
    }

    /**
     * Same as setImageByUrl but uses the circle options.
     */
    public static void setImageCircleByUrl(ImageView title_pic, String url) {
        if (!TextUtils.isEmpty(url)) {
            DisplayImageOptions options = getCircleInstance();
            ImageLoader.getInstance().displayImage(url, title_pic, options);
        }
    }

}
