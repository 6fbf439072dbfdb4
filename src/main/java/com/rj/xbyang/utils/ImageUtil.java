/*
 * Loads images into views and bitmaps with Glide, with no fade animation in any of the four
 * loaders. Both loadImage forms and loadImageNone disk-cache the decoded resource, while
 * loadToBitmap skips the disk cache and delivers a full-size bitmap to a listener. String
 * addresses pass through checkUrl, and the String loadImage also runs handlePath first to prefix
 * paths that do not start with http.
 */
package com.rj.xbyang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class ImageUtil {

    public static final String TAG = ImageUtil.class.getCanonicalName();

    public interface OnLoadToBitmapListener {
        void OnLoadToBitmap(@NonNull Bitmap bitmap);
    }



    /**
     * 不带淡入淡出动画的
     * @param mImageView
     * @param resid 图片资源id
     */
    public static void loadImage(ImageView mImageView, @Nullable int resid){
        Glide.with(mImageView.getContext())
                .load(resid)
                .apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mImageView);
    }

    /**
     * 不带淡入淡出动画的
     * @param mImageView
     * @param url
     */
    public static void loadImage(ImageView mImageView, @Nullable String url){
        // handlePath runs first and calls startsWith on url, so a null url is passed on without it.
        Glide.with(mImageView.getContext())
                .load(checkUrl(url == null ? null : handlePath(url)))
                .apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mImageView);
    }

    /**
     * 网络地址或本地缓存路径原样返回，其余交给getImageUrl处理
     * @param url 图片地址
     * @return 处理后的地址
     */
    public static String checkUrl(String url) {
        return  (url == null || !(url.startsWith("http://") || url.startsWith("https://") || url.startsWith(FileCacheUtil.getRootDir().getAbsolutePath())))?   getImageUrl(url) :url;
    }
    public static String handlePath(String url) {
        if(!url.startsWith("http")){
            return "http://app.xb.example:8090/".substring(0,26) + url;
        }else {
            return url;
        }
    }
    /**
     * Unlike the String loadImage, this skips handlePath, so a path without http is not prefixed
     * and reaches Glide as given.
     */
    public static void loadImageNone(ImageView mImageView, @Nullable String url){
        Glide.with(mImageView.getContext())
                .load(checkUrl(url))
                .apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mImageView);
    }

    /**
     * 原样返回图片地址
     * @param url  图片URL
     * @return 传入的url
     */
    public static String getImageUrl(String url) {
        return  url;
    }

    public static void loadToBitmap(Context context,@Nullable String url,OnLoadToBitmapListener onLoadToBitmapListener){
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL){
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Runs only when decoding succeeds; no failure callback is overridden, so
                        // the listener hears nothing if the load fails. The size line is logged
                        // only while LogUtils.isDebug is true.
                        LogUtils.i("getBitmap","bitmap width = " + resource.getWidth() + "\nbitmap height = " + resource.getHeight());
                        onLoadToBitmapListener.OnLoadToBitmap(resource);
                    }
                });
    }

}
