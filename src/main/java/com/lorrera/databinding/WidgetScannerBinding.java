/*
 * Wraps the widget_scanner layout under a RelativeLayout root and exposes the crop area, the mask
 * images around it, a scan line, a SurfaceView preview and the imported ViewfinderView. Inflation
 * follows the same path as the other bindings: inflate without attaching, optionally add to the
 * parent, then look every child up by ID in bind. bind returns only when all eight children exist,
 * so holders of this class can use every field without null checks.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baozi.Zxing.view.ViewfinderView;
import com.lorrera.R;

public final class WidgetScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final ImageView captureMaskBottom;

  @NonNull
  public final ImageView captureMaskLeft;

  @NonNull
  public final ImageView captureMaskRight;

  @NonNull
  public final ImageView captureMaskTop;

  @NonNull
  public final ImageView captureScanLine;

  /**
   * The SurfaceView's drawing surface is created by the platform on its own schedule, so having
   * the view bound here does not mean its surface is ready yet.
   */
  @NonNull
  public final SurfaceView moScannerPreviewView;

  /**
   * The field has the imported ViewfinderView type, so the layout must declare that class, or a
   * subclass, under this ID; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ViewfinderView moScannerViewfinderView;

  private WidgetScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captureCropView, @NonNull ImageView captureMaskBottom,
      @NonNull ImageView captureMaskLeft, @NonNull ImageView captureMaskRight,
      @NonNull ImageView captureMaskTop, @NonNull ImageView captureScanLine,
      @NonNull SurfaceView moScannerPreviewView,
      @NonNull ViewfinderView moScannerViewfinderView) {
    this.rootView = rootView;
    this.captureCropView = captureCropView;
    this.captureMaskBottom = captureMaskBottom;
    this.captureMaskLeft = captureMaskLeft;
    this.captureMaskRight = captureMaskRight;
    this.captureMaskTop = captureMaskTop;
    this.captureScanLine = captureScanLine;
    this.moScannerPreviewView = moScannerPreviewView;
    this.moScannerViewfinderView = moScannerViewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the result the RelativeLayout root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.widget_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetScannerBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found
    String missingId;
    // Eight lookups run in field order and stop at the first null. For instance, a layout lacking
    // capture_scan_line fails with "captureScanLine" even if the preview and viewfinder views are
    // present, since they are never searched.
    missingId: {
      missingId = "captureCropView";
      RelativeLayout captureCropView = rootView.findViewById(R.id.capture_crop_view);
      if (captureCropView == null) {
        break missingId;
      }

      missingId = "captureMaskBottom";
      ImageView captureMaskBottom = rootView.findViewById(R.id.capture_mask_bottom);
      if (captureMaskBottom == null) {
        break missingId;
      }

      missingId = "captureMaskLeft";
      ImageView captureMaskLeft = rootView.findViewById(R.id.capture_mask_left);
      if (captureMaskLeft == null) {
        break missingId;
      }

      missingId = "captureMaskRight";
      ImageView captureMaskRight = rootView.findViewById(R.id.capture_mask_right);
      if (captureMaskRight == null) {
        break missingId;
      }

      missingId = "captureMaskTop";
      ImageView captureMaskTop = rootView.findViewById(R.id.capture_mask_top);
      if (captureMaskTop == null) {
        break missingId;
      }

      missingId = "captureScanLine";
      ImageView captureScanLine = rootView.findViewById(R.id.capture_scan_line);
      if (captureScanLine == null) {
        break missingId;
      }

      missingId = "moScannerPreviewView";
      SurfaceView moScannerPreviewView = rootView.findViewById(R.id.mo_scanner_preview_view);
      if (moScannerPreviewView == null) {
        break missingId;
      }

      missingId = "moScannerViewfinderView";
      ViewfinderView moScannerViewfinderView =
          rootView.findViewById(R.id.mo_scanner_viewfinder_view);
      if (moScannerViewfinderView == null) {
        break missingId;
      }

      return new WidgetScannerBinding((RelativeLayout) rootView, captureCropView, captureMaskBottom,
          captureMaskLeft, captureMaskRight, captureMaskTop, captureScanLine, moScannerPreviewView,
          moScannerViewfinderView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
