/*
 * Binds a list of DiseaseGroupsList posts to ListView rows, each showing the sender's avatar and
 * name, the post text, and its comment and praise counts. The constructor initialises the
 * ImageLoader singleton and builds display options shared by all rows. getView reuses recycled
 * rows through a GroupViewHolder kept in the view tag.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.GroupViewHolder;
import com.talvovia.activity.vo.DiseaseGroupsList;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class DiseaseGroupsAdapter extends BaseAdapter{
	private Activity activity;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private List<DiseaseGroupsList> groupsLists;
	
	public DiseaseGroupsAdapter(Activity activity,List<DiseaseGroupsList> groupsLists){
		this.activity=activity;
		this.groupsLists=groupsLists;
		ImageLoaderConfiguration config=new ImageLoaderConfiguration.Builder(activity).build();
		ImageLoader.getInstance().init(config);
		// Memory caching ends up on because the later cacheInMemory(true) overrides the earlier
		// false. Disc caching, a 1000 ms load delay, RGB_565 decoding and 20-pixel rounded corners
		// also apply.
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
		return groupsLists.size();
	}

	@Override
	public Object getItem(int position) {
		return groupsLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the item id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		GroupViewHolder holder=null;
		// Returns null instead of a row when the list is empty.
		if (getCount()!=0) {
			
			if (convertView==null) {
				convertView=View.inflate(activity, R.layout.group_listview_item, null);
				holder=new GroupViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder=(GroupViewHolder)convertView.getTag();
			}
			DiseaseGroupsList groupsList=groupsLists.get(position);
			// The avatar loads asynchronously. Because resetViewBeforeLoading is false, a recycled
			// row keeps showing its previous bitmap until the new one arrives.
			imageLoader.displayImage(groupsList.getSenderImage(), holder.getImageView_title(), options);
			holder.getTextView_name().setText(groupsList.getSenderName());
			holder.getTextView_content().setText(groupsList.getContent());
			// Concatenation with "" turns the count into a String before setText, e.g. 5 shows as
			// 5.
			holder.getTextView_pl().setText(groupsList.getCommentCount()+"");//评论
			holder.getTextView_guangzhu().setText(groupsList.getPraiseCount()+"");//赞
			view=convertView;
		}
		return view;
	}
}
