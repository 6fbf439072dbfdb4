// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): the cloud speech service can't be had here,
// so the synthesizer hands the text on to the host's text-to-speech (android.speech.tts), speaking it as soon
// as that engine is ready. The iFlytek parameters are taken and not used; the listener is not called.
package com.iflytek.cloud;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class SpeechSynthesizer {

    private TextToSpeech mTts;
    private boolean mReady;
    private String mPending;

    private SpeechSynthesizer(Context context, InitListener listener) {
        mTts = new TextToSpeech(context.getApplicationContext(), status -> {
            mReady = status == TextToSpeech.SUCCESS;
            if (listener != null) {
                listener.onInit(status);
            }
            if (mReady && mPending != null) {
                mTts.speak(mPending, TextToSpeech.QUEUE_FLUSH, null, "xbyang");
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (!mReady) {
            mPending = text;
            return 0;
        }
        return mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "xbyang");
    }

    public void stopSpeaking() {
        mPending = null;
        mTts.stop();
    }

    public boolean destroy() {
        mTts.shutdown();
        return true;
    }
}
