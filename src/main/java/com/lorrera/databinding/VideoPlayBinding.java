/*
 * Binds the video_play tree, a LinearLayout root holding one NurVideoView from the nurvideoplayer
 * library, exposed as videoView. Inflate leads to bind, which fails if that view is absent.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soldavan.nur.nurvideoplayer.NurVideoView;
import com.lorrera.R;

public final class VideoPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NurVideoView videoView;

  private VideoPlayBinding(@NonNull LinearLayout rootView, @NonNull NurVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayBinding bind(@NonNull View rootView) {
    // With one required child no labelled block is used: a missing videoView throws at once, with
    // the same message format as the other bindings.
    NurVideoView videoView = rootView.findViewById(R.id.videoView);
    if (videoView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("videoView"));
    }

    return new VideoPlayBinding((LinearLayout) rootView, videoView);
  }
}
