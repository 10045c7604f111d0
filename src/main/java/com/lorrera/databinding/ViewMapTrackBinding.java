/*
 * Binds the view_map_track tree, a ConstraintLayout root holding an AMap MapView exposed as
 * mapView. Both inflate overloads end in bind, so an instance always carries a non-null map view;
 * the binding only holds references and calls no MapView lifecycle method.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.lorrera.R;

public final class ViewMapTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView mapView;

  private ViewMapTrackBinding(@NonNull ConstraintLayout rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation; true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_map_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapTrackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming it.
    String missingId;
    missing: {
      missingId = "mapView";
      MapView mapView = rootView.findViewById(net.guojutech.ydxlm.R.id.mapView);
      if (mapView == null) {
        break missing;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewMapTrackBinding((ConstraintLayout) rootView, mapView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
