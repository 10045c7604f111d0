/*
 * Thin wrapper that plays a URL in a given VideoView, resumes only when playback has stopped, and
 * pauses only when the view allows it.
 */
package com.lorrera.manager;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

public class VideoPlayer {
    private VideoView mVideoView;

    public VideoPlayer(VideoView videoView) {
        mVideoView = videoView;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mVideoView.setOnCompletionListener(listener);
    }

    /**
     * Parses any string as a URI and starts at once; VideoView prepares asynchronously, so
     * playback actually begins once the media is ready.
     */
    public void play(String url) {
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    public void resume() {
        if (!mVideoView.isPlaying()){
            mVideoView.start();
        }
    }

    public void pause() {
        if (mVideoView.canPause()){
            mVideoView.pause();
        }
    }
}
