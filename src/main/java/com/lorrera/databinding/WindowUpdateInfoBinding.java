/*
 * Wraps the window_update_info layout under a ConstraintLayout root and exposes a button row,
 * cancel and confirm texts, an info text, a progress text and ProgressBar, a title and a plain
 * View. The inflate overloads inflate without attaching and add to the parent only on request.
 * They then rely on bind, which resolves all eight IDs in order and either returns a complete
 * holder or throws naming the first missing one.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class WindowUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * This class only holds the reference; it sets no range or progress value on the bar.
   */
  @NonNull
  public final ProgressBar vProgress;

  @NonNull
  public final View view2;

  private WindowUpdateInfoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBtn,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvInfo,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull ProgressBar vProgress,
      @NonNull View view2) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvInfo = tvInfo;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.vProgress = vProgress;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned holder's root has no parent and must be added
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowUpdateInfoBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found
    String missingId;
    // Five of the TextView IDs come from a resource class in another package, while llBtn,
    // vProgress and view2 use the app's own. A mismatch for any of them makes that lookup return
    // null. For example, if tvProgress fails after llBtn and the first three texts succeed, the
    // exception names "tvProgress".
    missingId: {
      missingId = "llBtn";
      LinearLayout llBtn = rootView.findViewById(R.id.ll_btn);
      if (llBtn == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vProgress";
      ProgressBar vProgress = rootView.findViewById(R.id.v_progress);
      if (vProgress == null) {
        break missingId;
      }

      missingId = "view2";
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      return new WindowUpdateInfoBinding((ConstraintLayout) rootView, llBtn, tvCancel, tvConfirm,
          tvInfo, tvProgress, tvTitle, vProgress, view2);
    }
    // Only reached through a break, so missingId always names a field whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
