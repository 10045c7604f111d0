/*
 * Wraps the window_common_info layout under a ConstraintLayout root and exposes five TextViews, a
 * LinearLayout and three plain Views. inflate always ends in bind, which resolves nine IDs in a
 * fixed order and throws naming the first absent one. Otherwise it returns a holder whose fields
 * stay fixed for its lifetime.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class WindowCommonInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only base View behaviour unless they cast it themselves.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private WindowCommonInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull LinearLayout linearLayout8, @NonNull TextView tvError, @NonNull TextView tvInfo,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.line = line;
    this.linearLayout8 = linearLayout8;
    this.tvError = tvError;
    this.tvInfo = tvInfo;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowCommonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowCommonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View as the ConstraintLayout root, so the
    // cast in bind succeeds even when a parent is given.
    View root = inflater.inflate(R.layout.window_common_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowCommonInfoBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found
    String missingId;
    // Nine lookups run in order. A layout that has everything except view2 performs all eight
    // earlier lookups and then throws with "view2".
    missingId: {
      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "linearLayout8";
      LinearLayout linearLayout8 = rootView.findViewById(R.id.linearLayout8);
      if (linearLayout8 == null) {
        break missingId;
      }

      missingId = "tvError";
      TextView tvError = rootView.findViewById(R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      missingId = "tvInfo";
      // tv_info and tv_title are resolved through a resource class from a different package than
      // the other IDs. Each ID must match the one the inflated layout actually uses, or the lookup
      // returns null and bind throws.
      TextView tvInfo = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      missingId = "tvLeft";
      TextView tvLeft = rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        break missingId;
      }

      missingId = "tvRight";
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      missingId = "view2";
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      return new WindowCommonInfoBinding((ConstraintLayout) rootView, line, linearLayout8, tvError,
          tvInfo, tvLeft, tvRight, tvTitle, view, view2);
    }
    // Reached only through a break, and each break follows its assignment, so missingId always
    // holds a field name here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
