// Stand-in for Matisse (com.zhihu.matisse): instead of its own gallery screen, the picker is the system's
// ACTION_GET_CONTENT chooser for images, started with startActivityForResult.
//
// Result intent read by obtainPathResult (what a picker or a test hands back with RESULT_OK):
//   one image:     new Intent().setData(Uri.fromFile(file))      (or a content:// Uri)
//   several:       intent.setClipData(clip) with one ClipData.Item(uri) per image
// file:// Uris give their path; content:// Uris give the provider's _data column, or else a copy of the
// stream in the cache directory (this needs the Context kept by an earlier Matisse.from in the process).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Matisse {
    static Context sAppContext;
    final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(java.util.Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) return paths;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) addPath(paths, clip.getItemAt(i).getUri());
        } else {
            addPath(paths, data.getData());
        }
        return paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) return;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            paths.add(uri.getPath());
        } else if ("content".equals(uri.getScheme()) && sAppContext != null) {
            String path = null;
            try (Cursor c = sAppContext.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst()) path = c.getString(0);
            } catch (Exception ignored) {
            }
            if (path == null || !new File(path).exists()) path = copyToCache(uri);
            if (path != null) paths.add(path);
        }
    }

    private static String copyToCache(Uri uri) {
        File out = new File(sAppContext.getCacheDir(), "matisse_" + System.nanoTime() + ".jpg");
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
