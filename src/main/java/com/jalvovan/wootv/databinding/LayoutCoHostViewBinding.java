/*
 * Binds the co-host layout to typed references for four image views (audio, camera flip, camera
 * on/off and close), an inner content container and a SurfaceView. Both inflate overloads funnel
 * into bind, which resolves each view by id in a fixed order and throws on the first one missing.
 * bind also accepts a root inflated by other means. The binding holds only final view references
 * and has no other state.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class LayoutCoHostViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewAudioOnOffCoHost;

  @NonNull
  public final ImageView imageViewCameraFlipCoHost;

  @NonNull
  public final ImageView imageViewCameraOnOffCoHost;

  @NonNull
  public final ImageView imageViewCloseCoHost;

  /**
   * Refers to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutCoHost;

  @NonNull
  public final RelativeLayout layoutContentCoHost;

  @NonNull
  public final SurfaceView surfaceViewCoHost;

  private LayoutCoHostViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAudioOnOffCoHost, @NonNull ImageView imageViewCameraFlipCoHost,
      @NonNull ImageView imageViewCameraOnOffCoHost, @NonNull ImageView imageViewCloseCoHost,
      @NonNull RelativeLayout layoutCoHost, @NonNull RelativeLayout layoutContentCoHost,
      @NonNull SurfaceView surfaceViewCoHost) {
    this.rootView = rootView;
    this.imageViewAudioOnOffCoHost = imageViewAudioOnOffCoHost;
    this.imageViewCameraFlipCoHost = imageViewCameraFlipCoHost;
    this.imageViewCameraOnOffCoHost = imageViewCameraOnOffCoHost;
    this.imageViewCloseCoHost = imageViewCloseCoHost;
    this.layoutCoHost = layoutCoHost;
    this.layoutContentCoHost = layoutContentCoHost;
    this.surfaceViewCoHost = surfaceViewCoHost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoHostViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoHostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the parent shape the root's layout parameters
    // without adding the root twice. The explicit addView below does the attaching and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_co_host_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout because of the casts, and any other type throws
   * ClassCastException. A missing child throws NullPointerException naming that child's id.
   */
  @NonNull
  public static LayoutCoHostViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageViewAudioOnOffCoHost;
      ImageView imageViewAudioOnOffCoHost = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioOnOffCoHost == null) {
        break missingId;
      }

      id = R.id.imageViewCameraFlipCoHost;
      ImageView imageViewCameraFlipCoHost = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCameraFlipCoHost == null) {
        break missingId;
      }

      id = R.id.imageViewCameraOnOffCoHost;
      ImageView imageViewCameraOnOffCoHost = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCameraOnOffCoHost == null) {
        break missingId;
      }

      id = R.id.imageViewCloseCoHost;
      ImageView imageViewCloseCoHost = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseCoHost == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so it cannot be missing and does not
      // change id.
      RelativeLayout layoutCoHost = (RelativeLayout) rootView;

      id = R.id.layoutContentCoHost;
      RelativeLayout layoutContentCoHost = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentCoHost == null) {
        break missingId;
      }

      // Example: if every earlier child is found but this one is absent, the break leaves id as
      // R.id.surfaceViewCoHost, and the message names that id.
      id = R.id.surfaceViewCoHost;
      SurfaceView surfaceViewCoHost = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewCoHost == null) {
        break missingId;
      }

      return new LayoutCoHostViewBinding((RelativeLayout) rootView, imageViewAudioOnOffCoHost,
          imageViewCameraFlipCoHost, imageViewCameraOnOffCoHost, imageViewCloseCoHost, layoutCoHost,
          layoutContentCoHost, surfaceViewCoHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
