/*
 * Wraps the widget_item_address_text layout, whose root is itself a TextView, and exposes the
 * TextView with ID itemTvTitle. bind throws if that ID is not found and otherwise casts the root
 * to TextView.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class WidgetItemAddressTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemTvTitle;

  private WidgetItemAddressTextBinding(@NonNull TextView rootView,
      @NonNull TextView itemTvTitle) {
    this.rootView = rootView;
    this.itemTvTitle = itemTvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemAddressTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetItemAddressTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_item_address_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemAddressTextBinding bind(@NonNull View rootView) {
    // findViewById also checks the view it is called on, so when the root itself carries the
    // itemTvTitle ID this returns the same object as rootView. A root of any other type would fail
    // the cast below.
    TextView itemTvTitle = rootView.findViewById(R.id.itemTvTitle);
    if (itemTvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("itemTvTitle"));
    }

    return new WidgetItemAddressTextBinding((TextView) rootView, itemTvTitle);
  }
}
