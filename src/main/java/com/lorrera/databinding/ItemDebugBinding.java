/*
 * Wraps a debug list row whose ConstraintLayout root holds a CheckBox and a description TextView.
 * inflate builds the row from R.layout.item_debug and hands it to bind, which finds both children
 * and keeps them with the root in final fields.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class ItemDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbUrl;

  @NonNull
  public final TextView tvDesc;

  private ItemDebugBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbUrl,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.cbUrl = cbUrl;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the row detached and adds it by hand afterwards. A true attachToParent with a null
    // parent therefore ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      // Lookups follow field order. A row missing both children reports cbUrl, never tvDesc.
      missingId = "cbUrl";
      CheckBox cbUrl = rootView.findViewById(R.id.cb_url);
      if (cbUrl == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here instead of the missing-view error.
      return new ItemDebugBinding((ConstraintLayout) rootView, cbUrl, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
