/*
 * Lists Getmarkblogs entries in wenbo_doctor_two rows with an image, theme, address and content,
 * using the same row layout and holder as the doctor blog adapters. The constructor initialises
 * the ImageLoader singleton and builds one rounded-corner options object for all images. getView
 * inflates only when no recycled view is supplied and otherwise reuses the holder saved in the
 * tag.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.DoctorBlogPeopleFragmentvViewHolder;
import com.talvovia.activity.vo.Getmarkblogs;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class MyCollectionAdapter extends BaseAdapter{
	private List<Getmarkblogs> content;
	private Activity activity;
	private  DisplayImageOptions options;
	private ImageLoader imageLoader;
	public MyCollectionAdapter(Activity activity,List<Getmarkblogs> content){
		this.activity=activity;
		this.content=content;
		ImageLoaderConfiguration config=new ImageLoaderConfiguration.Builder(activity).build();
		ImageLoader.getInstance().init(config);
		
		// The final cacheInMemory(true) wins over the earlier false, so images are cached in
		// memory and on disc. They are also delayed 1000 ms, decoded as RGB_565 and shown with
		// 20-pixel corners.
		options=new DisplayImageOptions.Builder().resetViewBeforeLoading(false). 
				delayBeforeLoading(1000).cacheInMemory(false).
				imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).
				bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(20))
				.cacheInMemory(true).
				cacheOnDisc(true).handler(new Handler()).build();
		imageLoader=ImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		return content.size();
	}

	@Override
	public Object getItem(int position) {
		return content.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id, so it follows the item's index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		DoctorBlogPeopleFragmentvViewHolder viewHolder=null;
		// Returns null when there is nothing to show.
		if (this.getCount()!=0) {
			
			if (convertView==null) {
				convertView=View.inflate(activity, R.layout.wenbo_doctor_two, null);
				viewHolder=new DoctorBlogPeopleFragmentvViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(DoctorBlogPeopleFragmentvViewHolder)convertView.getTag();
			}
			
			Getmarkblogs blogs=content.get(position);
			imageLoader.displayImage(blogs.getImageUrl(), viewHolder.getImage_tox(), options);
			viewHolder.getDoatcor_name().setText(blogs.getTheme());
			// The address fills the indications field and the blog content fills the content
			// field.
			viewHolder.getDoatcor_Indications().setText(blogs.getAddress());
			viewHolder.getDoctor_content().setText(blogs.getContent());
			view 	= convertView;
		}
		return view;
	}
}
