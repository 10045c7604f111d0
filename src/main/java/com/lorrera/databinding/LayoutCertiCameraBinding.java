/*
 * Holds the inflated layout_certi_camera tree, rooted at a LinearLayout, together with direct
 * references to its eight child views so callers avoid repeated findViewById calls. Both inflate
 * overloads end in bind, which looks up every child by id in a fixed order and passes them to the
 * private constructor, so an instance exists only when all children were found. After construction
 * the root and every public field are final and never reassigned.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;
import com.lorrera.widget.CameraBtnView;

public final class LayoutCertiCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraBtnView cameraBtn;

  @NonNull
  public final CheckBox cboxFlash;

  @NonNull
  public final TextView exitBtn;

  @NonNull
  public final ConstraintLayout rlBtns;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvBottomMsg;

  @NonNull
  public final TextView tvTopMsg;

  @NonNull
  public final View viewRect;

  private LayoutCertiCameraBinding(@NonNull LinearLayout rootView, @NonNull CameraBtnView cameraBtn,
      @NonNull CheckBox cboxFlash, @NonNull TextView exitBtn, @NonNull ConstraintLayout rlBtns,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvBottomMsg,
      @NonNull TextView tvTopMsg, @NonNull View viewRect) {
    this.rootView = rootView;
    this.cameraBtn = cameraBtn;
    this.cboxFlash = cboxFlash;
    this.exitBtn = exitBtn;
    this.rlBtns = rlBtns;
    this.surfaceView = surfaceView;
    this.tvBottomMsg = tvBottomMsg;
    this.tvTopMsg = tvTopMsg;
    this.viewRect = viewRect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCertiCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached; the caller must place getRoot into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCertiCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root; a non-null
    // parent still supplies layout params. Attaching is done by hand so bind receives that root,
    // and if attachToParent is true while parent is null, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_certi_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCertiCameraBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming it.
    String missingId;
    // Lookups run in declaration order and stop at the first absent view: with both exitBtn and
    // viewRect missing, only exitBtn is reported.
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

      missingId = "exitBtn";
      TextView exitBtn = rootView.findViewById(net.guojutech.ydxlm.R.id.exitBtn);
      if (exitBtn == null) {
        break missing;
      }

      missingId = "rlBtns";
      ConstraintLayout rlBtns = rootView.findViewById(R.id.rl_btns);
      if (rlBtns == null) {
        break missing;
      }

      missingId = "surfaceView";
      SurfaceView surfaceView = rootView.findViewById(net.guojutech.ydxlm.R.id.surface_view);
      if (surfaceView == null) {
        break missing;
      }

      missingId = "tvBottomMsg";
      TextView tvBottomMsg = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_bottom_msg);
      if (tvBottomMsg == null) {
        break missing;
      }

      missingId = "tvTopMsg";
      TextView tvTopMsg = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_top_msg);
      if (tvTopMsg == null) {
        break missing;
      }

      missingId = "viewRect";
      View viewRect = rootView.findViewById(R.id.view_rect);
      if (viewRect == null) {
        break missing;
      }

      // Reached only when all eight lookups returned a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutCertiCameraBinding((LinearLayout) rootView, cameraBtn, cboxFlash, exitBtn,
          rlBtns, surfaceView, tvBottomMsg, tvTopMsg, viewRect);
    }
    // Reached only through a break, so missingId always names the first failed lookup, e.g.
    // "Missing required view with ID: tvTopMsg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
