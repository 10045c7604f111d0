/*
 * Binds a layout whose root is itself a CheckBox, exposing it both through getRoot and through the
 * tv field after checking that it carries the id R.id.tv.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class ItemWindowNearbyOilBottomBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox tv;

  private ItemWindowNearbyOilBottomBinding(@NonNull CheckBox rootView, @NonNull CheckBox tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWindowNearbyOilBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWindowNearbyOilBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true. A null parent then fails
    // at addView.
    View root = inflater.inflate(R.layout.item_window_nearby_oil_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWindowNearbyOilBottomBinding bind(@NonNull View rootView) {
    // A CheckBox has no children, so findViewById here matches only the CheckBox itself. The
    // result is the root when it carries R.id.tv, and null otherwise, which leads to the throw.
    CheckBox tv = rootView.findViewById(R.id.tv);
    if (tv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tv"));
    }

    // At this point tv and rootView are the same object, so both fields refer to one view.
    return new ItemWindowNearbyOilBottomBinding((CheckBox) rootView, tv);
  }
}
