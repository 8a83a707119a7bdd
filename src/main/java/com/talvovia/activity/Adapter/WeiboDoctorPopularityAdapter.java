/*
 * Binds WeiboDoctorPopularityPlVos comment entries to rows built from the webbo_pl_listview_item
 * layout. Each row shows an avatar, a nickname and the comment text. The constructor sets up the
 * shared ImageLoader singleton and one rounded-corner option set used by every avatar load.
 * getView recycles rows through a WeiboDoctorPopularityViewHolder kept in each view's tag.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.WeiboDoctorPopularityViewHolder;
import com.talvovia.activity.vo.WeiboDoctorPopularityPlVos;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class WeiboDoctorPopularityAdapter extends BaseAdapter  {
    private Activity activity;
    private List<WeiboDoctorPopularityPlVos> list;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    public WeiboDoctorPopularityAdapter(Activity activity,List<WeiboDoctorPopularityPlVos> list){
        this.activity=activity;
        this.list=list;
        //初始化imageLoader
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(activity).build();
        // Because getInstance is static, this call goes through the class while the field is still
        // null. The field is only filled in at the end of the constructor.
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
        // The builder keeps the last value per setter, so cacheInMemory is true in the built
        // options.
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    public int getCount() {
        // Reads the size of the caller's list each time, so changes to that list are seen on the
        // next call.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns null instead of a row when there are no entries.
        if (getCount()==0){
            return null;
        }

        WeiboDoctorPopularityViewHolder holder;
        // Only rows inflated here get a holder tag. Recycled rows rely on it for the cast below.
        if (convertView==null){
            convertView=View.inflate(activity, R.layout.webbo_pl_listview_item,null);
            holder=new WeiboDoctorPopularityViewHolder(convertView);
          convertView.setTag(holder);
        }else{
            holder= (WeiboDoctorPopularityViewHolder) convertView.getTag();
        }
        WeiboDoctorPopularityPlVos vos=list.get(position);
        // The avatar comes from getImage_url() and loads asynchronously with corners rounded at
        // radius 20. Each call also cancels the previous load on a reused view.
        imageLoader.displayImage(vos.getImage_url(),holder.getImage_tox(),options);
        holder.getDoatcor_name().setText(vos.getNickname());
        holder.getDoctor_content().setText(vos.getComments());
        return convertView;
    }
}
