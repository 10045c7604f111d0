/*
 * Wraps the empty-list layout: its RelativeLayout root has no child views to look up, so the
 * binding carries only the root returned by getRoot. inflate inflates R.layout.empty_list_common
 * and passes it to bind.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class EmptyListCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private EmptyListCommonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_list_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListCommonBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes. A null view fails here with the
    // message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-RelativeLayout root throws ClassCastException here.
    return new EmptyListCommonBinding((RelativeLayout) rootView);
  }
}
