/*
 * Holds typed references to the views of the settings screen layout, whose root is a ScrollView
 * holding seven numbered check boxes, a random check box, two text views and a linear layout.
 * Callers either use inflate, which inflates R.layout.activity_settings and passes the result to
 * bind, or call bind directly on a view that already holds that layout. bind resolves every child
 * before it calls the private constructor, so every public field of an existing instance is
 * non-null. If any id is absent, bind throws and no partial binding is returned.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox settingsLivenessCb1;

  @NonNull
  public final CheckBox settingsLivenessCb2;

  @NonNull
  public final CheckBox settingsLivenessCb3;

  @NonNull
  public final CheckBox settingsLivenessCb4;

  @NonNull
  public final CheckBox settingsLivenessCb5;

  @NonNull
  public final CheckBox settingsLivenessCb6;

  @NonNull
  public final CheckBox settingsLivenessCb7;

  @NonNull
  public final TextView settingsLivenessIndex;

  @NonNull
  public final LinearLayout settingsLivenessLayout;

  @NonNull
  public final CheckBox settingsLivenessRandom;

  @NonNull
  public final TextView settingsLivenessTitle;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox settingsLivenessCb1, @NonNull CheckBox settingsLivenessCb2,
      @NonNull CheckBox settingsLivenessCb3, @NonNull CheckBox settingsLivenessCb4,
      @NonNull CheckBox settingsLivenessCb5, @NonNull CheckBox settingsLivenessCb6,
      @NonNull CheckBox settingsLivenessCb7, @NonNull TextView settingsLivenessIndex,
      @NonNull LinearLayout settingsLivenessLayout, @NonNull CheckBox settingsLivenessRandom,
      @NonNull TextView settingsLivenessTitle) {
    this.rootView = rootView;
    this.settingsLivenessCb1 = settingsLivenessCb1;
    this.settingsLivenessCb2 = settingsLivenessCb2;
    this.settingsLivenessCb3 = settingsLivenessCb3;
    this.settingsLivenessCb4 = settingsLivenessCb4;
    this.settingsLivenessCb5 = settingsLivenessCb5;
    this.settingsLivenessCb6 = settingsLivenessCb6;
    this.settingsLivenessCb7 = settingsLivenessCb7;
    this.settingsLivenessIndex = settingsLivenessIndex;
    this.settingsLivenessLayout = settingsLivenessLayout;
    this.settingsLivenessRandom = settingsLivenessRandom;
    this.settingsLivenessTitle = settingsLivenessTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against any container and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent is still passed so that it can generate
    // LayoutParams for the root. Attaching is done separately below so that inflate returns the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingName;
    // Each step sets id and missingName before its lookup, so a break leaves missingName naming
    // the view that failed. For example, if cb1 to cb3 resolve but cb4 does not, the message ends
    // in settingsLivenessCb4 and the later lookups never run.
    missingId: {
      id = R.id.settings_liveness_cb1;
      missingName = "settingsLivenessCb1";
      // findViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than returning null.
      CheckBox settingsLivenessCb1 = rootView.findViewById(id);
      if (settingsLivenessCb1 == null) {
        break missingId;
      }

      id = R.id.settings_liveness_cb2;
      missingName = "settingsLivenessCb2";
      CheckBox settingsLivenessCb2 = rootView.findViewById(id);
      if (settingsLivenessCb2 == null) {
        break missingId;
      }

      id = R.id.settings_liveness_cb3;
      missingName = "settingsLivenessCb3";
      CheckBox settingsLivenessCb3 = rootView.findViewById(id);
      if (settingsLivenessCb3 == null) {
        break missingId;
      }

      id = R.id.settings_liveness_cb4;
      missingName = "settingsLivenessCb4";
      CheckBox settingsLivenessCb4 = rootView.findViewById(id);
      if (settingsLivenessCb4 == null) {
        break missingId;
      }

      id = R.id.settings_liveness_cb5;
      missingName = "settingsLivenessCb5";
      CheckBox settingsLivenessCb5 = rootView.findViewById(id);
      if (settingsLivenessCb5 == null) {
        break missingId;
      }

      id = R.id.settings_liveness_cb6;
      missingName = "settingsLivenessCb6";
      CheckBox settingsLivenessCb6 = rootView.findViewById(id);
      if (settingsLivenessCb6 == null) {
        break missingId;
      }

      id = R.id.settings_liveness_cb7;
      missingName = "settingsLivenessCb7";
      CheckBox settingsLivenessCb7 = rootView.findViewById(id);
      if (settingsLivenessCb7 == null) {
        break missingId;
      }

      id = R.id.settings_liveness_index;
      missingName = "settingsLivenessIndex";
      TextView settingsLivenessIndex = rootView.findViewById(id);
      if (settingsLivenessIndex == null) {
        break missingId;
      }

      id = R.id.settings_liveness_layout;
      missingName = "settingsLivenessLayout";
      LinearLayout settingsLivenessLayout = rootView.findViewById(id);
      if (settingsLivenessLayout == null) {
        break missingId;
      }

      id = R.id.settings_liveness_random;
      missingName = "settingsLivenessRandom";
      CheckBox settingsLivenessRandom = rootView.findViewById(id);
      if (settingsLivenessRandom == null) {
        break missingId;
      }

      id = R.id.settings_liveness_title;
      missingName = "settingsLivenessTitle";
      TextView settingsLivenessTitle = rootView.findViewById(id);
      if (settingsLivenessTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the layout's top element
      // is a ScrollView; any other root type throws ClassCastException here.
      return new ActivitySettingsBinding((ScrollView) rootView, settingsLivenessCb1,
          settingsLivenessCb2, settingsLivenessCb3, settingsLivenessCb4, settingsLivenessCb5,
          settingsLivenessCb6, settingsLivenessCb7, settingsLivenessIndex, settingsLivenessLayout,
          settingsLivenessRandom, settingsLivenessTitle);
    }
    // Reached only through a break. Only missingName goes into the message, even though id also
    // holds the failed resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
