/*
 * A RequestOptions subclass in which every override calls the matching superclass method and casts
 * the result to GlideOptions, so a chain of option calls keeps the GlideOptions type instead of
 * falling back to RequestOptions. No override adds state or logic of its own. Each cast holds only
 * if the superclass returns this instance or a clone of it. Object.clone keeps the runtime class,
 * so a clone is still a GlideOptions. A new override should follow the same call-and-cast pattern,
 * or chains that use it lose the subtype.
 */
package com.fennovel.hddteacher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions  implements Cloneable {

    /**
     * The options passed in are merged onto these. Where both set the same option, the value from
     * the argument replaces the one already here.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions)super.apply(options);
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        return (GlideOptions)super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions centerCrop() {
        return (GlideOptions)super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions centerInside() {
        return (GlideOptions)super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions circleCrop() {
        return (GlideOptions)super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions)super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions)super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions dontAnimate() {
        return (GlideOptions)super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions dontTransform() {
        return (GlideOptions)super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions)super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions)super.encodeFormat(format);
    }

    /**
     * The annotation allows 0 to 100 inclusive. A value such as 150 is outside the declared range.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions encodeQuality(@IntRange(
            from = 0,
            to = 100
    ) int quality) {
        return (GlideOptions)super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fitCenter() {
        return (GlideOptions)super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions)super.format(format);
    }

    /**
     * The frame time is in microseconds, so 2000000 picks the frame at two seconds. The annotation
     * forbids negative values.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
        return (GlideOptions)super.frame(frameTimeMicros);
    }

    /**
     * Locks these options against further changes. On a locked instance, later modifiers must go
     * through autoClone to get a copy, or they fail.
     */
    @Override
    @NonNull
    public GlideOptions lock() {
        return (GlideOptions)super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions)super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions)super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterInside() {
        return (GlideOptions)super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions)super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalFitCenter() {
        return (GlideOptions)super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions)super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideOptions)super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions)super.signature(key);
    }

    /**
     * The multiplier scales the target size. For example, 0.5 with a 400 by 300 target decodes at
     * about 200 by 150. The annotation limits it to 0.0 through 1.0.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float sizeMultiplier) {
        return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions)super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions)super.theme(theme);
    }

    /**
     * The timeout is in milliseconds, and the annotation forbids negative values.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions timeout(@IntRange(from = 0L) int timeoutMs) {
        return (GlideOptions)super.timeout(timeoutMs);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transforms(@NonNull Transformation<Bitmap> ... transformations) {
        return (GlideOptions)super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions)super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions)super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions)super.clone();
    }
    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions)super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions)super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions)super.optionalTransform(transformation);
    }

    /**
     * Width and height are passed straight through, with no checks on their values here.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int width, int height) {
        return (GlideOptions)super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions)super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions)super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fallback(@DrawableRes int resourceId) {
        return (GlideOptions)super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideOptions)super.optionalTransform(resourceClass, transformation);
    }

    /**
     * One size is used for both width and height, so override(100) asks for 100 by 100.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int size) {
        return (GlideOptions)super.override(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions)super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions)super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap> ... transformations) {
        return (GlideOptions)super.transform(transformations);
    }

    /**
     * Ties the transformation to one resource class, unlike the Bitmap-only overloads above.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideOptions)super.transform(resourceClass, transformation);
    }
}
