/*
 * Gives typed, null-checked access to the thirty-five child views of the view_water_camera layout,
 * whose root is a ConstraintLayout. Callers either use inflate, which inflates the resource and
 * passes the new root on, or call bind on a tree they already hold; both paths end in the same
 * sequential id check. Any missing id aborts construction with an exception naming the field, so
 * code holding an instance can use every field without null checks. The object cannot change after
 * construction and holds nothing beyond the view references.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.lorrera.R;
import com.lorrera.widget.CameraBtnView;

/**
 * Shares many field names with the view_water_camera2 binding. Here, though, the clBtns, clCamera
 * and clMap groups are ConstraintLayout, and the set adds result, logo, name, date, info, remark
 * and loading views. Code moved between the two bindings must allow for both differences.
 */
public final class ViewWaterCameraBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout to match the cast in bind; only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraBtnView cameraBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CheckBox cboxFlash;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clMap;

  /**
   * Looked up under cl_result. Like imgvResult, it exists only in this binding, so code written
   * against the other camera binding cannot reach it.
   */
  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final TextView editCarNum;

  /**
   * Declared as TextView, so any TextView subclass under edit_remark satisfies bind, and callers
   * see only TextView methods unless they cast.
   */
  @NonNull
  public final TextView editRemark;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final Button historyBtn;

  @NonNull
  public final ImageView imgvCameraChange;

  @NonNull
  public final ImageView imgvLogo;

  @NonNull
  public final ImageView imgvMap;

  @NonNull
  public final ImageView imgvMapSmall;

  @NonNull
  public final ImageView imgvPre;

  /**
   * The field name matches the id imgv_qrcpde letter for letter, and bind looks it up through
   * R.id.imgv_qrcpde, so the layout must keep that exact id.
   */
  @NonNull
  public final ImageView imgvQrcpde;

  @NonNull
  public final ImageView imgvResult;

  @NonNull
  public final LinearLayout llCameraChange;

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
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvInfo;

  /**
   * A plain TextView, whereas the other camera binding's loading field is a
   * ContentLoadingProgressBar. Showing or hiding it is entirely up to the caller.
   */
  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final TextView tvTime;

  /**
   * Bound from id view_1 and required only to be a View, so any widget under that id passes.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View viewWhite;

  /**
   * Private, so instances exist only through bind, after all thirty-five references have been
   * confirmed non-null.
   */
  private ViewWaterCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraBtnView cameraBtn, @NonNull Button cancelBtn, @NonNull CheckBox cboxFlash,
      @NonNull ConstraintLayout clBtns, @NonNull ConstraintLayout clCamera,
      @NonNull ConstraintLayout clMap, @NonNull ConstraintLayout clResult,
      @NonNull TextView editCarNum, @NonNull TextView editRemark, @NonNull Button exitBtn,
      @NonNull Button historyBtn, @NonNull ImageView imgvCameraChange, @NonNull ImageView imgvLogo,
      @NonNull ImageView imgvMap, @NonNull ImageView imgvMapSmall, @NonNull ImageView imgvPre,
      @NonNull ImageView imgvQrcpde, @NonNull ImageView imgvResult,
      @NonNull LinearLayout llCameraChange, @NonNull TextureMapView mapview,
      @NonNull Button sureBtn, @NonNull SurfaceView surfaceView, @NonNull TextView tvAddress,
      @NonNull TextView tvBig, @NonNull TextView tvCameraChange, @NonNull TextView tvCloseMap,
      @NonNull TextView tvDate, @NonNull TextView tvDistance, @NonNull TextView tvInfo,
      @NonNull TextView tvLoading, @NonNull TextView tvName, @NonNull TextView tvSmall,
      @NonNull TextView tvTime, @NonNull View view1, @NonNull View viewWhite) {
    this.rootView = rootView;
    this.cameraBtn = cameraBtn;
    this.cancelBtn = cancelBtn;
    this.cboxFlash = cboxFlash;
    this.clBtns = clBtns;
    this.clCamera = clCamera;
    this.clMap = clMap;
    this.clResult = clResult;
    this.editCarNum = editCarNum;
    this.editRemark = editRemark;
    this.exitBtn = exitBtn;
    this.historyBtn = historyBtn;
    this.imgvCameraChange = imgvCameraChange;
    this.imgvLogo = imgvLogo;
    this.imgvMap = imgvMap;
    this.imgvMapSmall = imgvMapSmall;
    this.imgvPre = imgvPre;
    this.imgvQrcpde = imgvQrcpde;
    this.imgvResult = imgvResult;
    this.llCameraChange = llCameraChange;
    this.mapview = mapview;
    this.sureBtn = sureBtn;
    this.surfaceView = surfaceView;
    this.tvAddress = tvAddress;
    this.tvBig = tvBig;
    this.tvCameraChange = tvCameraChange;
    this.tvCloseMap = tvCloseMap;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvInfo = tvInfo;
    this.tvLoading = tvLoading;
    this.tvName = tvName;
    this.tvSmall = tvSmall;
    this.tvTime = tvTime;
    this.view1 = view1;
    this.viewWhite = viewWhite;
  }

  /**
   * Hands back the view given to bind, not a new inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout attributes get no container to resolve
   * against and the root is left unattached.
   */
  @NonNull
  public static ViewWaterCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaterCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still supplied so layout params for the
    // root can be generated from it.
    View root = inflater.inflate(R.layout.view_water_camera, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws. Attaching happens
    // before bind, so if bind then throws, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure from the id check propagates out of inflate unchanged.
    return bind(root);
  }

  /**
   * Works on any tree whose descendants carry the required ids. findViewById also examines
   * rootView itself, so the root could satisfy a lookup if it carried one of these ids.
   */
  @NonNull
  public static ViewWaterCameraBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingName;
    // Labeled so every failed lookup can break straight to the throw, skipping all later lookups
    // and the constructor.
    missingId: {
      // Set before the lookup so a break leaves the failing field's name behind. For example, if
      // only tvDate is missing, every check up to tvCloseMap passes and the exception message ends
      // with tvDate.
      missingName = "cameraBtn";
      // The target type comes from the assignment. A view of a different class registered under
      // cameraBtn raises ClassCastException here instead of returning null.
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
      CheckBox cboxFlash = rootView.findViewById(R.id.cbox_flash);
      if (cboxFlash == null) {
        break missingId;
      }

      missingName = "clBtns";
      ConstraintLayout clBtns = rootView.findViewById(R.id.cl_btns);
      if (clBtns == null) {
        break missingId;
      }

      missingName = "clCamera";
      ConstraintLayout clCamera = rootView.findViewById(R.id.cl_camera);
      if (clCamera == null) {
        break missingId;
      }

      missingName = "clMap";
      ConstraintLayout clMap = rootView.findViewById(R.id.cl_map);
      if (clMap == null) {
        break missingId;
      }

      missingName = "clResult";
      ConstraintLayout clResult = rootView.findViewById(R.id.cl_result);
      if (clResult == null) {
        break missingId;
      }

      missingName = "editCarNum";
      TextView editCarNum = rootView.findViewById(R.id.edit_car_num);
      if (editCarNum == null) {
        break missingId;
      }

      missingName = "editRemark";
      // The id is edit_remark while the field is editRemark. Searching the layout for this view
      // needs the snake_case form.
      TextView editRemark = rootView.findViewById(R.id.edit_remark);
      if (editRemark == null) {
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

      missingName = "imgvLogo";
      ImageView imgvLogo = rootView.findViewById(R.id.imgv_logo);
      if (imgvLogo == null) {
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

      missingName = "imgvQrcpde";
      ImageView imgvQrcpde = rootView.findViewById(R.id.imgv_qrcpde);
      if (imgvQrcpde == null) {
        break missingId;
      }

      missingName = "imgvResult";
      ImageView imgvResult = rootView.findViewById(R.id.imgv_result);
      if (imgvResult == null) {
        break missingId;
      }

      missingName = "llCameraChange";
      LinearLayout llCameraChange = rootView.findViewById(R.id.ll_camera_change);
      if (llCameraChange == null) {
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

      missingName = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingName = "tvDistance";
      TextView tvDistance = rootView.findViewById(R.id.tv_distance);
      if (tvDistance == null) {
        break missingId;
      }

      missingName = "tvInfo";
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      missingName = "tvLoading";
      TextView tvLoading = rootView.findViewById(R.id.tv_loading);
      if (tvLoading == null) {
        break missingId;
      }

      missingName = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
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

      missingName = "view1";
      // The only id here with a digit suffix, view_1, maps to the field view1.
      View view1 = rootView.findViewById(R.id.view_1);
      if (view1 == null) {
        break missingId;
      }

      missingName = "viewWhite";
      View viewWhite = rootView.findViewById(R.id.view_white);
      if (viewWhite == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups found a view. The cast then requires the root
      // itself to be a ConstraintLayout; any other root class fails here with ClassCastException
      // after every lookup has passed.
      return new ViewWaterCameraBinding((ConstraintLayout) rootView, cameraBtn, cancelBtn,
          cboxFlash, clBtns, clCamera, clMap, clResult, editCarNum, editRemark, exitBtn, historyBtn,
          imgvCameraChange, imgvLogo, imgvMap, imgvMapSmall, imgvPre, imgvQrcpde, imgvResult,
          llCameraChange, mapview, sureBtn, surfaceView, tvAddress, tvBig, tvCameraChange,
          tvCloseMap, tvDate, tvDistance, tvInfo, tvLoading, tvName, tvSmall, tvTime, view1,
          viewWhite);
    }
    // Reached only through a break. The message names the field held in missingName rather than
    // the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
