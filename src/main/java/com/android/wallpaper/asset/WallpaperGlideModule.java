/*
 * Configures Glide for this app. applyOptions sets a 100 MB disk cache in internal storage, memory
 * limits measured in screens, and ARGB_8888 as the preferred decode format. registerComponents
 * adds model loaders for resource, URI, drawable and asset models, plus a Drawable-to-Drawable
 * component. Glide calls applyOptions while building its instance and calls registerComponents to
 * fill the registry.
 */
package com.android.wallpaper.asset;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import unnamed.AssetModel;
import unnamed.DrawableLoaderFactory;
import unnamed.DrawableModel;
import unnamed.DrawableTranscoder;
import unnamed.ResourceModel;
import unnamed.UriModel;
import unnamed.WallpaperModelLoaderFactory;

/**
 * This configuration module customizes the default Glide configuration for the Wallpaper app.
 */
public class WallpaperGlideModule implements GlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Use the internal cache directory for the disk cache.
        int diskCacheSizeBytes = 1024 * 1024 * 100; // 100 MB
        builder.setDiskCache(
                new InternalCacheDiskCacheFactory(context, diskCacheSizeBytes));

        // MemorySizeCalculator turns screens into bytes, taking width × height × 4 for each
        // screen. Example: on a 1080×2400 display one screen is 10,368,000 bytes, so the bitmap
        // pool gets about 20.7 MB and the memory cache about 12.4 MB. The calculator caps both to
        // a share of the app's memory.
        MemorySizeCalculator memorySizeCalculator = new MemorySizeCalculator.Builder(context)
                .setBitmapPoolScreens(2)
                .setMemoryCacheScreens(1.2f)
                .build();

        builder.setMemorySizeCalculator(memorySizeCalculator);

        // Asks for 4 bytes per pixel with full alpha on every request, unless a request overrides
        // it; Glide treats the format as a preference, not a guarantee.
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Registry.append places these entries after Glide's own entries for the same model and
        // data types, so the built-in ones are tried first. WallpaperModelLoaderFactory serves
        // three model types, each built with a different int argument.
        registry.append(ResourceModel.class, Drawable.class, new WallpaperModelLoaderFactory(2));
        registry.append(UriModel.class, InputStream.class, new WallpaperModelLoaderFactory(1));
        registry.append(DrawableModel.class, Drawable.class, new DrawableLoaderFactory());
        registry.append(AssetModel.class, InputStream.class, new WallpaperModelLoaderFactory(0));
        registry.append(Drawable.class, Drawable.class, new DrawableTranscoder());
    }
}
