/*
 * Binds item_home_tags, a layout whose root is itself the tag TextView, so there are no children
 * to search. bind only checks for null and casts, and textViewTag and getRoot return the same
 * object.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovan.wootv.R;

public final class ItemHomeTagsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewTag;

  private ItemHomeTagsBinding(@NonNull TextView rootView, @NonNull TextView textViewTag) {
    this.rootView = rootView;
    this.textViewTag = textViewTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTagsBinding bind(@NonNull View rootView) {
    // The null check throws before the cast, with the message rootView; a root that is not a
    // TextView then fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textViewTag = (TextView) rootView;

    return new ItemHomeTagsBinding((TextView) rootView, textViewTag);
  }
}
