/*
 * Wraps an inflated view_water_camera2 layout so callers reach its twenty-nine child views through
 * typed final fields instead of repeated lookups. Every instance comes from bind. Callers reach it
 * either directly, on a view tree they already hold, or through inflate, which first inflates the
 * layout resource and then hands the new root to bind. bind checks every required id in a fixed
 * order and either returns a fully populated instance or throws, so a returned binding never holds
 * a null field. The constructor assigns the fields once, and the instance keeps no other state.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.lorrera.R;
import com.lorrera.widget.CameraBtnView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every public field is
 * final and set only by the constructor, so the references stay fixed for the life of the binding.
 */
public final class ViewWaterCamera2Binding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the view it receives to that class; kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraBtnView cameraBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CheckBox cboxFlash;

  @NonNull
  public final RelativeLayout clBtns;

  @NonNull
  public final RelativeLayout clCamera;

  @NonNull
  public final RelativeLayout clMap;

  /**
   * Declared as TextView, so any TextView subclass placed under this id in the layout passes bind,
   * but callers see only TextView methods without a cast.
   */
  @NonNull
  public final TextView editCarNum;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final Button historyBtn;

  @NonNull
  public final ImageView imgvCameraChange;

  @NonNull
  public final ImageView imgvMap;

  @NonNull
  public final ImageView imgvMapSmall;

  @NonNull
  public final ImageView imgvPre;

  @NonNull
  public final ImageView imgvWaterIcon;

  @NonNull
  public final LinearLayout llCameraChange;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ContentLoadingProgressBar loading;

  /**
   * The binding only stores this map view reference and calls no map methods on it.
   */
  @NonNull
  public final TextureMapView mapview;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvCameraChange;

  @NonNull
  public final TextView tvCloseMap;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFrameHint;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewWhite;

  /**
   * Private, so the only way to obtain an instance is bind, which has already checked every
   * argument for null before calling it.
   */
  private ViewWaterCamera2Binding(@NonNull RelativeLayout rootView,
      @NonNull CameraBtnView cameraBtn, @NonNull Button cancelBtn, @NonNull CheckBox cboxFlash,
      @NonNull RelativeLayout clBtns, @NonNull RelativeLayout clCamera,
      @NonNull RelativeLayout clMap, @NonNull TextView editCarNum, @NonNull Button exitBtn,
      @NonNull Button historyBtn, @NonNull ImageView imgvCameraChange, @NonNull ImageView imgvMap,
      @NonNull ImageView imgvMapSmall, @NonNull ImageView imgvPre, @NonNull ImageView imgvWaterIcon,
      @NonNull LinearLayout llCameraChange, @NonNull LinearLayout llInfo,
      @NonNull ContentLoadingProgressBar loading, @NonNull TextureMapView mapview,
      @NonNull Button sureBtn, @NonNull SurfaceView surfaceView, @NonNull TextView tvAddress,
      @NonNull TextView tvBig, @NonNull TextView tvCameraChange, @NonNull TextView tvCloseMap,
      @NonNull TextView tvDistance, @NonNull TextView tvFrameHint, @NonNull TextView tvSmall,
      @NonNull TextView tvTime, @NonNull View viewWhite) {
    this.rootView = rootView;
    this.cameraBtn = cameraBtn;
    this.cancelBtn = cancelBtn;
    this.cboxFlash = cboxFlash;
    this.clBtns = clBtns;
    this.clCamera = clCamera;
    this.clMap = clMap;
    this.editCarNum = editCarNum;
    this.exitBtn = exitBtn;
    this.historyBtn = historyBtn;
    this.imgvCameraChange = imgvCameraChange;
    this.imgvMap = imgvMap;
    this.imgvMapSmall = imgvMapSmall;
    this.imgvPre = imgvPre;
    this.imgvWaterIcon = imgvWaterIcon;
    this.llCameraChange = llCameraChange;
    this.llInfo = llInfo;
    this.loading = loading;
    this.mapview = mapview;
    this.sureBtn = sureBtn;
    this.surfaceView = surfaceView;
    this.tvAddress = tvAddress;
    this.tvBig = tvBig;
    this.tvCameraChange = tvCameraChange;
    this.tvCloseMap = tvCloseMap;
    this.tvDistance = tvDistance;
    this.tvFrameHint = tvFrameHint;
    this.tvSmall = tvSmall;
    this.tvTime = tvTime;
    this.viewWhite = viewWhite;
  }

  /**
   * Returns the same view that was passed to bind, not a copy or a fresh inflation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewWaterCamera2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaterCamera2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. Passing parent still
    // lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.view_water_camera2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The required-id check in bind runs after attaching, so a failing bind
    // leaves the root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree from any source. findViewById searches rootView itself and all its
   * descendants, so ids nested at any depth are found.
   */
  @NonNull
  public static ViewWaterCamera2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingName;
    // The labeled block lets each failed lookup jump straight to the throw below, skipping the
    // remaining lookups and the constructor call.
    missingId: {
      // missingName is updated before each lookup, so when break runs it still names the field
      // whose lookup just failed. For example, if cameraBtn is found but cancelBtn is not, the
      // exception message ends in cancelBtn.
      missingName = "cameraBtn";
      // The generic findViewById infers CameraBtnView from the assignment. A view of another class
      // under this id therefore raises ClassCastException here rather than yielding null.
      CameraBtnView cameraBtn = rootView.findViewById(R.id.cameraBtn);
      if (cameraBtn == null) {
        break missingId;
      }

      missingName = "cancelBtn";
      Button cancelBtn = rootView.findViewById(R.id.cancelBtn);
      if (cancelBtn == null) {
        break missingId;
      }

      missingName = "cboxFlash";
      // Ids use snake_case (cbox_flash) while fields use camel case (cboxFlash); searching the
      // layout for a field's view needs the snake_case form.
      CheckBox cboxFlash = rootView.findViewById(R.id.cbox_flash);
      if (cboxFlash == null) {
        break missingId;
      }

      missingName = "clBtns";
      RelativeLayout clBtns = rootView.findViewById(R.id.cl_btns);
      if (clBtns == null) {
        break missingId;
      }

      missingName = "clCamera";
      RelativeLayout clCamera = rootView.findViewById(R.id.cl_camera);
      if (clCamera == null) {
        break missingId;
      }

      missingName = "clMap";
      RelativeLayout clMap = rootView.findViewById(R.id.cl_map);
      if (clMap == null) {
        break missingId;
      }

      missingName = "editCarNum";
      TextView editCarNum = rootView.findViewById(R.id.edit_car_num);
      if (editCarNum == null) {
        break missingId;
      }

      missingName = "exitBtn";
      Button exitBtn = rootView.findViewById(R.id.exitBtn);
      if (exitBtn == null) {
        break missingId;
      }

      missingName = "historyBtn";
      Button historyBtn = rootView.findViewById(R.id.historyBtn);
      if (historyBtn == null) {
        break missingId;
      }

      missingName = "imgvCameraChange";
      ImageView imgvCameraChange = rootView.findViewById(R.id.imgv_camera_change);
      if (imgvCameraChange == null) {
        break missingId;
      }

      missingName = "imgvMap";
      ImageView imgvMap = rootView.findViewById(R.id.imgv_map);
      if (imgvMap == null) {
        break missingId;
      }

      missingName = "imgvMapSmall";
      ImageView imgvMapSmall = rootView.findViewById(R.id.imgv_map_small);
      if (imgvMapSmall == null) {
        break missingId;
      }

      missingName = "imgvPre";
      ImageView imgvPre = rootView.findViewById(R.id.imgv_pre);
      if (imgvPre == null) {
        break missingId;
      }

      missingName = "imgvWaterIcon";
      ImageView imgvWaterIcon = rootView.findViewById(R.id.imgv_water_icon);
      if (imgvWaterIcon == null) {
        break missingId;
      }

      missingName = "llCameraChange";
      LinearLayout llCameraChange = rootView.findViewById(R.id.ll_camera_change);
      if (llCameraChange == null) {
        break missingId;
      }

      missingName = "llInfo";
      LinearLayout llInfo = rootView.findViewById(R.id.ll_info);
      if (llInfo == null) {
        break missingId;
      }

      missingName = "loading";
      ContentLoadingProgressBar loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      missingName = "mapview";
      TextureMapView mapview = rootView.findViewById(R.id.mapview);
      if (mapview == null) {
        break missingId;
      }

      missingName = "sureBtn";
      Button sureBtn = rootView.findViewById(R.id.sureBtn);
      if (sureBtn == null) {
        break missingId;
      }

      missingName = "surfaceView";
      SurfaceView surfaceView = rootView.findViewById(R.id.surface_view);
      if (surfaceView == null) {
        break missingId;
      }

      missingName = "tvAddress";
      TextView tvAddress = rootView.findViewById(R.id.tv_address);
      if (tvAddress == null) {
        break missingId;
      }

      missingName = "tvBig";
      TextView tvBig = rootView.findViewById(R.id.tv_big);
      if (tvBig == null) {
        break missingId;
      }

      missingName = "tvCameraChange";
      TextView tvCameraChange = rootView.findViewById(R.id.tv_camera_change);
      if (tvCameraChange == null) {
        break missingId;
      }

      missingName = "tvCloseMap";
      TextView tvCloseMap = rootView.findViewById(R.id.tv_close_map);
      if (tvCloseMap == null) {
        break missingId;
      }

      missingName = "tvDistance";
      TextView tvDistance = rootView.findViewById(R.id.tv_distance);
      if (tvDistance == null) {
        break missingId;
      }

      missingName = "tvFrameHint";
      TextView tvFrameHint = rootView.findViewById(R.id.tv_frame_hint);
      if (tvFrameHint == null) {
        break missingId;
      }

      missingName = "tvSmall";
      TextView tvSmall = rootView.findViewById(R.id.tv_small);
      if (tvSmall == null) {
        break missingId;
      }

      missingName = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingName = "viewWhite";
      View viewWhite = rootView.findViewById(R.id.view_white);
      if (viewWhite == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded. The cast requires the root itself to
      // be a RelativeLayout; a tree with another root class passes every lookup and then fails
      // here with ClassCastException.
      return new ViewWaterCamera2Binding((RelativeLayout) rootView, cameraBtn, cancelBtn,
          cboxFlash, clBtns, clCamera, clMap, editCarNum, exitBtn, historyBtn, imgvCameraChange,
          imgvMap, imgvMapSmall, imgvPre, imgvWaterIcon, llCameraChange, llInfo, loading, mapview,
          sureBtn, surfaceView, tvAddress, tvBig, tvCameraChange, tvCloseMap, tvDistance,
          tvFrameHint, tvSmall, tvTime, viewWhite);
    }
    // Reached only through a break. The message carries the field name held in missingName, not
    // the numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
