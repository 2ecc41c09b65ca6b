/*
 * Keeps typed references to the views of one item_leaderboard row: a rank label, profile and info
 * images, a user name, a beans image and count, and a right-hand container. Callers inflate
 * through inflate, which ends in bind, or bind an existing root directly. bind searches seven
 * children by ID in a fixed order and treats the root itself as layoutRoot. It throws with the
 * name of the first missing ID rather than returning a partly filled holder.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class ItemLeaderboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBeans;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final LinearLayout layoutRightContent;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textViewBeans;

  @NonNull
  public final TextView textViewIndex;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Private; bind has null-checked every argument before calling it, and rootView and layoutRoot
   * arrive as the same object.
   */
  private ItemLeaderboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBeans, @NonNull ImageView imageViewInfo,
      @NonNull ImageView imageViewProfile, @NonNull LinearLayout layoutRightContent,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView textViewBeans,
      @NonNull TextView textViewIndex, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.imageViewBeans = imageViewBeans;
    this.imageViewInfo = imageViewInfo;
    this.imageViewProfile = imageViewProfile;
    this.layoutRightContent = layoutRightContent;
    this.layoutRoot = layoutRoot;
    this.textViewBeans = textViewBeans;
    this.textViewIndex = textViewIndex;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root receives no parent-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below instead of here; when it is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that failed, skipping the constructor
    // call.
    missingId: {
      id = R.id.imageViewBeans;
      ImageView imageViewBeans = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBeans == null) {
        break missingId;
      }

      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layoutRightContent;
      LinearLayout layoutRightContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightContent == null) {
        break missingId;
      }

      // No ID is involved: the cast root becomes layoutRoot, and a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.textViewBeans;
      TextView textViewBeans = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeans == null) {
        break missingId;
      }

      id = R.id.textViewIndex;
      TextView textViewIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndex == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      // rootView and layoutRoot are passed as the same object, so getRoot() and layoutRoot always
      // agree.
      return new ItemLeaderboardBinding((RelativeLayout) rootView, imageViewBeans, imageViewInfo,
          imageViewProfile, layoutRightContent, layoutRoot, textViewBeans, textViewIndex,
          textViewUserName);
    }
    // For example, with textViewIndex absent, the image and container lookups and textViewBeans
    // succeed, id is then R.id.textViewIndex, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
