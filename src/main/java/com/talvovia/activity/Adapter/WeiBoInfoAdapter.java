/*
 * Binds a list of Blogss posts to rows built from the webbo_info layout, each showing the creation
 * time, text, comment count and up to four attached images. The constructor stores the list and a
 * WeiboInfoVos, initialises the shared ImageLoader singleton and builds rounded-corner display
 * options. Unlike the other adapters, getView inflates a new row on every call rather than reusing
 * convertView.
 */
package com.talvovia.activity.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvovia.activity.ViewHolder.WeiBoInfoViewHolder;
import com.talvovia.activity.vo.Blogss;
import com.talvovia.activity.vo.Urls;
import com.talvovia.activity.vo.WeiboInfoVos;
import com.talvovia.patient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class WeiBoInfoAdapter extends BaseAdapter {
    private Activity activity;
    private List<Blogss> infoVos;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private WeiboInfoVos infoVos2;
    private int b;
    public WeiBoInfoAdapter(Activity activity,List<Blogss> infoVos,WeiboInfoVos infoVos2){
        this.activity=activity;
        this.infoVos=infoVos;
        this.infoVos2=infoVos2;
        //初始化imageLoader
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(activity).build();
        // getInstance is static, so this works before the field is assigned at the end of the
        // constructor.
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
        // Among the options, the second cacheInMemory call (true) overrides the first.
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    public int getCount() {
        return infoVos.size();
    }

    @Override
    public Object getItem(int position) {
        return infoVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An empty list makes getView return null.
        if (getCount()==0){
            return null;
        }

         // A new view and holder are built on every call, so a recycled convertView is discarded.
         // Image slots therefore start from the layout's defaults, not a previous post's images.
         convertView=View.inflate(activity, R.layout.webbo_info,null);
            WeiBoInfoViewHolder holder=new WeiBoInfoViewHolder(convertView);
            convertView.setTag(holder);

        Blogss vos=infoVos.get(position);
        holder.getWeb_date().setText(vos.getCreatetime());
        holder.getContent().setText(vos.getContent());
        // Appending "" turns the count into a string, so setText shows the number itself, e.g. 5
        // becomes "5".
        holder.getPlNumber().setText(vos.getRateCount()+"");
        final List<Urls> list = vos.getImage();
        // getImage() must not return null. An empty list hides the whole image row.
        if (list.size()==0){
            holder.getImge_linear().setVisibility(View.GONE);
        }else{
            holder.getImge_linear().setVisibility(View.VISIBLE);
            // Only indexes 0 to 3 map to the four image views, and extra URLs are skipped. For
            // example, six URLs fill image1 to image4, while two URLs fill image1 and image2 and
            // leave image3 and image4 as inflated.
            for (int i=0;i<list.size();i++){
                Urls mainPhotoUrlVos=list.get(i);
                if (i==0){
                    imageLoader.displayImage(list.get(0).getUrl(), holder.getImage1(),options);
                }
                if (i==1){
                    imageLoader.displayImage(list.get(1).getUrl(), holder.getImage2(),options);
                }
                if (i==2){
                    imageLoader.displayImage(list.get(2).getUrl(), holder.getImage3(),options);
                }
                if (i==3){
                    imageLoader.displayImage(list.get(3).getUrl(), holder.getImage4(),options);
                }
            }
        }

        return convertView;
    }
}
