/*
 * Binds the item_more_live_audience layout: a LinearLayout root holding a profile image, two
 * nested RelativeLayouts, a tag RecyclerView and three text views for the audience count, host
 * name and tag line. inflate creates the tree and passes it to bind, which fetches all seven
 * children by id in a fixed order and fails on the first missing one, so a holder is built only
 * once every field is present. Unlike the RelativeLayout-rooted bindings, layoutRoot here is a
 * looked-up child rather than the root itself, so getRoot() and layoutRoot are different views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class ItemMoreLiveAudienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final RelativeLayout layoutExploreLive;

  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * Only the RecyclerView itself is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final TextView textViewAudienceCount;

  @NonNull
  public final TextView textViewHostName;

  @NonNull
  public final TextView textViewTagLine;

  private ItemMoreLiveAudienceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewProfile, @NonNull RelativeLayout layoutExploreLive,
      @NonNull RelativeLayout layoutRoot, @NonNull RecyclerView recyclerViewTags,
      @NonNull TextView textViewAudienceCount, @NonNull TextView textViewHostName,
      @NonNull TextView textViewTagLine) {
    this.rootView = rootView;
    this.imageViewProfile = imageViewProfile;
    this.layoutExploreLive = layoutExploreLive;
    this.layoutRoot = layoutRoot;
    this.recyclerViewTags = recyclerViewTags;
    this.textViewAudienceCount = textViewAudienceCount;
    this.textViewHostName = textViewHostName;
    this.textViewTagLine = textViewTagLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreLiveAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreLiveAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the LinearLayout root during inflation. Attaching
    // waits for the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_live_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreLiveAudienceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Seven lookups run in a row, and the labelled block lets any of them jump straight to the
    // error path with id still holding the failing lookup. For example, if only textViewHostName
    // is absent, the first five succeed and the message names textViewHostName.
    missingId: {
      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layoutExploreLive;
      RelativeLayout layoutExploreLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutExploreLive == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      RelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.recyclerViewTags;
      RecyclerView recyclerViewTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTags == null) {
        break missingId;
      }

      id = R.id.textViewAudienceCount;
      TextView textViewAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudienceCount == null) {
        break missingId;
      }

      id = R.id.textViewHostName;
      TextView textViewHostName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHostName == null) {
        break missingId;
      }

      id = R.id.textViewTagLine;
      TextView textViewTagLine = ViewBindings.findChildViewById(rootView, id);
      if (textViewTagLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded. The cast of the root to LinearLayout
      // throws ClassCastException if the layout's root has another type.
      return new ItemMoreLiveAudienceBinding((LinearLayout) rootView, imageViewProfile,
          layoutExploreLive, layoutRoot, recyclerViewTags, textViewAudienceCount, textViewHostName,
          textViewTagLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
