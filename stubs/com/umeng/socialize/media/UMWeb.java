// Stand-in for UMeng share (com.umeng.socialize): a web page to share. The share stand-in hands it on to the host's
// share sheet as plain text (title, description and address); the thumbnail has no place there.
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb {
    private final String url;
    private String title = "", description = "";

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The page as the host's share sheet takes it (ACTION_SEND, text/plain). */
    public Intent sendIntent() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
    }
}
