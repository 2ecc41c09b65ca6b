/*
 * Binds the reward dialog layout's two image views, three text views and its LinearLayout root
 * into final fields. Both inflate overloads inflate dialog_reward and hand the result to bind,
 * which looks up each child by id in a fixed order. bind then either builds the binding or throws,
 * naming the first id it could not find. rootView and layoutRewardRoot end up as the same
 * LinearLayout object.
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

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBeans;

  @NonNull
  public final ImageView imageViewVotes;

  /**
   * Not looked up by id; bind sets it by casting the root, so it is the same view as rootView.
   */
  @NonNull
  public final LinearLayout layoutRewardRoot;

  @NonNull
  public final TextView textViewBeans;

  @NonNull
  public final TextView textViewClose;

  @NonNull
  public final TextView textViewVotes;

  /**
   * Only called from bind once all five child views were found, which is what lets every field be
   * marked non-null.
   */
  private DialogRewardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewBeans, @NonNull ImageView imageViewVotes,
      @NonNull LinearLayout layoutRewardRoot, @NonNull TextView textViewBeans,
      @NonNull TextView textViewClose, @NonNull TextView textViewVotes) {
    this.rootView = rootView;
    this.imageViewBeans = imageViewBeans;
    this.imageViewVotes = imageViewVotes;
    this.layoutRewardRoot = layoutRewardRoot;
    this.textViewBeans = textViewBeans;
    this.textViewClose = textViewClose;
    this.textViewVotes = textViewVotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Use when there is no container: the root comes back unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; addView attaches the root afterwards, so root
    // stays the inflated layout itself and not the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are tried in this order, so when several are missing only the first one appears in
      // the exception, imageViewBeans if it is absent.
      id = R.id.imageViewBeans;
      ImageView imageViewBeans = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBeans == null) {
        break missingId;
      }

      id = R.id.imageViewVotes;
      ImageView imageViewVotes = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVotes == null) {
        break missingId;
      }

      // The cast comes after the two image lookups, so a root that is not a LinearLayout raises
      // ClassCastException only if both image views were found first.
      LinearLayout layoutRewardRoot = (LinearLayout) rootView;

      id = R.id.textViewBeans;
      TextView textViewBeans = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeans == null) {
        break missingId;
      }

      id = R.id.textViewClose;
      TextView textViewClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewClose == null) {
        break missingId;
      }

      id = R.id.textViewVotes;
      TextView textViewVotes = ViewBindings.findChildViewById(rootView, id);
      if (textViewVotes == null) {
        break missingId;
      }

      return new DialogRewardBinding((LinearLayout) rootView, imageViewBeans, imageViewVotes,
          layoutRewardRoot, textViewBeans, textViewClose, textViewVotes);
    }
    // Throwing here keeps callers from ever getting a binding with a null field; the message
    // carries the resource name, for example ending in id/textViewClose when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
