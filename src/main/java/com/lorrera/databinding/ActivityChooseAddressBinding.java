/*
 * Declares the typed handle for the activity_choose_address layout: eleven final view references
 * filled once by the constructor, plus three bindable variables whose setters are left abstract
 * for the generated subclass to implement. The static inflate overloads create the view tree and
 * the binding together, while bind wraps a view tree that already exists. Every path ends in
 * ViewDataBinding, which picks the concrete class from the layout id. The getters only return the
 * stored fields, so they read whatever the last setter stored.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altelin.maplib.widget.MapView;
import com.xujl.fastlib.base.IControl;
import com.xujl.fastlib.widget.StateLayout;
import com.lorrera.R;
import com.lorrera.ui.map.model.ChooseAddressActivityModel;

public abstract class ActivityChooseAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGetLocation;

  @NonNull
  public final CardView ll;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvHint;

  @NonNull
  public final RecyclerView rvNearby;

  @NonNull
  public final StateLayout stateHint;

  @NonNull
  public final StateLayout stateNearby;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCommit;

  /**
   * Read by the layout's click bindings; setControl in the subclass also marks it dirty so the
   * listeners are reapplied.
   */
  @Bindable
  protected IControl mControl;

  /**
   * Stored only; the subclass never reads it in a binding expression.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected ChooseAddressActivityModel mData;

  /**
   * Views arrive already looked up, in this fixed parameter order; _localFieldCount tells the base
   * class how many observable slots to track.
   */
  protected ActivityChooseAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etInput, ImageView ivBack, ImageView ivGetLocation, CardView ll,
      MapView mapView, RecyclerView rvHint, RecyclerView rvNearby, StateLayout stateHint,
      StateLayout stateNearby, TextView tvCity, TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivGetLocation = ivGetLocation;
    this.ll = ll;
    this.mapView = mapView;
    this.rvHint = rvHint;
    this.rvNearby = rvNearby;
    this.stateHint = stateHint;
    this.stateNearby = stateNearby;
    this.tvCity = tvCity;
    this.tvCommit = tvCommit;
  }

  public abstract void setControl(@Nullable IControl control);

  @Nullable
  public IControl getControl() {
    return mControl;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setData(@Nullable ChooseAddressActivityModel data);

  @Nullable
  public ChooseAddressActivityModel getData() {
    return mData;
  }

  /**
   * Passes the default component; the deprecated four-argument overload does the real work.
   */
  @NonNull
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseAddressBinding>inflateInternal(inflater, R.layout.activity_choose_address, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so, as with LayoutInflater and a null root, the root's layout
   * parameters from XML are not applied.
   */
  @NonNull
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseAddressBinding>inflateInternal(inflater, R.layout.activity_choose_address, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_choose_address; the cast assumes the base
   * class returns this layout's binding type.
   */
  public static ActivityChooseAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChooseAddressBinding)bind(component, view, R.layout.activity_choose_address);
  }
}
