/*
 * Declares the typed handle for the activity_common_web layout: one LinearLayout reference, llWeb,
 * and two bindable variables whose setters the generated subclass implements. The inflate
 * overloads build the view tree and the binding together, with the deprecated ones doing the work
 * through ViewDataBinding.inflateInternal and the layout id. The bind overloads wrap a tree that
 * was already inflated.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xujl.fastlib.base.IControl;
import com.lorrera.R;
import com.lorrera.ui.common.model.CommonWebActivityModel;

public abstract class ActivityCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llWeb;

  /**
   * Held for layout expressions; the subclass only stores it and binds nothing from it.
   */
  @Bindable
  protected IControl mControl;

  @Bindable
  protected CommonWebActivityModel mData;

  /**
   * llWeb is the only view handed up; _localFieldCount is 0 in the subclass, since it watches no
   * observables.
   */
  protected ActivityCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWeb = llWeb;
  }

  public abstract void setControl(@Nullable IControl control);

  @Nullable
  public IControl getControl() {
    return mControl;
  }

  public abstract void setData(@Nullable CommonWebActivityModel data);

  @Nullable
  public CommonWebActivityModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonWebBinding>inflateInternal(inflater, R.layout.activity_common_web, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the root to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonWebBinding>inflateInternal(inflater, R.layout.activity_common_web, null, false, component);
  }

  /**
   * Uses the default component and hands the layout id to the base bind, which selects the binding
   * class.
   */
  public static ActivityCommonWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonWebBinding)bind(component, view, R.layout.activity_common_web);
  }
}
