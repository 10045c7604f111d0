/*
 * Wraps the window_city_choose layout, whose root is an AddressPickerView from the app's widget
 * package, and exposes a view with ID apv of the same type.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;
import com.lorrera.widget.AddressPickerView;

public final class WindowCityChooseBinding implements ViewBinding {
  @NonNull
  private final AddressPickerView rootView;

  @NonNull
  public final AddressPickerView apv;

  private WindowCityChooseBinding(@NonNull AddressPickerView rootView,
      @NonNull AddressPickerView apv) {
    this.rootView = rootView;
    this.apv = apv;
  }

  @Override
  @NonNull
  public AddressPickerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowCityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowCityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_city_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowCityChooseBinding bind(@NonNull View rootView) {
    // The root is searched too, so if the root carries ID apv, both rootView and apv refer to the
    // same AddressPickerView. If apv is missing, the method throws before the root cast below is
    // attempted.
    AddressPickerView apv = rootView.findViewById(R.id.apv);
    if (apv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("apv"));
    }

    return new WindowCityChooseBinding((AddressPickerView) rootView, apv);
  }
}
