/*
 * Binds a list of ShouYeVos items to rows built from the activity_user_list_main layout. Each row
 * shows only the item's title and subtitle. The constructor sets up the shared ImageLoader
 * singleton and rounded-corner display options, although getView loads no image. Rows are recycled
 * through a ShouYeViewHolder stored in each view's tag.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.ShouYeViewHolder;
import com.talvovia.activity.vo.ShouYeVos;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ShouYeAdapter extends BaseAdapter{
    private Activity activity;
    private List<ShouYeVos> shouYeVos;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    public ShouYeAdapter(Activity activity,List<ShouYeVos> shouYeVos){
        this.activity=activity;
        this.shouYeVos=shouYeVos;
        //初始化imageLoader
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(activity).build();
        // This is a static call made through the field, so it works while imageLoader is still
        // unassigned. init configures the process-wide singleton that all these adapters share.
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
        // For options, the later cacheInMemory(true) replaces the earlier false, because the
        // builder keeps the last value set.
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    public int getCount() {
        // The size of the caller's list, read on every call, so additions show up once the list
        // widget asks again.
        return shouYeVos.size();
    }

    @Override
    public Object getItem(int position) {
        return shouYeVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShouYeViewHolder holder;
        // Recycles the row when the list widget passes one back. The holder cast is valid because
        // every view this adapter creates gets its ShouYeViewHolder tag here.
        if (convertView==null){
            convertView=View.inflate(activity, R.layout.activity_user_list_main,null);
            holder=new ShouYeViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ShouYeViewHolder) convertView.getTag();
        }
        // There is no empty-list guard here, unlike the other adapters. The widget only asks for
        // positions below getCount().
        ShouYeVos vos=shouYeVos.get(position);
        holder.getUser_main_title().setText(vos.getTitle());
        holder.getUser_main_neirong().setText(vos.getSubtitle());

        return convertView;
    }
}
