/*
 * Shows a list of DoctorBlogActivtiyFragmentVos entries as rows of the wenbo_doctor_two layout,
 * each with an image, a theme and content text. It shares DoctorBlogPeopleFragmentvViewHolder with
 * other adapters here. Its constructor sets up the ImageLoader singleton, and one options object
 * is reused for every image request.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.DoctorBlogPeopleFragmentvViewHolder;
import com.talvovia.activity.vo.DoctorBlogActivtiyFragmentVos;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class DoctorBlogActivtiyFragmentAdapter extends BaseAdapter{
	private List<DoctorBlogActivtiyFragmentVos> list;
	private Activity activity;
	private  DisplayImageOptions options;
	private ImageLoader imageLoader;
	public DoctorBlogActivtiyFragmentAdapter(Activity activity,List<DoctorBlogActivtiyFragmentVos> blogActivtiyFragmentVos){
		this.activity=activity;
		this.list=blogActivtiyFragmentVos;
		ImageLoaderConfiguration config=new ImageLoaderConfiguration.Builder(activity).build();
		ImageLoader.getInstance().init(config);
		// cacheInMemory is set twice and the final true wins. Images wait 1000 ms before loading,
		// are sampled down by powers of two, are decoded as RGB_565 and are drawn with 20-pixel
		// corners.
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
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions and change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		DoctorBlogPeopleFragmentvViewHolder viewHolder=null;
		// Nothing is built for an empty list, and getView then returns null.
		if (this.getCount()!=0) {
			if (convertView==null) {
				convertView=View.inflate(activity, R.layout.wenbo_doctor_two, null);
				viewHolder=new DoctorBlogPeopleFragmentvViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				// The cast assumes the recycled view came from this adapter's inflate step, which
				// sets this holder type as the tag.
				viewHolder=(DoctorBlogPeopleFragmentvViewHolder)convertView.getTag();
			}
			
			DoctorBlogActivtiyFragmentVos blogActivtiyFragmentVo=list.get(position);
			imageLoader.displayImage(blogActivtiyFragmentVo.getImageUrl(), viewHolder.getImage_tox(), options);
			// The theme goes into the holder's name field and the blog content into its content
			// field. The holder's indications field is left as the layout has it.
			viewHolder.getDoatcor_name().setText(blogActivtiyFragmentVo.getTheme());
			viewHolder.getDoctor_content().setText(blogActivtiyFragmentVo.getContent());
			view 	= convertView;
		}
		return view;
	}
}
