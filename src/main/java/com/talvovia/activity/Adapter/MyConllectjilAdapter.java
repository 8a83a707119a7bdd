/*
 * Shows a list of DoctorJiliuVOs records as rows built from the wenbo_doctor_two layout. The
 * constructor sets up the shared ImageLoader once, along with a single DisplayImageOptions that
 * every row reuses. getView inflates a row or reuses a recycled one, finds its views through the
 * holder kept in the row's tag, starts an asynchronous image load, and fills in nickname,
 * birthday, content and the answered badge.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.DoctorBlogPeopleFragmentvViewHolder;
import com.talvovia.activity.vo.DoctorJiliuVOs;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class MyConllectjilAdapter extends BaseAdapter
{
    private Activity activity;
    
    /**
     * Held by reference, not copied, so a caller's later edits to the list appear once the adapter
     * is refreshed.
     */
    private List<DoctorJiliuVOs> content;
    
    private ImageLoader imageLoader;
	
	private DisplayImageOptions options;
    
    public MyConllectjilAdapter(Activity activity,List<DoctorJiliuVOs> content)
    {
        this.activity = activity;
        this.content = content;
        
		// ImageLoader is a process-wide singleton, so this init applies to every user of it. In
		// the options built next, the later cacheInMemory(true) overrides the earlier false, so
		// memory caching is on. Each load waits 1000 ms, decodes in RGB_565 at power-of-two sample
		// sizes, and is drawn with 20-pixel rounded corners.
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

      	// The Handler in the options binds to the thread running this constructor, so the adapter
      	// must be built on a thread with a Looper, normally the UI thread.
      	imageLoader = ImageLoader.getInstance();
      	
        
    }

    @Override
    public int getCount()
    {
        return content.size();
    }

    @Override
    public Object getItem(int position)
    {
        return content.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	View view = null;
        // With an empty list no row is built and null is returned.
        if (getCount() != 0)
        {
        	DoctorBlogPeopleFragmentvViewHolder holder;
            // A row is inflated only once; its holder is stored in the tag so recycled rows skip
            // the view lookups.
            if (convertView == null)
            {
                convertView = View.inflate(activity, R.layout.wenbo_doctor_two , null);
                holder = new DoctorBlogPeopleFragmentvViewHolder(convertView);
                convertView.setTag(holder);
            }
            else
            {
                // The tag is cast straight to the holder type, so recycled views must come from
                // this adapter's layout.
                holder = (DoctorBlogPeopleFragmentvViewHolder)convertView.getTag();
            }
            
            DoctorJiliuVOs getmarkblogs = content.get(position);
            // The load runs asynchronously through the shared options; the view shows the image
            // when it arrives.
            imageLoader.displayImage(getmarkblogs.getImage_url(), holder.getImage_tox(), options);
            
            holder.getDoatcor_name().setText(getmarkblogs.getNickname());
            // The indications field is filled from the birthday value.
            holder.getDoatcor_Indications().setText(getmarkblogs.getBirthday());
            holder.getDoctor_content().setText(getmarkblogs.getContent());
            // "0" hides the badge and "1" shows it with the answered label. Any other value leaves
            // the badge as the recycled row last had it.
            if(getmarkblogs.getIssolve().equals("0")){
            	holder.getDoatcor_Isjiejue().setVisibility(View.INVISIBLE);
            }else if(getmarkblogs.getIssolve().equals("1")){
            	holder.getDoatcor_Isjiejue().setVisibility(View.VISIBLE);
            	holder.getDoatcor_Isjiejue().setText("已回答");
            }
            view = convertView;
        }
        return view;
    	
    }

}
