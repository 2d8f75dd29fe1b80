/*
 * Wraps Glide's request builder so that every option, load and listener call returns a
 * GlideRequestBuilder. Each override only calls the same method on the base class and casts the
 * result. The cast holds because the base returns either this builder or a clone of it, and
 * cloning keeps the runtime class. Option calls therefore chain in any order before the request is
 * started through the base class.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option methods keep returning this type, so calls can be chained.
 */
public final class GlideRequestBuilder extends RequestBuilder {

    /**
     * Builds a fresh request for the given resource class from a Glide instance, a request manager
     * and a context.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * Copies the model and options of another builder while switching the result type to cls;
     * getDownloadOnlyRequest relies on this copy.
     */
    public GlideRequestBuilder(Class cls, RequestBuilder other) {
        super(cls, other);
    }

    /**
     * Turns the current request into one that yields a File rather than a decoded image. It copies
     * this builder with File as the target type and then applies Glide's download-only options on
     * top of that copy.
     */
    @Override
    public final RequestBuilder getDownloadOnlyRequest() {
        return (GlideRequestBuilder) new GlideRequestBuilder(File.class, this)
                .apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Every load overload sets the model the request will fetch. The overloads differ only in the
     * model type that Glide's registered loaders must be able to handle.
     */
    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (GlideRequestBuilder)
                super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (GlideRequestBuilder)
                super.load(drawable);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (GlideRequestBuilder)
                super.load(string);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequestBuilder)
                super.load(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (GlideRequestBuilder)
                super.load(file);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder)
                super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(URL url) {
        return (GlideRequestBuilder)
                super.load(url);
    }

    @Override
    public final RequestBuilder load(byte[] model) {
        return (GlideRequestBuilder)
                super.load(model);
    }

    /**
     * Takes any model; whether it loads depends on a loader being registered for its runtime
     * class.
     */
    @Override
    public final RequestBuilder load(Object model) {
        return (GlideRequestBuilder)
                super.load(model);
    }

    /**
     * Crops the image to a circle. Like the other non-optional transforms, it makes the
     * transformation required, so a resource type that Glide cannot transform fails to load.
     */
    @Override
    public final BaseRequestOptions circleCrop() {
        return (GlideRequestBuilder)
                super.circleCrop();
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (GlideRequestBuilder)
                super.decode(resourceClass);
    }

