/*
 * Binds a suggested-address row. It looks up the same four ids in the same order as the
 * nearby-address row, but reads them from R.layout.item_suggestion_address. bind takes the root
 * that inflate produced, finds the check-mark image, inner container, city and description, and
 * the constructor stores them so callers reach each child without another lookup.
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
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class ItemSuggestionAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so the lookup in bind casts whatever view carries iv_checked.
   */
  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDesc;

  private ItemSuggestionAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChecked, @NonNull LinearLayout ll, @NonNull TextView tvCity,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ll = ll;
    this.tvCity = tvCity;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Adding to it happens separately
    // below, and it fails with a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_suggestion_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      // If ivChecked and tvDesc are both absent, the message names ivChecked, because the checks
      // stop at the first null.
      missingId = "ivChecked";
      ImageView ivChecked = rootView.findViewById(R.id.iv_checked);
      if (ivChecked == null) {
        break missingId;
      }

      missingId = "ll";
      // ll is distinct from the root. The root is never searched for; it is taken as the view
      // passed in.
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      missingId = "tvCity";
      TextView tvCity = rootView.findViewById(R.id.tv_city);
      if (tvCity == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. A non-LinearLayout root throws a
      // ClassCastException here.
      return new ItemSuggestionAddressBinding((LinearLayout) rootView, ivChecked, ll, tvCity,
          tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
