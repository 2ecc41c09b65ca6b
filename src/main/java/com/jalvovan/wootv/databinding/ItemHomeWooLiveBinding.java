/*
 * Holds the views of the item_home_woo_live row: two images, an audience-count container, and six
 * text views under a RelativeLayout root. Rows are created through inflate, which forwards to
 * bind, or by passing an existing root to bind. bind resolves nine children by ID in declaration
 * order and builds the holder. If one is absent, bind stops at that point and throws with that
 * ID's resource name, so later IDs are never looked up. layoutRoot is the root view itself.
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

public final class ItemHomeWooLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewButton;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final LinearLayout layoutAudienceCount;

  /**
   * Same object as rootView; it lets callers reach the row root under a layout field name.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textViewAudienceCount;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewHostName;

  @NonNull
  public final TextView textViewNotify;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The argument order must match the call in bind, since most parameters share a type and a
   * swapped pair would still compile.
   */
  private ItemHomeWooLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewButton,
      @NonNull ImageView imageViewProfile, @NonNull LinearLayout layoutAudienceCount,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView textViewAudienceCount,
      @NonNull TextView textViewDateTime, @NonNull TextView textViewHostName,
      @NonNull TextView textViewNotify, @NonNull TextView textViewStatus,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewButton = imageViewButton;
    this.imageViewProfile = imageViewProfile;
    this.layoutAudienceCount = layoutAudienceCount;
    this.layoutRoot = layoutRoot;
    this.textViewAudienceCount = textViewAudienceCount;
    this.textViewDateTime = textViewDateTime;
    this.textViewHostName = textViewHostName;
    this.textViewNotify = textViewNotify;
    this.textViewStatus = textViewStatus;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWooLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWooLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by hand below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_home_woo_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWooLiveBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path reports the failing ID.
    int id;
    missingId: {
      id = R.id.imageViewButton;
      ImageView imageViewButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButton == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layoutAudienceCount;
      LinearLayout layoutAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudienceCount == null) {
        break missingId;
      }

      // Cast of the root, done without touching id; if rootView is not a RelativeLayout, this
      // throws ClassCastException before the remaining lookups.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.textViewAudienceCount;
      TextView textViewAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudienceCount == null) {
        break missingId;
      }

      id = R.id.textViewDateTime;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.textViewHostName;
      TextView textViewHostName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHostName == null) {
        break missingId;
      }

      id = R.id.textViewNotify;
      TextView textViewNotify = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotify == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ItemHomeWooLiveBinding((RelativeLayout) rootView, imageViewButton, imageViewProfile,
          layoutAudienceCount, layoutRoot, textViewAudienceCount, textViewDateTime, textViewHostName,
          textViewNotify, textViewStatus, textViewTitle);
    }
    // For example, if textViewNotify is missing, the lookups stop there, textViewStatus and
    // textViewTitle are never searched, and the message names textViewNotify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
