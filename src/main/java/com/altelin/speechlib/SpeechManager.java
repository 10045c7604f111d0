/*
 * Speaks text aloud through the platform TextToSpeech engine, one shared instance. init starts the
 * engine (Chinese when the engine has it); playText speaks at once, cutting off whatever is being
 * said. Text given before the engine is ready, or when init never ran, is dropped.
 */
package com.altelin.speechlib;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class SpeechManager {
    private static final String TAG = "SpeechManager";

    private TextToSpeech mTextToSpeech;
    private boolean isReady;

    private SpeechManager() {
    }

    /**
     * A second call keeps the engine already started.
     */
    public void init(Context context) {
        if (mTextToSpeech != null) {
            return;
        }
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status != TextToSpeech.SUCCESS) {
                Log.e(TAG, "init failed: " + status);
                return;
            }
            int result = mTextToSpeech.setLanguage(Locale.CHINA);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.w(TAG, "Chinese is not supported, using the engine's default language");
            }
            isReady = true;
        });
    }

    public void playText(String text) {
        if (!isReady || TextUtils.isEmpty(text)) {
            return;
        }
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }

    private static class Holder {
        private static final SpeechManager ourInstance = new SpeechManager();
    }

    public static SpeechManager getInstance() {
        return Holder.ourInstance;
    }
}
