/*
 * Binds a calendar layout of ten child views under a ConstraintLayout root: cancel and confirm
 * buttons, a content area, previous- and next-month arrows, a title row with its text, two
 * dividers, and a ViewPager2. inflate builds R.layout.layout_calendar and passes the root to bind.
 * bind finds every child or throws naming the first one absent, and the constructor stores them so
 * callers can attach listeners and a pager adapter through the public fields.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrera.R;

public final class LayoutCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imgvLastMonth;

  @NonNull
  public final ImageView imgvNextMonth;

  @NonNull
  public final LinearLayout llTitleMonth;

  @NonNull
  public final TextView tvMonthTitle;

  /**
   * Typed as plain View, so any widget carrying this id passes the lookup without a cast failure.
   */
  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * Nothing here sets an adapter on the pager. Its pages appear only after the caller attaches
   * one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private LayoutCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imgvLastMonth,
      @NonNull ImageView imgvNextMonth, @NonNull LinearLayout llTitleMonth,
      @NonNull TextView tvMonthTitle, @NonNull View viewDivider2, @NonNull View viewDivider3,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.imgvLastMonth = imgvLastMonth;
    this.imgvNextMonth = imgvNextMonth;
    this.llTitleMonth = llTitleMonth;
    this.tvMonthTitle = tvMonthTitle;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind always gets this layout's own root. The parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.layout_calendar, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      // Ids are checked in field order, from btnCancel to viewPager. When several are absent, the
      // message names the earliest.
      missingId = "btnCancel";
      // Every id in this method comes from net.guojutech.ydxlm.R while the layout comes from
      // com.lorrera.R. Each lookup finds its view only when those id values match the ones in
      // layout_calendar.
      AppCompatButton btnCancel = rootView.findViewById(net.guojutech.ydxlm.R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnConfirm";
      AppCompatButton btnConfirm = rootView.findViewById(net.guojutech.ydxlm.R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "clContent";
      ConstraintLayout clContent = rootView.findViewById(net.guojutech.ydxlm.R.id.cl_content);
      if (clContent == null) {
        break missingId;
      }

      missingId = "imgvLastMonth";
      // The assignment casts the found view. An id that belongs to a different widget kind throws
      // a ClassCastException instead of reaching the null check.
      ImageView imgvLastMonth = rootView.findViewById(net.guojutech.ydxlm.R.id.imgv_last_month);
      if (imgvLastMonth == null) {
        break missingId;
      }

      missingId = "imgvNextMonth";
      ImageView imgvNextMonth = rootView.findViewById(net.guojutech.ydxlm.R.id.imgv_next_month);
      if (imgvNextMonth == null) {
        break missingId;
      }

      missingId = "llTitleMonth";
      LinearLayout llTitleMonth = rootView.findViewById(net.guojutech.ydxlm.R.id.ll_title_month);
      if (llTitleMonth == null) {
        break missingId;
      }

      missingId = "tvMonthTitle";
      TextView tvMonthTitle = rootView.findViewById(net.guojutech.ydxlm.R.id.tv_month_title);
      if (tvMonthTitle == null) {
        break missingId;
      }

      missingId = "viewDivider2";
      // Unlike the typed lookups above, this View-typed lookup accepts any widget kind with the
      // id, so only absence can fail it.
      View viewDivider2 = rootView.findViewById(net.guojutech.ydxlm.R.id.view_divider2);
      if (viewDivider2 == null) {
        break missingId;
      }

      missingId = "viewDivider3";
      View viewDivider3 = rootView.findViewById(net.guojutech.ydxlm.R.id.view_divider3);
      if (viewDivider3 == null) {
        break missingId;
      }

      missingId = "viewPager";
      // Must be a ViewPager2 from androidx.viewpager2. A different pager class with this id fails
      // on the cast.
      ViewPager2 viewPager = rootView.findViewById(net.guojutech.ydxlm.R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // All ten children were found. The root cast throws a ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new LayoutCalendarBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          clContent, imgvLastMonth, imgvNextMonth, llTitleMonth, tvMonthTitle, viewDivider2,
          viewDivider3, viewPager);
    }
    // For example, when btnCancel exists but btnConfirm does not, the message reads "Missing
    // required view with ID: btnConfirm".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
