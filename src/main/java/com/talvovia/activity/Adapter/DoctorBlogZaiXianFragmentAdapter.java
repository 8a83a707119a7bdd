/*
 * Renders DoctorBlogZaiXianFragmentVos doctors into wenbo_doctor_two rows showing an image, name,
 * hospital, professional title, and blog and fan counts. The constructor initialises the shared
 * ImageLoader and one DisplayImageOptions object that is reused for every row. getView recycles
 * rows by storing a DoctorBlogPeopleFragmentvViewHolder in each inflated view's tag and reading it
 * back on reuse.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.DoctorBlogPeopleFragmentvViewHolder;
import com.talvovia.activity.vo.DoctorBlogZaiXianFragmentVos;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class DoctorBlogZaiXianFragmentAdapter extends BaseAdapter{
	private List<DoctorBlogZaiXianFragmentVos> list;
	private Activity activity;
	private  DisplayImageOptions options;
	private ImageLoader imageLoader;
	public DoctorBlogZaiXianFragmentAdapter(Activity activity,List<DoctorBlogZaiXianFragmentVos> zaiXianFragmentVos){
		this.activity=activity;
		this.list=zaiXianFragmentVos;
		ImageLoaderConfiguration config=new ImageLoaderConfiguration.Builder(activity).build();
		ImageLoader.getInstance().init(config);
		// Because cacheInMemory is called with false and then true, memory caching is on. Images
		// also use the disc cache, a 1000 ms delay, power-of-two sampling, RGB_565 and 20-pixel
		// rounded corners.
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
		// Returns the position as the id, which is only valid for the current list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		DoctorBlogPeopleFragmentvViewHolder viewHolder=null;
		// No row is created for an empty list, so null comes back.
		if (this.getCount()!=0) {
			if (convertView==null) {
				convertView=View.inflate(activity, R.layout.wenbo_doctor_two, null);
				viewHolder=new DoctorBlogPeopleFragmentvViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(DoctorBlogPeopleFragmentvViewHolder)convertView.getTag();
			}
			
			DoctorBlogZaiXianFragmentVos zaiXianFragmentVo=list.get(position);
			imageLoader.displayImage(zaiXianFragmentVo.getImageUrl(), viewHolder.getImage_tox(), options);
			viewHolder.getDoatcor_name().setText(zaiXianFragmentVo.getDoctorName());
			// The hospital goes into the indications field and the professional title into the
			// content field.
			viewHolder.getDoatcor_Indications().setText(zaiXianFragmentVo.getHospital());
			viewHolder.getDoctor_content().setText(zaiXianFragmentVo.getProfessionalTitles());
			// Both counts are turned into Strings with + "" before setText, e.g. 12 blogs shows as
			// 12.
			viewHolder.getTvBlogNum().setText(zaiXianFragmentVo.getBlogNum()+"");
			viewHolder.getTvFunsNum().setText(zaiXianFragmentVo.getFunNum()+"");
			view 	= convertView;
		}
		return view;
	}

}
