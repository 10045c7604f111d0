/*
 * Binds the single-choice dialog layout: a LinearLayout root with a LoopView and title, cancel and
 * confirm text views. inflate inflates R.layout.dialog_select_single and passes it to bind. bind
 * resolves the four children in order, and the instance exists only once all of them are non-null.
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

import com.beefe.picker.view.LoopView;
import com.lorrera.R;

public final class DialogSelectSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoopView loopView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectSingleBinding(@NonNull LinearLayout rootView, @NonNull LoopView loopView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.loopView = loopView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the imported R class, while every view id in bind comes from the
    // fully qualified one.
    View root = inflater.inflate(R.layout.dialog_select_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSingleBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = net.guojutech.ydxlm.R.id.loopView;
      missingName = "loopView";
      // findViewById returns a generic type, so a view with this id that is not a LoopView throws
      // ClassCastException at this assignment rather than yielding null.
      LoopView loopView = rootView.findViewById(id);
      if (loopView == null) {
        break missingId;
      }

      id = net.guojutech.ydxlm.R.id.tv_cancel;
      missingName = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = net.guojutech.ydxlm.R.id.tv_confirm;
      missingName = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = net.guojutech.ydxlm.R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new DialogSelectSingleBinding((LinearLayout) rootView, loopView, tvCancel, tvConfirm,
          tvTitle);
    }
    // Reached only after a break, with missingName set to the first field whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
