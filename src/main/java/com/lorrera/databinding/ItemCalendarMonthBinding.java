/*
 * Binds one month page of a calendar layout. inflate builds the view tree from
 * R.layout.item_calendar_month and passes its root to bind, which looks up the weekday header row,
 * the seven weekday labels and the day RecyclerView by id. The private constructor then stores
 * them in final fields, so each lookup runs once per inflated item, and callers reach the children
 * through the public fields and the container through getRoot.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class ItemCalendarMonthBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout, so a layout with
   * any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWeek;

  /**
   * Holds the day cells. Nothing in this class sets an adapter or a layout manager, so the caller
   * must supply both before any day appears.
   */
  @NonNull
  public final RecyclerView recyclerViewDay;

  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  private ItemCalendarMonthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llWeek,
      @NonNull RecyclerView recyclerViewDay, @NonNull TextView tvFriday,
      @NonNull TextView tvMonday, @NonNull TextView tvSaturday, @NonNull TextView tvSunday,
      @NonNull TextView tvThursday, @NonNull TextView tvTuesday, @NonNull TextView tvWednesday) {
    this.rootView = rootView;
    this.llWeek = llWeek;
    this.recyclerViewDay = recyclerViewDay;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root's own
    // width and height attributes then take effect only once the caller adds the view with params
    // of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is always left to the addView below, so bind receives the item's own root rather
    // than the parent. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarMonthBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      // Each name is stored before its lookup, so after a break it holds the first view that
      // failed. Ids are checked in this fixed order: with both tvFriday and tvMonday absent, the
      // message ends in tvFriday.
      missingId = "llWeek";
      LinearLayout llWeek = rootView.findViewById(R.id.ll_week);
      if (llWeek == null) {
        break missingId;
      }

      missingId = "recyclerViewDay";
      RecyclerView recyclerViewDay = rootView.findViewById(R.id.recycler_view_day);
      if (recyclerViewDay == null) {
        break missingId;
      }

      missingId = "tvFriday";
      TextView tvFriday = rootView.findViewById(R.id.tv_friday);
      if (tvFriday == null) {
        break missingId;
      }

      missingId = "tvMonday";
      TextView tvMonday = rootView.findViewById(R.id.tv_monday);
      if (tvMonday == null) {
        break missingId;
      }

      missingId = "tvSaturday";
      TextView tvSaturday = rootView.findViewById(R.id.tv_saturday);
      if (tvSaturday == null) {
        break missingId;
      }

      missingId = "tvSunday";
      TextView tvSunday = rootView.findViewById(R.id.tv_sunday);
      if (tvSunday == null) {
        break missingId;
      }

      missingId = "tvThursday";
      TextView tvThursday = rootView.findViewById(R.id.tv_thursday);
      if (tvThursday == null) {
        break missingId;
      }

      missingId = "tvTuesday";
      TextView tvTuesday = rootView.findViewById(R.id.tv_tuesday);
      if (tvTuesday == null) {
        break missingId;
      }

      missingId = "tvWednesday";
      TextView tvWednesday = rootView.findViewById(R.id.tv_wednesday);
      if (tvWednesday == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views of the expected types.
      return new ItemCalendarMonthBinding((LinearLayout) rootView, llWeek, recyclerViewDay,
          tvFriday, tvMonday, tvSaturday, tvSunday, tvThursday, tvTuesday, tvWednesday);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
