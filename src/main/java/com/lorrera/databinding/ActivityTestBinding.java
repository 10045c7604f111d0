/*
 * Binds the test screen layout: a FrameLayout root holding play, start and stop buttons, a
 * VideoView and a CameraX PreviewView. inflate inflates R.layout.activity_test and hands the tree
 * to bind. bind resolves the five children in field order and builds the instance only after all
 * are found, so no field is ever null. A missing id ends in NullPointerException naming the first
 * absent field.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final PreviewView viewFinder;

  private ActivityTestBinding(@NonNull FrameLayout rootView, @NonNull Button btnPlay,
      @NonNull Button btnStart, @NonNull Button btnStop, @NonNull VideoView videoView,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.videoView = videoView;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching. The layout was inflated unattached first so
      // that bind receives the layout root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.btn_play;
      missingName = "btnPlay";
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_start;
      missingName = "btnStart";
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      missingName = "btnStop";
      Button btnStop = rootView.findViewById(id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.video_view;
      missingName = "videoView";
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Unlike the snake_case ids above, this id and its field share the name viewFinder, so
      // renaming the id in the layout means changing this reference as well.
      id = R.id.viewFinder;
      missingName = "viewFinder";
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with any other top element throws
      // ClassCastException here even when every child was found.
      return new ActivityTestBinding((FrameLayout) rootView, btnPlay, btnStart, btnStop, videoView,
          viewFinder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
