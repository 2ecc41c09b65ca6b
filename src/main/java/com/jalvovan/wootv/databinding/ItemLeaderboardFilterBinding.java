/*
 * Binds the item_leaderboard_filter layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up a checkbox image and a title text, then wraps them with the
 * root in an immutable holder. The root view also serves as layoutItem, so getRoot() and
 * layoutItem return the same object.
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

public final class ItemLeaderboardFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewCheckbox;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView textViewTitle;

  private ItemLeaderboardFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewCheckbox, @NonNull RelativeLayout layoutItem,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewCheckbox = imageViewCheckbox;
    this.layoutItem = layoutItem;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderboardFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can use it to build the
    // root's layout params without adding the view. Attaching happens separately below, and when
    // attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_leaderboard_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewCheckbox;
      ImageView imageViewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckbox == null) {
        break missingId;
      }

      // No lookup here: the root itself is the layoutItem view, and this cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ItemLeaderboardFilterBinding((RelativeLayout) rootView, imageViewCheckbox,
          layoutItem, textViewTitle);
    }
    // Turns the numeric id into its resource name for the message. The checks run in field order,
    // so if both child views are missing the message names imageViewCheckbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
