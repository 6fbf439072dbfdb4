// Stand-in for RxAndroidAudio (com.github.piasy.rxandroidaudio): what RxAudioPlayer plays (a file) and
// whether it loops.
package com.github.piasy.rxandroidaudio;

import java.io.File;

/**
 * Keeps only a file and looping, while the library's PlayConfig also takes other sources and
 * volume.
 */
public final class PlayConfig {
    final File mAudioFile;
    final boolean mLooping;

    private PlayConfig(Builder builder) {
        mAudioFile = builder.mFile;
        mLooping = builder.mLooping;
    }

    public static Builder file(File file) {
        Builder builder = new Builder();
        builder.mFile = file;
        return builder;
    }

    public static final class Builder {
        File mFile;
        boolean mLooping;

        public Builder looping(boolean looping) {
            mLooping = looping;
            return this;
        }

        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
