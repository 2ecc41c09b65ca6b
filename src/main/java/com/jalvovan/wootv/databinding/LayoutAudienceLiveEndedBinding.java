/*
 * Binds one inflated layout to typed references for its close, profile and notification image
 * views, its follow and notification containers, and three text views. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which looks up each view by id and fails on the first one that is absent. The resulting
 * object holds only final references to views, so it reflects whatever the view tree contains and
 * carries no other state.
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

public final class LayoutAudienceLiveEndedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLiveEndedClose;

  @NonNull
  public final ImageView imageViewLiveEndedNotiOnOff;

  @NonNull
  public final ImageView imageViewLiveEndedProfile;

  @NonNull
  public final LinearLayout layoutFollow;

  /**
   * Same object as the root returned by getRoot; bind gets it by casting the root instead of
   * searching by id.
   */
  @NonNull
  public final RelativeLayout layoutLiveEnded;

  @NonNull
  public final LinearLayout layoutLiveEndedNotification;

  @NonNull
  public final TextView textViewLiveEndedFollow;

  @NonNull
  public final TextView textViewLiveEndedNotiOnOff;

  @NonNull
  public final TextView textViewLiveEndedUserName;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up reference
   * for null before calling this.
   */
  private LayoutAudienceLiveEndedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewLiveEndedClose, @NonNull ImageView imageViewLiveEndedNotiOnOff,
      @NonNull ImageView imageViewLiveEndedProfile, @NonNull LinearLayout layoutFollow,
      @NonNull RelativeLayout layoutLiveEnded,
      @NonNull LinearLayout layoutLiveEndedNotification, @NonNull TextView textViewLiveEndedFollow,
      @NonNull TextView textViewLiveEndedNotiOnOff, @NonNull TextView textViewLiveEndedUserName) {
    this.rootView = rootView;
    this.imageViewLiveEndedClose = imageViewLiveEndedClose;
    this.imageViewLiveEndedNotiOnOff = imageViewLiveEndedNotiOnOff;
    this.imageViewLiveEndedProfile = imageViewLiveEndedProfile;
    this.layoutFollow = layoutFollow;
    this.layoutLiveEnded = layoutLiveEnded;
    this.layoutLiveEndedNotification = layoutLiveEndedNotification;
    this.textViewLiveEndedFollow = textViewLiveEndedFollow;
    this.textViewLiveEndedNotiOnOff = textViewLiveEndedNotiOnOff;
    this.textViewLiveEndedUserName = textViewLiveEndedUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container until something adds it.
   */
  @NonNull
  public static LayoutAudienceLiveEndedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching forced to false and adds the view afterwards, so parent still supplies
   * layout parameters while the add happens here. If attachToParent is true and parent is null,
   * addView throws NullPointerException.
   */
  @NonNull
  public static LayoutAudienceLiveEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_audience_live_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. The root must be a RelativeLayout, or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static LayoutAudienceLiveEndedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the lookup that
    // failed. Lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.imageViewLiveEndedClose;
      ImageView imageViewLiveEndedClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiveEndedClose == null) {
        break missingId;
      }

      id = R.id.imageViewLiveEndedNotiOnOff;
      ImageView imageViewLiveEndedNotiOnOff = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiveEndedNotiOnOff == null) {
        break missingId;
      }

      id = R.id.imageViewLiveEndedProfile;
      ImageView imageViewLiveEndedProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiveEndedProfile == null) {
        break missingId;
      }

      id = R.id.layoutFollow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      // No lookup or null check here, because the root itself fills this field, so id still holds
      // the previous, already found id.
      RelativeLayout layoutLiveEnded = (RelativeLayout) rootView;

      id = R.id.layoutLiveEndedNotification;
      LinearLayout layoutLiveEndedNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveEndedNotification == null) {
        break missingId;
      }

      id = R.id.textViewLiveEndedFollow;
      TextView textViewLiveEndedFollow = ViewBindings.findChildViewById(rootView, id);
      if (textViewLiveEndedFollow == null) {
        break missingId;
      }

      id = R.id.textViewLiveEndedNotiOnOff;
      TextView textViewLiveEndedNotiOnOff = ViewBindings.findChildViewById(rootView, id);
      if (textViewLiveEndedNotiOnOff == null) {
        break missingId;
      }

      id = R.id.textViewLiveEndedUserName;
      TextView textViewLiveEndedUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLiveEndedUserName == null) {
        break missingId;
      }

      return new LayoutAudienceLiveEndedBinding((RelativeLayout) rootView,
          imageViewLiveEndedClose, imageViewLiveEndedNotiOnOff, imageViewLiveEndedProfile,
          layoutFollow, layoutLiveEnded, layoutLiveEndedNotification, textViewLiveEndedFollow,
          textViewLiveEndedNotiOnOff, textViewLiveEndedUserName);
    }
    // Example: if the close image is found but imageViewLiveEndedNotiOnOff is not, id is
    // R.id.imageViewLiveEndedNotiOnOff here, and the message ends with a name of the form
    // package:id/imageViewLiveEndedNotiOnOff.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
