/*
 * Wraps an iFlytek speech synthesizer that reads text aloud with the cloud engine and the xiaoyan
 * voice. The constructor creates and configures the synthesizer once. speek then starts each
 * utterance with a listener that only logs its callbacks, and destroy stops playback and releases
 * the engine.
 */
package com.rj.xbyang.widget.chinese.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.rj.xbyang.utils.LogUtils;

public class TtsHelper {
    private SpeechSynthesizer mTts;

    public TtsHelper(Context context) {
        // Field initializers run before this constructor body, so mTtsInitListener is already
        // assigned when it is passed here.
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        // Clearing the parameters first means only the settings below apply to this engine.
        mTts.setParameter("params", null);
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("voice_name", "xiaoyan");
        mTts.setParameter("speed", "50");
        mTts.setParameter("pitch", "50");
        mTts.setParameter("volume", "50");
        mTts.setParameter("stream_type", "3");
        mTts.setParameter("request_audio_focus", "true");
        mTts.setParameter("audio_format", "wav");
        // Synthesized audio is also saved as a WAV file under external storage, and each utterance
        // overwrites the same path.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    public void speek(String duYinString) {
        // Synthesis runs asynchronously: this returns at once, and progress and completion arrive
        // on mTtsListener.
        mTts.startSpeaking(duYinString, mTtsListener);
    }

    public void destroy() {
        mTts.stopSpeaking();
        mTts.destroy();
    }

    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int i) {
            // The init result code is only logged, so later speek calls go ahead whatever it
            // reports.
            LogUtils.i("讯飞语音", "错误码 = " + i);
        }
    };

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            LogUtils.i("讯飞语音", "onSpeakBegin");
        }

        @Override
        public void onSpeakPaused() {
            LogUtils.i("讯飞语音", "onSpeakPaused");
        }

        @Override
        public void onSpeakResumed() {
            LogUtils.i("讯飞语音", "onSpeakResumed");
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {
            LogUtils.i("讯飞语音", "onBufferProgress");
        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {
            LogUtils.i("讯飞语音", "onSpeakProgress");
        }

        @Override
        public void onCompleted(SpeechError speechError) {

            // A null error means the utterance finished normally.
            if (speechError == null) {
                LogUtils.i("讯飞语音", "== null");
            } else if (speechError != null) {
                LogUtils.i("讯飞语音", "!= null");
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            LogUtils.i("讯飞语音", "onEvent");
        }
    };
}
