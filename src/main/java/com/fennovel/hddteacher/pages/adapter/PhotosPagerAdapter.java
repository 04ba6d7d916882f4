/*
 * Pages through full-size photos given as a list of URLs, one PhotoView per page. instantiateItem
 * creates the view, starts a Glide load into it, adds it to the container and returns the view
 * itself as the page key, which is why isViewFromObject compares by identity. destroyItem undoes
 * this by clearing the image and removing the view. A tap on any page calls the optional listener
 * without a position.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.fennovel.hddteacher.tools.NonFastClickListener;

import java.util.List;

public class PhotosPagerAdapter extends PagerAdapter {

    public Context context;
    public List<String> photoUrls;
    public IOnItemClickListener itemClickListener;

    public PhotosPagerAdapter(Context context, List<String> photoUrls) {
        this.context = context;
        this.photoUrls = photoUrls;
    }

    public void setOnItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than throwing.
        return photoUrls != null ? photoUrls.size() : 0;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = photoUrls.get(position);
        PhotoView photoView = new PhotoView(context);
        // Disk caching is off for these loads, so an image not held in memory is fetched from its
        // URL again.
        Glide.with(context).asBitmap()
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(photoView);
        photoView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });

        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof PhotoView) {
            PhotoView photoView = (PhotoView) object;
            // Clearing the drawable before removal drops this view's reference to the loaded
            // bitmap.
            photoView.setImageDrawable(null);
            container.removeView(photoView);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick();
    }

}
