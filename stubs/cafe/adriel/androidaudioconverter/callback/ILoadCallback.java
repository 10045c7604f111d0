/*
 * Replacement of AndroidAudioConverter's load callback (the library needs an FFmpeg binary that is
 * not here), written from this app's caller (MainApplication).
 */
package cafe.adriel.androidaudioconverter.callback;

public interface ILoadCallback {
    void onSuccess();

    void onFailure(Exception error);
}
