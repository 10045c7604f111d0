/*
 * Binds the calendar-day item layout: a ConstraintLayout root holding a content TextView and two
 * plain Views used as background and divider. inflate inflates R.layout.item_calendar_day and
 * passes it to bind. bind checks the three ids in order and creates the binding only when all are
 * present, otherwise it throws naming the first missing field.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class ItemCalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewDivider;

  private ItemCalendarDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
      @NonNull View viewBg, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.viewBg = viewBg;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root. When attachToParent is true, the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      // This id comes from the fully qualified R class, while viewBg and viewDivider use the
      // imported one.
      id = net.guojutech.ydxlm.R.id.tv_content;
      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_bg;
      missingName = "viewBg";
      // Declared as plain View, so a widget of any class with this id is accepted.
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_divider;
      missingName = "viewDivider";
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the layout's top element
      // to be a ConstraintLayout.
      return new ItemCalendarDayBinding((ConstraintLayout) rootView, tvContent, viewBg,
          viewDivider);
    }
    // For example, if tvContent and viewBg resolve but viewDivider does not, the message ends in
    // viewDivider.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
