/*
 * Shows a list of image URLs as tiles: a single image large with its own aspect ratio, several as
 * a grid of square tiles in two or three columns. setImageUrls rebuilds the child image views and
 * starts one Glide load per child, keeping the load target in the child's tag; onMeasure derives
 * column count and tile size from the child count and the ratio the load callback stores; onLayout
 * places the children row by row. Tapping a tile opens the photo preview screen with all URLs and
 * the tapped index.
 */
package com.fennovel.hddteacher.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.main.home.homework.detail.PhotosPreviewActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.NonFastClickListener;

import java.util.ArrayList;
import java.util.List;

public class ImageListLayout extends ViewGroup {

    /**
     * Gap between tiles, 8 dp converted to pixels in the constructor.
     */
    public float spacing;

    /**
     * Set in onMeasure and divided by in onLayout, so it depends on a measure pass having run
     * first.
     */
    public int columnCount;

    public int childWidth;

    public int childHeight;

    /**
     * Written by the load callback: the loaded image's width over height when there is a single
     * image, otherwise 1.
     */
    public float aspectRatio;

    public ImageListLayout(@NonNull Context context) {
        this(context, null);
    }

    public ImageListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childIndex = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example with 3 columns: child 4 goes to column 1, row 1, so its left edge is
            // paddingLeft + spacing + childWidth.
            int columnIndex = childIndex % columnCount;
            int rowIndex = childIndex / columnCount;

            int childLeft = (int) (getPaddingLeft() + columnIndex * (spacing + childWidth));
            int childTop = (int) (getPaddingTop() + rowIndex * (spacing + childHeight));
            int childRight = childLeft + childWidth;
            int childBottom = childTop + childHeight;

            child.layout(childLeft, childTop, childRight, childBottom);
            childIndex++;
        }
    }

    @Override
    public void onMeasure(int width, int height) {
        // This first call only gives a provisional measured size; the call at the end sets the
        // final one.
        super.onMeasure(width, height);
        int count = getChildCount();
        // 计算子视图宽度
        int adapterWidth = MeasureSpec.getSize(width);
        if (count == 1) {
            columnCount = 1;
            // The single image's longer side takes 0.7714286 of the width. Example: width 700
            // gives 540; ratio 0.75 gives 405 by 540, ratio 1.5 gives 540 by 360.
            int contentWidth = (int) (adapterWidth * 0.7714286F);
            if (aspectRatio < 1.0F) {
                childHeight = contentWidth;
                childWidth = (int) (aspectRatio * childHeight);
            } else {
                childWidth = contentWidth;
                childHeight = (int) (contentWidth / aspectRatio);
            }
        } else {
            // Two and four images get two columns (four as a 2 by 2 block), three or more
            // otherwise get three.
            columnCount = count < 3 ? 2 : count == 4 ? 2 : 3;
            // The width is split into three tiles and two gaps even with two columns, so tiles
            // have the same size in every grid. Example: width 360, no padding, spacing 24 gives
            // (360 - 48) / 3 = 104.
            childWidth = (int) ((adapterWidth - getPaddingStart() - getPaddingEnd() - (spacing * 2)) / 3f);
            // Grid tiles are square, also before any image has loaded.
            childHeight = childWidth;
        }

        // 测量自己的孩子
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // Each child's params are overwritten with exact pixel sizes, so the measure specs
            // built from them are exact.
            layoutParams.width = childWidth;
            layoutParams.height = childHeight;

            measureChild(child, width, height);
        }
        // 获取高度的模式
        int heightMode = MeasureSpec.getMode(height);
        // Only a loose height constraint is replaced; an exact one from the parent is kept.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.makeMeasureSpec(measureHeight(childHeight), MeasureSpec.EXACTLY);
        }
        // 获取宽度的模式
        int widthMode = MeasureSpec.getMode(width);
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.makeMeasureSpec(measureWidth(childWidth), MeasureSpec.EXACTLY);
        }
        super.onMeasure(width, height);
    }

    public final int measureWidth(int childWidth) {
        int width = getPaddingLeft() + getPaddingRight();
        int count = getChildCount();
        if (count > 0) {
            // With fewer children than columns only the used columns count. Example: 3 columns of
            // 104 with spacing 24 give 3 * 104 + 2 * 24 = 360 plus padding.
            if (count < columnCount) {
                width += (int) (childWidth * count + (count - 1) * spacing);
            } else {
                width += (int) (childWidth * columnCount + (columnCount - 1) * spacing);
            }
        }
        return width;
    }

    public final int measureHeight(int childHeight) {
        int height = getPaddingTop() + getPaddingBottom();
        int count = getChildCount();
        if (count > 0) {
            // Integer division gives the number of gaps between rows: 5 children in 3 columns give
            // row 1, so the height is 2 tiles plus 1 gap.
            int row = (count - 1) / columnCount;
            height += (int) ((row + 1) * childHeight + row * spacing);
        }
        return height;
    }

    @Override
    public void measureChild(View child, int width, int height) {
        final LayoutParams lp = child.getLayoutParams();
        // The child's params hold positive pixel sizes, so getChildMeasureSpec returns exact specs
        // of those sizes whatever the parent spec is.
        int childWidthMeasureSpec = getChildMeasureSpec(width, getPaddingLeft() + getPaddingRight(), lp.width);
        int childHeightMeasureSpec = getChildMeasureSpec(height, getPaddingLeft() + getPaddingRight(), lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    public void setImageUrls(List<String> urls) {
        // Loads still running for the old images are cleared, so none of them sets the ratio
        // afterwards.
        for (int i = 0; i < getChildCount(); i++) {
            Glide.with(getContext()).clear((CustomTarget<?>) getChildAt(i).getTag());
        }
        this.removeAllViews();
        // Null or empty input leaves the layout with no children.
        if (urls == null || urls.size() == 0) {
            return;
        }
        // Captured once so every load callback knows whether it is the only image, the one case
        // where the image's own ratio is used.
        int count = urls.size();
        for (int i = 0; i < urls.size(); i++) {
            ImageView child = new ImageView(getContext());
            child.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int position = i;
            child.setOnClickListener(new NonFastClickListener() {
                @Override
                public void onViewClick(View view) {
                    Intent intent = new Intent(getContext(), PhotosPreviewActivity.class);
                    intent.putExtra(Constant.selectPosition, position);
                    // putStringArrayListExtra needs an ArrayList, so the URLs are put into one.
                    ArrayList<String> stringArrayList = new ArrayList<>(urls);

                    intent.putStringArrayListExtra(Constant.preview, stringArrayList);
                    ActivityUtils.startActivity(intent);
                }
            });
            addView(child);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.icon_photoloading)
                    .error(R.drawable.icon_photolose);
            // into() returns the target it was given; keeping it in the tag lets the next
            // setImageUrls call clear this load.
            child.setTag(Glide.with(getContext())
                    .asBitmap()
                    .apply(options)
                    .load(Uri.parse(urls.get(i)))
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            aspectRatio = count == 1 ? 1.0F * resource.getWidth() / resource.getHeight() : 1f;
                            child.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            child.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            child.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Glide may reuse a cleared bitmap, so the view is switched to the
                            // placeholder rather than keeping the old image.
                            child.setImageDrawable(placeholder);
                        }
                    }));
        }
    }
}
