/*
 * Wraps the dialog layout dialog_bonus_reward, exposing an image, a button row container, the root
 * container and four text views as typed fields. Both inflate paths build the view tree and pass
 * its root to bind. bind looks up six child IDs in a fixed order and takes the root container
 * directly from its argument, then either constructs the object or throws with the first missing
 * ID. Fields are final and set once.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class DialogBonusRewardBinding implements ViewBinding {
  /**
   * Holds the same object as layoutDialogRoot, since bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewGif;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutDialogRoot;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final TextView textViewSingleOk;

  /**
   * Private so that only bind creates instances, after every lookup has found its view.
   */
  private DialogBonusRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewGif,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutDialogRoot,
      @NonNull TextView textViewCancel, @NonNull TextView textViewMsg, @NonNull TextView textViewOk,
      @NonNull TextView textViewSingleOk) {
    this.rootView = rootView;
    this.imageViewGif = imageViewGif;
    this.layoutButtons = layoutButtons;
    this.layoutDialogRoot = layoutDialogRoot;
    this.textViewCancel = textViewCancel;
    this.textViewMsg = textViewMsg;
    this.textViewOk = textViewOk;
    this.textViewSingleOk = textViewSingleOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBonusRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBonusRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only supplies layout params, and the explicit addView below
    // attaches the root once at most.
    View root = inflater.inflate(R.layout.dialog_bonus_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBonusRewardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // id records the lookup that failed: if imageViewGif and layoutButtons are found but
    // textViewCancel is not, id holds R.id.textViewCancel and the last three lookups never run.
    missingId: {
      id = R.id.imageViewGif;
      ImageView imageViewGif = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGif == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself is this view, so this step cannot fail, needs no id
      // update and throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutDialogRoot = (LinearLayout) rootView;

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewOk;
      TextView textViewOk = ViewBindings.findChildViewById(rootView, id);
      if (textViewOk == null) {
        break missingId;
      }

      id = R.id.textViewSingleOk;
      TextView textViewSingleOk = ViewBindings.findChildViewById(rootView, id);
      if (textViewSingleOk == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView is passed twice, as the root and as
      // layoutDialogRoot.
      return new DialogBonusRewardBinding((LinearLayout) rootView, imageViewGif, layoutButtons,
          layoutDialogRoot, textViewCancel, textViewMsg, textViewOk, textViewSingleOk);
    }
    // Converts the failing integer ID to its package:type/entry resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No incomplete binding is returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
