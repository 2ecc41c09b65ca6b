/*
 * Binds the item_loader layout, whose RelativeLayout root holds a single loader image. inflate
 * creates the tree, then bind finds that image and pairs it with the root in an immutable holder
 * returned to the caller.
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

public final class ItemLoaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLoader;

  private ItemLoaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewLoader) {
    this.rootView = rootView;
    this.imageViewLoader = imageViewLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get its layout params, then attaches manually when
    // asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewLoader;
      ImageView imageViewLoader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoader == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a layout whose root is not a RelativeLayout ends
      // in ClassCastException instead of the missing-view message.
      return new ItemLoaderBinding((RelativeLayout) rootView, imageViewLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
