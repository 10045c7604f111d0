/*
 * Binds the layout_map_monitor_merge_marker tree, a LinearLayout root with two TextView children,
 * so callers can set its text without looking views up. Either inflate overload ends in bind,
 * which yields an instance only when both children are present.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class LayoutMapMonitorMergeMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNum;

  private LayoutMapMonitorMergeMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapMonitorMergeMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapMonitorMergeMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the returned view as this layout's root; a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_map_monitor_merge_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapMonitorMergeMarkerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming it.
    String missingId;
    // tvAddress is checked before tvNum, so when both are absent the message names tvAddress.
    missing: {
      missingId = "tvAddress";
      TextView tvAddress = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_address);
      if (tvAddress == null) {
        break missing;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_num);
      if (tvNum == null) {
        break missing;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutMapMonitorMergeMarkerBinding((LinearLayout) rootView, tvAddress, tvNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
