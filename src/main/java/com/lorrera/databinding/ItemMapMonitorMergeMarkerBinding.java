/*
 * Binds a marker view for merged map points: a LinearLayout root holding an address line and a
 * count line. inflate builds R.layout.item_map_monitor_merge_marker, and bind finds both texts and
 * stores them with the root, so callers can fill them before the view is used.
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

public final class ItemMapMonitorMergeMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNum;

  private ItemMapMonitorMergeMarkerBinding(@NonNull LinearLayout rootView,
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
  public static ItemMapMonitorMergeMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapMonitorMergeMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand only when attachToParent is true. A null parent in that case fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_map_monitor_merge_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapMonitorMergeMarkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      // tvAddress is checked first. If both texts are absent, the message names tvAddress.
      missingId = "tvAddress";
      // Both ids come from net.guojutech.ydxlm.R rather than the com.lorrera.R that supplies
      // the layout. Each lookup succeeds only when those id values match the ones used in this
      // layout.
      TextView tvAddress = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_address);
      if (tvAddress == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      // Both texts were found. The cast throws a ClassCastException if the root is not a
      // LinearLayout.
      return new ItemMapMonitorMergeMarkerBinding((LinearLayout) rootView, tvAddress, tvNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
