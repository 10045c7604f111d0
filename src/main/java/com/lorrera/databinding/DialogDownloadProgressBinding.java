/*
 * Gives typed access to the views of the download progress dialog layout. Its ConstraintLayout
 * root holds a progress bar, two images, a content container, five text views and a background
 * view. inflate turns R.layout.dialog_download_progress into a view tree and passes it to bind,
 * which looks up ten ids in a fixed order and builds the binding only after all are found. The
 * layout id and some view ids come from the imported R class, while the rest are read from an R
 * class named by its full package. Each lookup therefore depends on that class's int matching the
 * id inside the inflated tree.
 */
package com.lorrera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrera.R;

public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView imgv;

  @NonNull
  public final ImageView imgvClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInstall;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final View viewBg;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked each
   * argument for null.
   */
  private DialogDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull ImageView imgv, @NonNull ImageView imgvClose,
      @NonNull LinearLayout llContent, @NonNull TextView tvContent, @NonNull TextView tvInstall,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull TextView tvUpdate,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.imgv = imgv;
    this.imgvClose = imgvClose;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvInstall = tvInstall;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to anything and its layout
    // attributes are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so bind sees the dialog's own root.
    // The manual addView below requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      // Read from the fully qualified R class rather than the imported one. findViewById only
      // compares ints, so a mismatch between the two classes shows up as a null result and the
      // exception below.
      id = net.guojutech.ydxlm.R.id.download_progress;
      missingName = "downloadProgress";
      ProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      // imgv, llContent and viewBg use the imported R class, while the other seven ids use the
      // fully qualified one.
      id = R.id.imgv;
      missingName = "imgv";
      ImageView imgv = rootView.findViewById(id);
      if (imgv == null) {
        break missingId;
      }

      id = net.guojutech.ydxlm.R.id.imgv_close;
      missingName = "imgvClose";
      ImageView imgvClose = rootView.findViewById(id);
      if (imgvClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      missingName = "llContent";
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = net.guojutech.ydxlm.R.id.tv_content;
      missingName = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = net.guojutech.ydxlm.R.id.tv_install;
      missingName = "tvInstall";
      TextView tvInstall = rootView.findViewById(id);
      if (tvInstall == null) {
        break missingId;
      }

      id = net.guojutech.ydxlm.R.id.tv_progress;
      missingName = "tvProgress";
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = net.guojutech.ydxlm.R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = net.guojutech.ydxlm.R.id.tv_update;
      missingName = "tvUpdate";
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.view_bg;
      missingName = "viewBg";
      // Typed as plain View, so any widget carrying this id is accepted without a class check.
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new DialogDownloadProgressBinding((ConstraintLayout) rootView, downloadProgress, imgv,
          imgvClose, llContent, tvContent, tvInstall, tvProgress, tvTitle, tvUpdate, viewBg);
    }
    // The message names the field. For example, if the first five lookups succeed and tvInstall
    // fails, the message ends in tvInstall.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
