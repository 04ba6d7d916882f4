/*
 * Supplies the full-size preview pages for a ViewPager, one zoomable PhotoView per image in the
 * given list. instantiateItem builds a fresh view for each page, loads the image into it, adds it
 * to the container and returns the view itself as the page key. destroyItem releases the drawable
 * and detaches the view. A tap on any page is forwarded to the listener set with
 * setOnPreviewClickListener.
 */
package com.fennovel.hddteacher.pages.adapter.multiple;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.fennovel.hddteacher.pages.entity.multiple.Image;
import com.fennovel.hddteacher.tools.NonFastClickListener;

import java.util.List;

/**
 * 大图预览适配器
 */
public class PreviewPagerAdapter extends PagerAdapter {

    public List<Image> images;

    public Context context;

    public boolean useUri;
    public OnPreviewClickListener clickListener;

    public PreviewPagerAdapter(Context context, List<Image> data) {
        this.context = context;
        // Keeps the caller's list reference, so getCount and instantiateItem read whatever that
        // list holds when the pager calls them.
        this.images = data;
        useUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public int getCount() {
        return this.images != null ? this.images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This identity check works because instantiateItem returns the PhotoView it added, so the
        // page key and the view are the same object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object uri = images.get(position).getUri();
        String path = images.get(position).getPath();
        PhotoView photoView = new PhotoView(context);
        // Android10适配：Android 10 及以上通过 Uri 加载
        Glide.with(context)
                .asBitmap()
                .load(useUri ? uri : path)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(photoView);
        photoView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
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
            // Dropping the drawable before removal makes the detached view let go of the decoded
            // bitmap once the page leaves.
            photoView.setImageDrawable(null);
            container.removeView(photoView);
        }
    }

    /*region 图片点击*/

    public void setOnPreviewClickListener(OnPreviewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnPreviewClickListener {
        void onClick();
    }
    /*endregion*/

}
