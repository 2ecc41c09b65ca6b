/*
 * Binds a layout with a close image and a correct image to typed references. It works either by
 * inflating the layout through an inflate overload or by wrapping an existing root in bind. bind
 * looks up the close image first, then the correct image, and throws on whichever is missing
 * first.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class LayoutSnackbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewCorrect;

  private LayoutSnackbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewCorrect) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.imageViewCorrect = imageViewCorrect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Reached only after any requested attach, so the returned binding wraps the same root that is
    // now in parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout for the cast in the return. The root itself is not a public
   * field; only its two children are looked up.
   */
  @NonNull
  public static LayoutSnackbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewCorrect;
      ImageView imageViewCorrect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCorrect == null) {
        break missingId;
      }

      return new LayoutSnackbarBinding((RelativeLayout) rootView, imageViewClose, imageViewCorrect);
    }
    // id holds the failed lookup. If both images are absent, only imageViewClose is reported
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
