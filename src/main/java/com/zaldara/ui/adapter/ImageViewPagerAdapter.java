/*
 * Pages through image paths in a ViewPager. instantiateItem inflates one ImageView per page, loads
 * its image, adds it to the container and returns it as the page's key. destroyItem removes it
 * again. Paths beginning with "http" load as they are; any other path is joined to BASEURL.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldara.R;
import com.zaldara.network.BuildConfig;

import java.util.ArrayList;

/**
 * One page per image; server paths ("/files/..") are loaded from BuildConfig.BASEURL, full URLs as
 * they are. A tap on a page reports its position.
 */
public class ImageViewPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> images;
    private OnItemClickListener onItemClickListener;

    public ImageViewPagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        // The list is kept by reference; after changing it the owner must call
        // notifyDataSetChanged so getCount stays in step.
        this.images = images;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the ImageView itself, so a page matches its key
        // only by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView img = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_image_pager, container, false);
        String path = images.get(position);
        Glide.with(context).load(path.startsWith("http") ? path : BuildConfig.BASEURL + path).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page's position is fixed when the page is built.
                if (onItemClickListener != null) onItemClickListener.onClick(position);
            }
        });
        // The view has to be added to the container here; the pager does not add it from the
        // returned key.
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
