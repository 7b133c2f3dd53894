/*
 * Pages through a list of image URLs, one zoomable PhotoView per page, each filled by Glide from
 * its URL. instantiateItem adds the view to the pager and returns that same view as the page key,
 * which is why isViewFromObject compares by identity and destroyItem can cast the key back to a
 * View to remove it.
 */
package com.melrador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 文件：AlbumPagerAdapter.java
 * 描述：图集浏览页的适配器
 */
public class AlbumPagerAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private Context mContext;

    public AlbumPagerAdapter(List<String> imageUrls, Context mContext) {
        this.imageUrls = imageUrls;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position indexes straight into the stored list, so it must lie in 0..getCount()-1,
        // and a list changed by the caller is what the pager reads.
        String url = imageUrls.get(position);
        PhotoView imageView = new PhotoView(mContext);
        imageView.enable();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        container.addView(imageView);
        Glide.with(mContext).load(url).into(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
