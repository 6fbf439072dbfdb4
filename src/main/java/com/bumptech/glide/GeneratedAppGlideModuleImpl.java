package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.rj.xbyang.utils.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, written in place of the annotation processor's output: Glide finds it
 * by this name and builds every RequestManager as a GlideRequests, which GlideApp.with relies on.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
