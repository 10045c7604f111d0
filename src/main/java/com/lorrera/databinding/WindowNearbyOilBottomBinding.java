/*
 * Wraps the window_nearby_oil_bottom layout under a LinearLayout root and exposes its RecyclerView
 * and a cancel TextView. inflate feeds bind, which returns a holder only when both are found.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class WindowNearbyOilBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCancel;

  private WindowNearbyOilBottomBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowNearbyOilBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowNearbyOilBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the return value is the layout root, never the parent.
    // bind depends on this when it casts to LinearLayout.
    View root = inflater.inflate(R.layout.window_nearby_oil_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowNearbyOilBottomBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found
    String missingId;
    // rv is looked up first, so if both IDs are absent the exception names only "rv", because the
    // break happens before tvCancel is searched. tv_cancel is read from a resource class in
    // another package.
    missingId: {
      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      return new WindowNearbyOilBottomBinding((LinearLayout) rootView, rv, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
