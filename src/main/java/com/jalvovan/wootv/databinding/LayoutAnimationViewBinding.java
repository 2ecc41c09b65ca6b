/*
 * Binds the layout_animation_view layout, a RelativeLayout root that serves as the gift-animation
 * container and holds an AnimView player and a sender-name text. inflate builds the tree; bind
 * reuses the root as layoutGiftAnim, then looks up the player and the text by id, failing with the
 * name of the first missing id. getRoot() and layoutGiftAnim return the same view.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qgame.animplayer.AnimView;
import com.jalvovan.wootv.R;

public final class LayoutAnimationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutGiftAnim;

  @NonNull
  public final AnimView playerView;

  @NonNull
  public final TextView textViewGiftSenderName;

  private LayoutAnimationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutGiftAnim, @NonNull AnimView playerView,
      @NonNull TextView textViewGiftSenderName) {
    this.rootView = rootView;
    this.layoutGiftAnim = layoutGiftAnim;
    this.playerView = playerView;
    this.textViewGiftSenderName = textViewGiftSenderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation. addView attaches the view afterwards only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_animation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimationViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Assigned before any lookup, so the root cast runs first: a root that is not a
      // RelativeLayout throws ClassCastException before a missing player or text can be reported.
      RelativeLayout layoutGiftAnim = (RelativeLayout) rootView;

      id = R.id.playerView;
      // The player is typed as AnimView from the imported animation library, so callers need no
      // cast.
      AnimView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.textViewGiftSenderName;
      TextView textViewGiftSenderName = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiftSenderName == null) {
        break missingId;
      }

      return new LayoutAnimationViewBinding((RelativeLayout) rootView, layoutGiftAnim, playerView,
          textViewGiftSenderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
