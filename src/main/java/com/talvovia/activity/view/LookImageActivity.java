/*
 * Shows a full-screen, swipeable gallery of images, opening on the image passed as the "path"
 * extra. The URLs come from the static list MyQuestionInfoAdapter.imageUr. onCreate sets things up
 * in a fixed order: tools, then data, then views, because building the views needs both the loader
 * and the URL list. ImageLoader fills each page's ImageView and reports back to this activity,
 * whose callbacks show or hide one shared progress dialog.
 */
package com.talvovia.activity.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvovia.activity.Adapter.LookImagePagerAdapter;
import com.talvovia.activity.Adapter.MyQuestionInfoAdapter;
import com.talvovia.activity.util.MediaUtil;
import com.talvovia.activity.util.MyProgressDialog;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * 
 * @Title: LookImageActivity.java
 * @Package com.talvovia.activity.view
 * @Description: 查看大图
 *
 */
public class LookImageActivity extends Activity implements ImageLoadingListener{
	private ViewPager image_activity_viewPager;
	private String mImageUri;//初始显示图片
	public final static String ACTION_LOOKIMAGE_DOCTOR = "doctor";
	
	private MyProgressDialog mProDialog;
	private ImageLoader mImageLoader;
	/**
	 * This is the same list object as MyQuestionInfoAdapter.imageUr, not a copy, and its order
	 * sets the page order.
	 */
	private ArrayList<String> mImageUrls;//图片url
	/**
	 * Holds one ImageView per URL at the same index, so onDestroy can cancel loading into each
	 * one.
	 */
	private ArrayList<ImageView> mViews;
	private LookImagePagerAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_activity_viewpager);
		initUtil();
		initData();
		initView();
	}
	/**初始化工具*/
	private void initUtil() {
		MediaUtil.initImageLoader(getApplicationContext());
		mImageLoader = ImageLoader.getInstance();
		mProDialog = new MyProgressDialog(this);
		mProDialog.setMessage("正在加载...");
		// Touching outside the dialog does not close it; only the load callbacks below and onDestroy dismiss it.
		mProDialog.setCanceledOnTouchOutside(false);
	}
	/**初始化数据*/
	private void initData() {
		mImageUri = getIntent().getStringExtra("path");
		// finish() only asks the system to close the activity and does not return early, so the
		// rest of initData and all of initView still run.
		if(mImageUri == null){
			finish();
		}
		mImageUrls = new ArrayList<String>();
		//从问题详情适配器取出ImageUrls
		mImageUrls = MyQuestionInfoAdapter.imageUr;
		
	}
	/**初始化view*/
	private void initView() {
		image_activity_viewPager = (ViewPager)findViewById(R.id.image_activity_viewPager);
		mViews = new ArrayList<ImageView>();
		for(int i=0;i<mImageUrls.size();i++){
			ImageView lookImage_imageView_root = new ImageView(this);
			 LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			 lookImage_imageView_root.setLayoutParams(lp);
			 lookImage_imageView_root.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			 lookImage_imageView_root.setBackgroundColor(getResources().getColor(R.color.black));
			 // Passing this activity as the listener sends every load start and end to the dialog
			 // callbacks below.
			 mImageLoader.displayImage(mImageUrls.get(i), lookImage_imageView_root,LookImageActivity.this);
			 mViews.add(lookImage_imageView_root);
		}
		mAdapter = new LookImagePagerAdapter(mViews);
		image_activity_viewPager.setAdapter(mAdapter);
		// Opens on the first page whose URL equals path, with no scroll animation; for the list
		// [a, b, c] and path b, that is page 1.
		image_activity_viewPager.setCurrentItem(mImageUrls.indexOf(mImageUri),false);
		
		
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		mProDialog.show();
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// All pages share one dialog, so a finish, failure or cancel on any single image hides it.
		mProDialog.dismiss();
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		mProDialog.dismiss();
	}
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		mProDialog.dismiss();
	}
	@Override
	protected void onDestroy() {
		// Stops pending loads so that no callback reaches the dialog after the activity is
		// destroyed.
		for (ImageView view : mViews) {
			mImageLoader.cancelDisplayTask(view);
		}
		mProDialog.dismiss();
		super.onDestroy();
	}
}
