/*
 * Binds GroupInfoActivityVoList posts to group_info_listview_item rows. Each row shows the title,
 * sender, browse, comment and praise counts, time, and pinned and notice markers, plus either the
 * post text or up to two thumbnails. The constructor configures the ImageLoader singleton with
 * square-cornered options shared by every thumbnail. getView recycles rows through a
 * GroupInfoViewHolder stored in the view tag, and it sets the markers' visibility in both branches
 * so state from a previous post does not carry over.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.GroupInfoViewHolder;
import com.talvovia.activity.vo.GroupInfoActivityVoList;
import com.talvovia.activity.vo.ImageSmal;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class GroupInfoAdapter extends BaseAdapter{
	private Activity activity;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private List<GroupInfoActivityVoList> activityVoLists;
	
	public GroupInfoAdapter(Activity activity,List<GroupInfoActivityVoList> activityVoLists){
		this.activity=activity;
		this.activityVoLists=activityVoLists;
		ImageLoaderConfiguration config=new ImageLoaderConfiguration.Builder(activity).build();
		ImageLoader.getInstance().init(config);
		
		// RoundedBitmapDisplayer(0) draws thumbnails without rounding. The later
		// cacheInMemory(true) overrides false, so thumbnails are cached in memory and on disc and
		// load after a 1000 ms delay.
		options=new DisplayImageOptions.Builder().resetViewBeforeLoading(false). 
				delayBeforeLoading(1000).cacheInMemory(false).
				imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).
				bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(0))
				.cacheInMemory(true).
				cacheOnDisc(true).handler(new Handler()).build();
		imageLoader=ImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		return activityVoLists.size();
	}

	@Override
	public Object getItem(int position) {
		return activityVoLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions and are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		GroupInfoViewHolder viewHolder=null;
		// With an empty list no row is built and null is returned.
		if (this.getCount()!=0) {
			
			if (convertView==null) {
				convertView=View.inflate(activity, R.layout.group_info_listview_item, null);
				viewHolder=new GroupInfoViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(GroupInfoViewHolder)convertView.getTag();
			}
			GroupInfoActivityVoList activityVoList=activityVoLists.get(position);
			viewHolder.getTextView_title().setText(activityVoList.getTitle());
			viewHolder.getNames().setText(activityVoList.getSenderName());
			viewHolder.getLiulans().setText(activityVoList.getBrowseCount());
			viewHolder.getText_time().setText(activityVoList.getCreatetime());
			viewHolder.getText_pingluns().setText(activityVoList.getCommentCount());
			viewHolder.getText_zans().setText(activityVoList.getPraiseCount());
			
			//判断是否是置顶
			if (activityVoList.getIs_top().equals("1")) {
				viewHolder.getZhiding().setVisibility(View.VISIBLE);
			}else{
				viewHolder.getZhiding().setVisibility(View.GONE);
			}
			//判断是否是公告
			if (activityVoList.getIs_notice().equals("1")) {
				viewHolder.getGonggao().setVisibility(View.VISIBLE);
			}else{
				viewHolder.getGonggao().setVisibility(View.GONE);
			}
			// getImages must return a non-null list, and its size decides between the text-only
			// layout and the thumbnail layout.
			List<ImageSmal> imageSmals=activityVoList.getImages();
			if (imageSmals.size()==0) {
				viewHolder.getImage_linear().setVisibility(View.GONE);//隐藏
				viewHolder.getContent().setVisibility(View.VISIBLE);//显示
				viewHolder.getContent().setText(activityVoList.getContent());
			}else{
				viewHolder.getImage_linear().setVisibility(View.VISIBLE);//显示
				viewHolder.getContent().setVisibility(View.GONE);//隐藏
				// INVISIBLE rather than GONE keeps the second slot's space in the layout when
				// there is only one image.
				viewHolder.getImage2().setVisibility(imageSmals.size()>1 ? View.VISIBLE : View.INVISIBLE);
				// Only the first two images are shown. For example, with 3 images, indexes 0 and 1
				// load into image1 and image2 and index 2 is skipped.
				for (int i = 0; i < imageSmals.size(); i++) {
					if (i==0) {
						imageLoader.displayImage(imageSmals.get(0).getSmallImageUrl(), viewHolder.getImage1(), options);
					}
					if (i==1) {
						imageLoader.displayImage(imageSmals.get(1).getSmallImageUrl(), viewHolder.getImage2(), options);
					}
				}
			}
			view=convertView;
		}
		return view;
	}
}
