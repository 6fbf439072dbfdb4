// Stand-in for RxAndroidAudio (com.github.piasy.rxandroidaudio): plays a file with MediaPlayer. The
// Observable emits true once playback starts and completes when the file has played to its end; a
// stopPlay() in between ends playback without completing it.
package com.github.piasy.rxandroidaudio;

import android.media.MediaPlayer;

import io.reactivex.Observable;

public final class RxAudioPlayer {
    private static final RxAudioPlayer INSTANCE = new RxAudioPlayer();
    private MediaPlayer mPlayer;

    public static RxAudioPlayer getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> play(final PlayConfig config) {
        return Observable.create(emitter -> {
            stopPlay();
            MediaPlayer player = new MediaPlayer();
            synchronized (this) {
                mPlayer = player;
            }
            try {
                player.setDataSource(config.mAudioFile.getAbsolutePath());
                player.setLooping(config.mLooping);
                player.setOnCompletionListener(mp -> {
                    release(mp);
                    emitter.onComplete();
                });
                player.setOnErrorListener((mp, what, extra) -> {
                    release(mp);
                    emitter.tryOnError(new RuntimeException("MediaPlayer error " + what + "/" + extra));
                    return true;
                });
                player.prepare();
                player.start();
                emitter.onNext(true);
            } catch (Exception e) {
                release(player);
                emitter.tryOnError(e);
            }
        });
    }

    public synchronized boolean stopPlay() {
        if (mPlayer == null) return false;
        MediaPlayer player = mPlayer;
        mPlayer = null;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        player.release();
        return true;
    }

    private synchronized void release(MediaPlayer mp) {
        if (mPlayer == mp) mPlayer = null;
        mp.release();
    }
}
