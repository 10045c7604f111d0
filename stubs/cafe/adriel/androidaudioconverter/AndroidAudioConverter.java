/*
 * Replacement of AndroidAudioConverter (the library runs an FFmpeg binary that is not here), written
 * from this app's caller (MainApplication): load reports through onFailure that no FFmpeg is present.
 */
package cafe.adriel.androidaudioconverter;

import android.content.Context;

import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

public class AndroidAudioConverter {
    public static void load(Context context, ILoadCallback callback) {
        callback.onFailure(new Exception("No FFmpeg binary is present, audio conversion is unavailable"));
    }
}
