/*
 * View binding for activity_lunch that holds the RelativeLayout root and its logo ImageView, built
 * by bind from a view tree that the inflate overloads create.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class ActivityLunchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  private ActivityLunchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false and added by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lunch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLunchBinding bind(@NonNull View rootView) {
    ImageView logo = (ImageView) rootView.findViewById(R.id.logo);
    // A layout without logo fails here with a NullPointerException naming the id; the cast to
    // RelativeLayout assumes the root is one.
    if (logo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("logo"));
    }
    return new ActivityLunchBinding((RelativeLayout) rootView, logo);
  }
}
