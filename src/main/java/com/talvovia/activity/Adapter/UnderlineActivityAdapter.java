/*
 * Binds DoctorBlogActivtiyFragmentVos entries to rows built from the underline_activity layout.
 * Each row shows an image, the entry's theme in the name slot and its content. The constructor
 * sets up the shared ImageLoader singleton and the rounded-corner options that every row's image
 * load reuses. getView recycles rows through an UnderlineActivityViewHolder stored in the view's
 * tag.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.UnderlineActivityViewHolder;
import com.talvovia.activity.vo.DoctorBlogActivtiyFragmentVos;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class UnderlineActivityAdapter extends BaseAdapter{
    private Activity activity;
    private List<DoctorBlogActivtiyFragmentVos> list;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    public UnderlineActivityAdapter(Activity activity,List<DoctorBlogActivtiyFragmentVos> list){
        this.activity=activity;
        this.list=list;
        //初始化imageLoader
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(activity).build();
        // This static call through the field works while imageLoader is still null. It initialises
        // the process-wide loader before any image is requested.
        imageLoader.getInstance().init(imageLoaderConfiguration);
        //初始化Options参数
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)//delay in milliseconds
                .cacheInMemory(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)//order to reduce memory
                .displayer(new RoundedBitmapDisplayer(20))
                .cacheInMemory(true).cacheOnDisc(true)
                .handler(new Handler());//Handler which will be used for posting task in UI thread.

        //now build
        options = builder.build();
        // The options built above keep the last setter value, so in-memory caching is on. Disc
        // caching is on as well.
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    public int getCount() {
        // Counts the caller's list as it stands on each call.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the list is empty, null is returned rather than a view.
        if (getCount()==0){
            return null;
        }

        UnderlineActivityViewHolder holder;
        // New rows get their holder attached as a tag. Recycled rows read it back, which assumes
        // every convertView came from this adapter.
        if (convertView==null){
            convertView=View.inflate(activity, R.layout.underline_activity,null);
            holder=new UnderlineActivityViewHolder(convertView);
            convertView.setTag(holder);

        }else{
            holder= (UnderlineActivityViewHolder) convertView.getTag();
        }
        DoctorBlogActivtiyFragmentVos vos=list.get(position);
        // Every row requests its image even when getImageUrl() is null or empty. That lets the
        // loader replace whatever a recycled view last showed.
        imageLoader.displayImage(vos.getImageUrl(),holder.getImage_tox(),options);
        // The theme is written into the view the holder exposes as getDoatcor_name(), and the
        // content into getDoctor_content().
        holder.getDoatcor_name().setText(vos.getTheme());
        holder.getDoctor_content().setText(vos.getContent());
        return convertView;
    }
}
