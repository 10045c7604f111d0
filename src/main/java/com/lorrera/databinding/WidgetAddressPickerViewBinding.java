/*
 * Wraps the widget_address_picker_view layout, whose root is a LinearLayout, and exposes its
 * RecyclerView, TabLayout and TextView as final fields. Both inflate overloads end in bind, which
 * looks up each child by ID and either returns a fully filled holder or throws, so a caller never
 * sees a partly bound instance.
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

import com.google.android.material.tabs.TabLayout;
import com.lorrera.R;

public final class WidgetAddressPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final TextView tvSure;

  private WidgetAddressPickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TabLayout tlTabLayout, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tlTabLayout = tlTabLayout;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAddressPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAddressPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root, so the cast in bind holds.
    // The parent only supplies layout params, and the add happens below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.widget_address_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAddressPickerViewBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found
    String missingId;
    // Each lookup sets missingId first, so a break reaches the throw already naming the first
    // absent view. For example, when rvList exists but the tab layout does not, the message ends
    // in "tlTabLayout" and tvSure is never searched.
    missingId: {
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rvList);
      if (rvList == null) {
        break missingId;
      }

      missingId = "tlTabLayout";
      TabLayout tlTabLayout = rootView.findViewById(R.id.tlTabLayout);
      if (tlTabLayout == null) {
        break missingId;
      }

      missingId = "tvSure";
      TextView tvSure = rootView.findViewById(R.id.tvSure);
      if (tvSure == null) {
        break missingId;
      }

      return new WidgetAddressPickerViewBinding((LinearLayout) rootView, rvList, tlTabLayout,
          tvSure);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
