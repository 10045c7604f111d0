/*
 * Keeps the single number TextView of a map info window layout, found inside the LinearLayout root
 * that inflate builds or that the caller passes to bind.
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

public final class ItemMapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  private ItemMapInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind always receives this layout's own root. The parent is only
    // used for layout params.
    View root = inflater.inflate(R.layout.item_map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapInfoWindowBinding bind(@NonNull View rootView) {
    // The id is read from net.guojutech.ydxlm.R while the layout comes from com.lorrera.R. The
    // lookup finds the view only when that id value equals the one set on the TextView in
    // item_map_info_window.
    TextView tvNum = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_num);
    if (tvNum == null) {
      // With a single child there is no labeled block. The missing name is set just before the
      // throw.
      String missingId = "tvNum";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws a ClassCastException if the root is not a LinearLayout.
    return new ItemMapInfoWindowBinding((LinearLayout) rootView, tvNum);
  }
}
