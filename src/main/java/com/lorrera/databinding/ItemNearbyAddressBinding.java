/*
 * Binds a nearby-address row. inflate builds R.layout.item_nearby_address, and bind locates a
 * check-mark image, an inner LinearLayout, and the city and description texts. The constructor
 * keeps them as final fields that the caller reads directly, and the root is reachable through
 * getRoot.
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

public final class ItemNearbyAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  /**
   * A separate inner container. The root is never looked up by id; bind takes it as the view it
   * was given.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDesc;

  private ItemNearbyAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
      @NonNull LinearLayout ll, @NonNull TextView tvCity, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ll = ll;
    this.tvCity = tvCity;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearbyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always starts from this row's root. A
    // true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_nearby_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearbyAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      // Lookups run in the order ivChecked, ll, tvCity, tvDesc. When several views are absent, the
      // error names the earliest of them.
      missingId = "ivChecked";
      // The typed assignment casts the result. A view with this id that is not an ImageView throws
      // a ClassCastException rather than the missing-view error.
      ImageView ivChecked = rootView.findViewById(R.id.iv_checked);
      if (ivChecked == null) {
        break missingId;
      }

      missingId = "ll";
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      missingId = "tvCity";
      TextView tvCity = rootView.findViewById(R.id.tv_city);
      if (tvCity == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // All four children were found. The root cast throws a ClassCastException if the layout's
      // root is not a LinearLayout.
      return new ItemNearbyAddressBinding((LinearLayout) rootView, ivChecked, ll, tvCity, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
