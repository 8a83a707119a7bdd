/*
 * Fills doctor rows for a ListView from DoctorBlogPeopleFragmentvVo entries, using the
 * wenbo_doctor_popularity_item layout to show an avatar, doctor name, position and major. The
 * constructor sets up the ImageLoader singleton with a configuration built from the activity and
 * prepares rounded-corner display options. getView reuses rows through a
 * DoctorBlogPeopleFragmentvViewHolder kept as each view's tag, so only new rows inflate the
 * layout.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.DoctorBlogPeopleFragmentvViewHolder;
import com.talvovia.activity.vo.DoctorBlogPeopleFragmentvVo;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class DoctorBlogPeopleFragmentvAdapter extends BaseAdapter {
	private List<DoctorBlogPeopleFragmentvVo> blogPeopleFragmentvVos;
	private Activity activity;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	public DoctorBlogPeopleFragmentvAdapter(Activity activity,List<DoctorBlogPeopleFragmentvVo> blogPeopleFragmentvVos){
		this.activity=activity;
		this.blogPeopleFragmentvVos=blogPeopleFragmentvVos;
		ImageLoaderConfiguration configuration=new ImageLoaderConfiguration.Builder(activity).build();
		ImageLoader.getInstance().init(configuration);
		// The second cacheInMemory call overrides the first, giving both memory and disc caching.
		// The Handler is created on the thread running this constructor and is the one the loader
		// uses to display images.
		options=new DisplayImageOptions.Builder().resetViewBeforeLoading(false).
				delayBeforeLoading(1000).cacheInMemory(false).
				imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).
				bitmapConfig(Bitmap.Config.RGB_565).
				displayer(new RoundedBitmapDisplayer(20)).
				cacheInMemory(true).cacheOnDisc(true).
				handler(new Handler()).build();
		imageLoader=ImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		return blogPeopleFragmentvVos.size();
	}

	@Override
	public Object getItem(int position) {
		return blogPeopleFragmentvVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// There is no stable id, so a row's id follows its index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		DoctorBlogPeopleFragmentvViewHolder viewHolder=null;
		// An empty list yields a null return rather than a row.
		if (this.getCount()!=0) {
			if (convertView==null) {
				convertView=View.inflate(activity, R.layout.wenbo_doctor_popularity_item, null);
				viewHolder=new DoctorBlogPeopleFragmentvViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(DoctorBlogPeopleFragmentvViewHolder)convertView.getTag();
			}
			
			DoctorBlogPeopleFragmentvVo blogPeopleFragmentvVo=blogPeopleFragmentvVos.get(position);
			// Loads the doctor's image asynchronously into the recycled ImageView using the shared
			// options.
			imageLoader.displayImage(blogPeopleFragmentvVo.getImageUrl(), viewHolder.getImage_tox(), options);
			viewHolder.getDoatcor_name().setText(blogPeopleFragmentvVo.getDoctorName());
			// The position fills the indications field and the major fills the content field.
			viewHolder.getDoatcor_Indications().setText(blogPeopleFragmentvVo.getPosition());
			viewHolder.getDoctor_content().setText(blogPeopleFragmentvVo.getMajor());
			view 	= convertView;
		}
		return view;
	}
}
