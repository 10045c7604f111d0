/*
 * Holds the inflated layout_certi_camera_vertical tree, rooted at a RelativeLayout, with direct
 * references to its eleven child views. Both inflate overloads end in bind, which finds each child
 * by id in declaration order and builds the binding through the private constructor only once all
 * eleven are present; any gap ends in an exception instead. Its three message views are
 * VerticalTextView widgets rather than plain TextView, and the root and fields stay fixed after
 * construction.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;
import com.lorrera.widget.CameraBtnView;
import com.lorrera.widget.VerticalTextView;

public final class LayoutCertiCameraVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraBtnView cameraBtn;

  @NonNull
  public final CheckBox cboxFlash;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final ConstraintLayout clCameraContent;

  /**
   * Unlike the exitBtn of LayoutCertiCameraBinding, which is a TextView, this one is a
   * FrameLayout, so code shared by both camera layouts can rely only on the View methods of this
   * field.
   */
  @NonNull
  public final FrameLayout exitBtn;

  @NonNull
  public final ImageView imgvFrame;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final VerticalTextView tvBottomMsg;

  @NonNull
  public final VerticalTextView tvExit;

  @NonNull
  public final VerticalTextView tvTopMsg;

  @NonNull
  public final View viewWhite;

  private LayoutCertiCameraVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraBtnView cameraBtn, @NonNull CheckBox cboxFlash,
      @NonNull ConstraintLayout clBtns, @NonNull ConstraintLayout clCameraContent,
      @NonNull FrameLayout exitBtn, @NonNull ImageView imgvFrame,
      @NonNull SurfaceView surfaceView, @NonNull VerticalTextView tvBottomMsg,
      @NonNull VerticalTextView tvExit, @NonNull VerticalTextView tvTopMsg,
      @NonNull View viewWhite) {
    this.rootView = rootView;
    this.cameraBtn = cameraBtn;
    this.cboxFlash = cboxFlash;
    this.clBtns = clBtns;
    this.clCameraContent = clCameraContent;
    this.exitBtn = exitBtn;
    this.imgvFrame = imgvFrame;
    this.surfaceView = surfaceView;
    this.tvBottomMsg = tvBottomMsg;
    this.tvExit = tvExit;
    this.tvTopMsg = tvTopMsg;
    this.viewWhite = viewWhite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCertiCameraVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params;
    // the caller must add getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCertiCameraVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the layout's own
    // root, which bind needs; parent only supplies layout params here. Passing attachToParent true
    // with a null parent makes the addView call below throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_certi_camera_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCertiCameraVerticalBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming it.
    String missingId;
    // Each missingId assignment precedes its lookup, so when the block is left early it holds the
    // id that failed; lookups stop at the first gap, so with clBtns and viewWhite both absent only
    // clBtns is reported.
    missing: {
      missingId = "cameraBtn";
      CameraBtnView cameraBtn = rootView.findViewById(net.guojutech.ydxlm.R.id.cameraBtn);
      if (cameraBtn == null) {
        break missing;
      }

      missingId = "cboxFlash";
      CheckBox cboxFlash = rootView.findViewById(net.guojutech.ydxlm.R.id.cbox_flash);
      if (cboxFlash == null) {
        break missing;
      }

      missingId = "clBtns";
      ConstraintLayout clBtns = rootView.findViewById(R.id.cl_btns);
      if (clBtns == null) {
        break missing;
      }

      missingId = "clCameraContent";
      ConstraintLayout clCameraContent = rootView.findViewById(R.id.cl_camera_content);
      if (clCameraContent == null) {
        break missing;
      }

      missingId = "exitBtn";
      FrameLayout exitBtn = rootView.findViewById(net.guojutech.ydxlm.R.id.exitBtn);
      if (exitBtn == null) {
        break missing;
      }

      missingId = "imgvFrame";
      ImageView imgvFrame = rootView.findViewById(net.guojutech.ydxlm.R.id.imgv_frame);
      if (imgvFrame == null) {
        break missing;
      }

      missingId = "surfaceView";
      SurfaceView surfaceView = rootView.findViewById(net.guojutech.ydxlm.R.id.surface_view);
      if (surfaceView == null) {
        break missing;
      }

      missingId = "tvBottomMsg";
      VerticalTextView tvBottomMsg = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_bottom_msg);
      if (tvBottomMsg == null) {
        break missing;
      }

      missingId = "tvExit";
      VerticalTextView tvExit = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_exit);
      if (tvExit == null) {
        break missing;
      }

      missingId = "tvTopMsg";
      VerticalTextView tvTopMsg = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_top_msg);
      if (tvTopMsg == null) {
        break missing;
      }

      missingId = "viewWhite";
      View viewWhite = rootView.findViewById(net.guojutech.ydxlm.R.id.view_white);
      if (viewWhite == null) {
        break missing;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout, even though every child was found.
      return new LayoutCertiCameraVerticalBinding((RelativeLayout) rootView, cameraBtn, cboxFlash,
          clBtns, clCameraContent, exitBtn, imgvFrame, surfaceView, tvBottomMsg, tvExit, tvTopMsg,
          viewWhite);
    }
    // Only reachable by a break, giving messages such as "Missing required view with ID:
    // imgvFrame".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
