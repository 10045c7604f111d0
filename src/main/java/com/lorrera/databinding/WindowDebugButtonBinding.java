/*
 * Wraps the window_debug_button layout under a NestedScrollView root and exposes a CheckBox, an
 * EditText, a RecyclerView and a confirm TextView. Both inflate overloads finish in bind, which
 * looks up the four IDs in order and throws naming the first absent one.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class WindowDebugButtonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbEt;

  @NonNull
  public final EditText et;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvConfirm;

  private WindowDebugButtonBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox cbEt,
      @NonNull EditText et, @NonNull RecyclerView rv, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cbEt = cbEt;
    this.et = et;
    this.rv = rv;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowDebugButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowDebugButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call, so the returned view is the NestedScrollView itself.
    // The parent, when given, only provides layout params and gets the view added below.
    View root = inflater.inflate(R.layout.window_debug_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowDebugButtonBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found
    String missingId;
    missingId: {
      missingId = "cbEt";
      CheckBox cbEt = rootView.findViewById(R.id.cb_et);
      if (cbEt == null) {
        break missingId;
      }

      missingId = "et";
      EditText et = rootView.findViewById(R.id.et);
      if (et == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      // Unlike the other three IDs, tv_confirm comes from a resource class in another package.
      // That class's ID must match the one inside window_debug_button for the lookup to succeed.
      TextView tvConfirm = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast requires window_debug_button's top element to be a NestedScrollView. Any
      // other root type throws ClassCastException here, after all lookups have passed.
      return new WindowDebugButtonBinding((NestedScrollView) rootView, cbEt, et, rv, tvConfirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
