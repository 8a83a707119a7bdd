/*
 * Shows a list of Content records as rows built from the my_follow_list layout. The constructor
 * sets up the shared ImageLoader singleton and one DisplayImageOptions reused by every row.
 * getView creates a row or recycles one, gets its widgets through the MyFollowViewHolder kept in
 * the view's tag, starts the image load and copies the doctor's name, position, major and date
 * into the row's text views.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.MyFollowViewHolder;
import com.talvovia.activity.vo.Content;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class MyFollowAdapter extends BaseAdapter
{
    private Activity activity;
    
    /**
     * Held by reference, not copied. Changes made by the caller appear after the adapter is
     * refreshed.
     */
    private List<Content> list;
    
    private ImageLoader imageLoader;
	
	private DisplayImageOptions options;

    public MyFollowAdapter(Activity activity, List<Content> list)
    {
        this.activity = activity;
        this.list = list;
        
        // The init targets the process-wide singleton. In the options that follow,
        // cacheInMemory(true) overrides the earlier false. Images load after a 1000 ms delay,
        // decode as RGB_565 and show with 20-pixel rounded corners.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity).build();
      	// 注册ImageLoader
      	ImageLoader.getInstance().init(config);
      	// 设置图片加载时相关属性
      	options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false)// 设置图片在下载前是否重置，复位
            .delayBeforeLoading(1000)// 下载前的延迟时间
            .cacheInMemory(false)// 设置下载的图片是否缓存在内存中
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//设置图片以如何的编码方式显示
            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
      		.displayer(new RoundedBitmapDisplayer(20))//设置显示风格
            .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
      		.cacheOnDisc(true)
            .handler(new Handler())// 获取图片的处理类
            .build();// 构建完成

      	// The options' Handler is tied to this constructor's thread, so construction needs a
      	// Looper thread such as the UI thread.
      	imageLoader = ImageLoader.getInstance();
        
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they are not stable across reorders.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	View view = null;
        // For an empty list, null is returned and no row is inflated.
        if (getCount() != 0)
        {
        	MyFollowViewHolder follow;
            // Inflating happens once per row slot; keeping the holder in the tag lets reuse skip
            // findViewById work.
            if (convertView == null)
            {
                // 获得主要控件
                convertView = View.inflate(activity, R.layout.my_follow_list, null);
                follow = new MyFollowViewHolder(convertView);
                convertView.setTag(follow);
            }
            else
            {
                // The cast assumes every recycled view was inflated from my_follow_list by this
                // adapter.
                follow = (MyFollowViewHolder)convertView.getTag();
            }
            
            Content content = list.get(position);
            // The image loads asynchronously into the holder's image view using the shared
            // options.
            imageLoader.displayImage(content.getImageUrl(), follow.getFollow_image(), options);
            follow.getFollow_name().setText(content.getDoctorName());
        	follow.getFollow_job().setText(content.getPosition());
        	follow.getFollow_lingyu().setText(content.getMajor());
        	// The "today" field shows the record's date.
        	follow.getFollow_today().setText(content.getDate());
           
            view = convertView;
        }
        return view;
    }

}
