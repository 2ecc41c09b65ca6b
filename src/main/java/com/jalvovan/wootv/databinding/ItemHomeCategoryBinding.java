/*
 * Binds the item_home_category layout: an icon, a title container and two text views under a
 * RelativeLayout root. The view is either inflated through inflate, which delegates to bind, or
 * supplied to bind directly. bind checks the four children in order and throws, naming the first
 * one it cannot find; otherwise it returns a holder whose fields never change.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class ItemHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Declared and looked up as a TextView, so callers set text on it rather than adding children to
   * it.
   */
  @NonNull
  public final TextView layoutView;

  @NonNull
  public final TextView textViewName;

  private ItemHomeCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView layoutView, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.layoutTitle = layoutTitle;
    this.layoutView = layoutView;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; adding happens below, and only when attachToParent is
    // true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      // Looked up as a RelativeLayout child by its own ID; unlike layoutRoot in the other row
      // bindings, it is not the root itself.
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutView;
      TextView layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new ItemHomeCategoryBinding((RelativeLayout) rootView, imageViewIcon, layoutTitle,
          layoutView, textViewName);
    }
    // For example, with imageViewIcon and layoutTitle found but layoutView absent, id holds
    // R.id.layoutView here and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
