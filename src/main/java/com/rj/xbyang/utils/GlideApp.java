package com.rj.xbyang.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API (written in place of the annotation processor's output):
 * GeneratedAppGlideModuleImpl makes Glide build GlideRequests, so the cast holds.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
