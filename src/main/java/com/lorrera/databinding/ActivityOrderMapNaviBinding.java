/*
 * Typed handle for the activity_order_map_navi layout: the AMap mapview and the back button. The
 * layout declares no variables; DataBindingUtil.setContentView reaches the Impl through the mapper.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.lorrera.R;

/**
 * The two fields are final and set once by the Impl constructor; their values are the views that
 * mapBindings found for those ids.
 */
public abstract class ActivityOrderMapNaviBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MapView mapview;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the Impl passes 0
   * because the layout declares none.
   */
  protected ActivityOrderMapNaviBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, MapView mapview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.mapview = mapview;
  }

  @NonNull
  public static ActivityOrderMapNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout with the default component, and the mapper then builds
    // ActivityOrderMapNaviBindingImpl, provided the root carries the tag
    // "layout/activity_order_map_navi_0".
    return ViewDataBinding.<ActivityOrderMapNaviBinding>inflateInternal(inflater, R.layout.activity_order_map_navi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOrderMapNaviBinding bind(@NonNull View view) {
    // The cast holds because the mapper returns only ActivityOrderMapNaviBindingImpl for this
    // layout id. A view with any other tag makes the mapper throw instead.
    return (ActivityOrderMapNaviBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_order_map_navi);
  }
}
