/*
 * Wraps Glide's RequestOptions so every chained builder call returns GlideOptions instead of the
 * parent type. Each override calls super and casts the result. The cast holds because the parent
 * methods return either this object or a clone of it, and a clone keeps the runtime class. Callers
 * can chain calls and still end with a GlideOptions without casting it themselves.
 */
package com.melnevex.tunwalai.android.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public final class GlideOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    /**
     * The annotation limits the multiplier to 0.0 through 1.0, the fraction of the target's size
     * that is loaded.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) final float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions useAnimationPool(final boolean useAnimationPool) {
        return (GlideOptions) super.useAnimationPool(useAnimationPool);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions diskCacheStrategy(@NonNull final DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions priority(@NonNull final Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Sets the image shown while the load runs; the next overload takes a drawable resource id
     * instead.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(@Nullable final Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(@DrawableRes final int id) {
        return (GlideOptions) super.placeholder(id);
    }

    /**
     * Sets the image shown when the load fails; the next overload takes a resource id.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(@Nullable final Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(@DrawableRes final int id) {
        return (GlideOptions) super.error(id);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions theme(@Nullable final Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions skipMemoryCache(final boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Loads at the given pixel width and height instead of the target view's size.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions override(final int width, final int height) {
        return (GlideOptions) super.override(width, height);
    }

    /**
     * The key becomes part of the cache key, so changing it forces a fresh load instead of reusing
     * a cached result.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions signature(@NonNull final Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    /**
     * Returns a separate copy, so later changes to the copy leave this instance as it was.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    /**
     * Stores a typed option value; the type parameter Y ties the value's type to the option's
     * type.
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideOptions set(@NonNull final Option<Y> option, @NonNull final Y y) {
        return (GlideOptions) super.set(option, y);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions decode(@NonNull final Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions downsample(@NonNull final DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    /**
     * The optional variants skip the transformation for resource types it cannot be applied to,
     * instead of failing.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions transform(@NonNull final Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * Java allows SafeVarargs only on methods that cannot be overridden, so this method must be
     * final. The transformations are applied in the order given.
     */
    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final GlideOptions transform(@NonNull final Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transform(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalTransform(@NonNull final Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * Merges the given options into this one, and values set in the given options take precedence.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions apply(@NonNull final BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    /**
     * Has no CheckResult because it changes this instance in place. After locking, further changes
     * throw unless autoClone is in effect.
     */
    @NonNull
    @Override
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    /**
     * Locks the options and makes later builder calls work on a copy, leaving this instance
     * unchanged.
     */
    @Override
    @NonNull
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }
}
