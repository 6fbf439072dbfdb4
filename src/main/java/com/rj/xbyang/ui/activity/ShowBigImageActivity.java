/*
 * start puts the image URL into the "url" extra, and initialize reads it back under the same key.
 * A missing value becomes an empty string, and the result goes to ImageUtil.loadImage for the
 * PhotoView.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.utils.ImageUtil;

/**
 * Shows one picture full screen; a tap closes it.
 */
public class ShowBigImageActivity extends ToolbarActivity {

    @BindView(R.id.mPhotoView)
    PhotoView mPhotoView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_image;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {
        String url = getIntent().getStringExtra("url");
        // Because of the null check, an activity started without the extra still reaches
        // loadImage, with "" rather than null.
        ImageUtil.loadImage(mPhotoView, url == null ? "" : url);
        mPhotoView.setOnClickListener(v -> finish());
    }
}
