/*
 * Binds the item_search layout, a RelativeLayout root with a close image, a profile image, and
 * user id and user name texts. inflate builds the tree, bind looks up the four children by id in
 * field order and stops at the first one missing, and the resulting holder exposes them as final
 * fields alongside the root. The root also serves as layoutRoot, so both references point to the
 * same view.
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

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textViewUserId;

  @NonNull
  public final TextView textViewUserName;

  private ItemSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewProfile, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView textViewUserId, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.imageViewProfile = imageViewProfile;
    this.layoutRoot = layoutRoot;
    this.textViewUserId = textViewUserId;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent yields its layout params while leaving attachment to the
    // addView call. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      // layoutRoot is not a child but the root cast to RelativeLayout. A differently typed root
      // throws ClassCastException here, before the remaining lookups run.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.textViewUserId;
      TextView textViewUserId = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserId == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      return new ItemSearchBinding((RelativeLayout) rootView, imageViewClose, imageViewProfile,
          layoutRoot, textViewUserId, textViewUserName);
    }
    // The id left by the failing step decides the message. If textViewUserId and textViewUserName
    // are both absent, the earlier textViewUserId check breaks out first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
