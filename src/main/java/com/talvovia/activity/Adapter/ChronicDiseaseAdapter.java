/*
 * Feeds a ListView with one row per ChronicDiseaseVoList entry, showing the sender's avatar, name,
 * floor number, creation time and content. The constructor sets up the shared ImageLoader
 * singleton and one set of display options that every row reuses. getView recycles row views
 * through a ChronicDiseasViewHolder stored in each view's tag, so only rows shown for the first
 * time inflate the layout.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.ChronicDiseasViewHolder;
import com.talvovia.activity.vo.ChronicDiseaseVoList;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ChronicDiseaseAdapter extends BaseAdapter{
	private List<ChronicDiseaseVoList> list;
	private Activity activity;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	public ChronicDiseaseAdapter(Activity activity,List<ChronicDiseaseVoList> list){
		this.activity=activity;
		this.list=list;
		ImageLoaderConfiguration config=new ImageLoaderConfiguration.Builder(activity).build();
		ImageLoader.getInstance().init(config);
		
		// The later cacheInMemory(true) replaces the earlier false, so images are cached in memory
		// and on disc. Loading waits 1000 ms, decodes at a power-of-two sample size in RGB_565,
		// and draws with 20-pixel rounded corners.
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
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		ChronicDiseasViewHolder viewHolder=null;
		// With an empty list no row is built and null is returned.
		if (getCount()!=0) {
			
			if (convertView==null) {
				convertView=View.inflate(activity, R.layout.chronic_disea_listview_item, null);
				viewHolder=new ChronicDiseasViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				// A recycled view already carries its holder in the tag, so its child views need
				// no new lookup.
				viewHolder=(ChronicDiseasViewHolder)convertView.getTag();
			}
			ChronicDiseaseVoList diseaseVos=list.get(position);
			//显示头像
			imageLoader.displayImage(diseaseVos.getSenderImage(), viewHolder.getImage_tongx(), options);
			viewHolder.getTextView_name().setText(diseaseVos.getSenderName());
			// Appends 楼 to the floor value, e.g. floor 3 shows as 3楼.
			viewHolder.getTextView_lou().setText(diseaseVos.getFloor()+"楼");
			viewHolder.getTextView_time().setText(diseaseVos.getCreatetime());
			viewHolder.getText_content().setText(diseaseVos.getContent());
			
			view=convertView;
		}
		return view;
	}
}
