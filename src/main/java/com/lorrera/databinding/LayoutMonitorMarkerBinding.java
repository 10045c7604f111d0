/*
 * Binds the layout_monitor_marker tree: a LinearLayout root holding one ImageView and three
 * TextView children, exposed as final fields. Both inflate overloads pass the inflated root to
 * bind, which finds each child in a fixed order and constructs the binding only when all four
 * exist, so every field is non-null for the binding's life.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class LayoutMonitorMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvMarker;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private LayoutMonitorMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvMarker,
      @NonNull TextView tvCarType, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgvMarker = imgvMarker;
    this.tvCarType = tvCarType;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonitorMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonitorMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's root; passing true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_monitor_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonitorMarkerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming it.
    String missingId;
    // Lookups stop at the first gap and missingId then names it: if tvInfo is absent, tvTitle is
    // never searched and the message ends with tvInfo.
    missing: {
      missingId = "imgvMarker";
      ImageView imgvMarker = rootView.findViewById(net.guojutech.ydxlm.R.id.imgv_marker);
      if (imgvMarker == null) {
        break missing;
      }

      missingId = "tvCarType";
      TextView tvCarType = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_car_type);
      if (tvCarType == null) {
        break missing;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_info);
      if (tvInfo == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_title);
      if (tvTitle == null) {
        break missing;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutMonitorMarkerBinding((LinearLayout) rootView, imgvMarker, tvCarType, tvInfo,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
