// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): a no-op. The cloud speech service can't be
// had here, so the synthesizer takes its parameters, speaks nothing and calls no listener.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        return 0;
    }
}