    /**
     * With true, the request succeeds only from the memory or disk cache and fails rather than
     * fetching from the source.
     */
    @Override
    public final BaseRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequestBuilder)
                super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * The multiplier scales the target size and must lie between 0 and 1; Glide throws
     * IllegalArgumentException outside that range. For example, 0.5 on a 200×100 target decodes at
     * 100×50.
     */
    @Override
    public final BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestBuilder)
                super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestBuilder)
                super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public final BaseRequestOptions disallowHardwareConfig() {
        return (GlideRequestBuilder)
                super.disallowHardwareConfig();
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(
            DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder)
                super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * The optional variants apply the transformation only where the resource type supports it and
     * skip it silently otherwise, instead of failing the load.
     */
    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideRequestBuilder)
                super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideRequestBuilder)
                super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (GlideRequestBuilder)
                super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions optionalCircleCrop() {
        return (GlideRequestBuilder)
                super.optionalCircleCrop();
    }

    @Override
    public final BaseRequestOptions optionalTransform(Transformation transformation) {
        return (GlideRequestBuilder)
                super.optionalTransform(transformation);
    }

    @Override
    public final BaseRequestOptions optionalTransform(Class resourceClass, Transformation transformation) {
        return (GlideRequestBuilder)
                super.optionalTransform(resourceClass, transformation);
    }

    @Override
    public final BaseRequestOptions transform(
            Transformation transformation) {
        return (GlideRequestBuilder)
                super.transform(transformation);
    }

    /**
     * Fixes the decode size in pixels in place of the target view's measured size.
     */
    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (GlideRequestBuilder)
                super.override(width, height);
    }

    /**
     * Shown while the load is in progress; an error or fallback image replaces it when those
     * apply.
     */
    @Override
    public final BaseRequestOptions placeholder(int placeholderId) {
        return (GlideRequestBuilder)
                super.placeholder(placeholderId);
    }

    @Override
    public final BaseRequestOptions placeholder(
            Drawable placeholderDrawable) {
        return (GlideRequestBuilder)
                super.placeholder(placeholderDrawable);
    }

    /**
     * Sets the network read timeout, in milliseconds, for loaders that honour Glide's HTTP timeout
     * option.
     */
    @Override
    public final BaseRequestOptions timeout(int timeout) {
        return (GlideRequestBuilder)
                super.timeout(timeout);
    }

    /**
     * Starts this second request only if the main one fails, so a different model or source can
     * stand in.
     */
    @Override
    public final RequestBuilder error(RequestBuilder errorBuilder) {
        return (GlideRequestBuilder)
                super.error(errorBuilder);
    }

    @Override
    public final BaseRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestBuilder)
                super.useAnimationPool(flag);
    }

    /**
     * Appends a listener to those already set, whereas listener() below replaces all of them with
     * one.
     */
    @Override
    public final RequestBuilder addListener(
            RequestListener requestListener) {
        return (GlideRequestBuilder)
                super.addListener(requestListener);
    }

    /**
     * Merges the given options into this builder, and values set in requestOptions win over ones
     * already present.
     */
    @Override
    public final RequestBuilder apply(
            BaseRequestOptions requestOptions) {
        return (GlideRequestBuilder)
                super.apply(requestOptions);
    }

    /**
     * Copies the builder and its options so that the copy can be changed without affecting this
     * request.
     */
    @Override
    public final RequestBuilder clone() {
        return (GlideRequestBuilder)
                super.clone();
    }

    /**
     * Removes every transformation set so far, including ones applied by the target view.
     */
    @Override
    public final BaseRequestOptions dontTransform() {
        return (GlideRequestBuilder)
                super.dontTransform();
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (GlideRequestBuilder)
                super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions error(int resourceId) {
        return (GlideRequestBuilder)
                super.error(resourceId);
    }

    @Override
    public final BaseRequestOptions error(Drawable drawable) {
        return (GlideRequestBuilder)
                super.error(drawable);
    }

    /**
     * Shown when the model is null, as opposed to error images, which are shown when a non-null
     * model fails to load.
     */
    @Override
    public final BaseRequestOptions fallback(int resourceId) {
        return (GlideRequestBuilder)
                super.fallback(resourceId);
    }

    @Override
    public final BaseRequestOptions fallback(Drawable drawable) {
        return (GlideRequestBuilder)
                super.fallback(drawable);
    }

    /**
     * Picks the video frame at this time, in microseconds, when the model is a video.
     */
    @Override
    public final BaseRequestOptions frame(long frameTimeMicros) {
        return (GlideRequestBuilder)
                super.frame(frameTimeMicros);
    }

    @Override
    public final RequestBuilder listener(
            RequestListener requestListener) {
        return (GlideRequestBuilder)
                super.listener(requestListener);
    }

    @Override
    public final BaseRequestOptions format(DecodeFormat decodeFormat) {
        return (GlideRequestBuilder)
                super.format(decodeFormat);
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (GlideRequestBuilder)
                super.fitCenter();
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder)
                super.downsample(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (GlideRequestBuilder)
                super.encodeFormat(compressFormat);
    }

    @Override
    public final BaseRequestOptions encodeQuality(int quality) {
        return (GlideRequestBuilder)
                super.encodeQuality(quality);
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (GlideRequestBuilder)
                super.centerCrop();
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (GlideRequestBuilder)
                super.centerInside();
    }

    /**
     * Same as override(size, size); for example 64 yields a 64×64 decode.
     */
    @Override
    public final BaseRequestOptions override(int size) {
        return (GlideRequestBuilder)
                super.override(size);
    }

    @Override
    public final BaseRequestOptions priority(Priority priority) {
        return (GlideRequestBuilder)
                super.priority(priority);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (GlideRequestBuilder)
                super.set(option, value);
    }

    @Override
    public final BaseRequestOptions signature(Key key) {
        return (GlideRequestBuilder)
                super.signature(key);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder)
                super.skipMemoryCache(skip);
    }

    @Override
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestBuilder)
                super.theme(theme);
    }

    @Override
    public final BaseRequestOptions transform(Class resourceClass, Transformation transformation) {
        return (GlideRequestBuilder)
                super.transform(resourceClass, transformation);
    }

    /**
     * Several transformations are applied in order as a single combined transformation; transforms
     * below does the same.
     */
    @Override
    public final BaseRequestOptions transform(Transformation... transformation) {
        return (GlideRequestBuilder)
                super.transform(transformation);
    }

    @Override
    public final BaseRequestOptions transforms(Transformation... transformation) {
        return (GlideRequestBuilder)
                super.transforms(transformation);
    }

    /**
     * Loads the same model at this fraction of the target size and shows it until the full request
     * finishes; the fraction must be between 0 and 1.
     */
    @Override
    public final RequestBuilder thumbnail(float sizeMultiplier) {
        return (GlideRequestBuilder)
                super.thumbnail(sizeMultiplier);
    }

    @Override
    public final RequestBuilder thumbnail(RequestBuilder requestBuilder) {
        return (GlideRequestBuilder)
                super.thumbnail(requestBuilder);
    }

    /**
     * Runs the given requests as successive thumbnails for the main request.
     */
    @Override
    public final RequestBuilder thumbnail(RequestBuilder... requestBuilders) {
        return (GlideRequestBuilder)
                super.thumbnail(requestBuilders);
    }

    /**
     * Sets the animation used when the loaded resource replaces the placeholder or the previous
     * image.
     */
    @Override
    public final RequestBuilder transition(TransitionOptions transitionOptions) {
        return (GlideRequestBuilder)
                super.transition(transitionOptions);
    }
}
