/*
 * The player view of layout video_play: a VideoView, so VideoPlayer plays a URI in it
 * (setVideoURI, start, pause, resume, completion listener).
 */
package com.soldavan.nur.nurvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class NurVideoView extends VideoView {

    public NurVideoView(Context context) {
        super(context);
    }

    public NurVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NurVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
