/*
 * Gives typed access to the views of the item_home_all layout: a profile image, three text fields
 * and a RecyclerView for tags. inflate loads the layout and hands its root to bind. bind looks up
 * each child by ID, reuses the root as layoutRoot, and either returns a filled holder or throws,
 * naming the first ID it could not find. The fields are final, so a holder stays tied to the one
 * view tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class ItemHomeAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * Child list inside the row; this holder only keeps the reference and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final TextView textViewAudienceCount;

  @NonNull
  public final TextView textViewHostName;

  @NonNull
  public final TextView textViewTagLine;

  private ItemHomeAllBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewProfile,
      @NonNull RelativeLayout layoutRoot, @NonNull RecyclerView recyclerViewTags,
      @NonNull TextView textViewAudienceCount, @NonNull TextView textViewHostName,
      @NonNull TextView textViewTagLine) {
    this.rootView = rootView;
    this.imageViewProfile = imageViewProfile;
    this.layoutRoot = layoutRoot;
    this.recyclerViewTags = recyclerViewTags;
    this.textViewAudienceCount = textViewAudienceCount;
    this.textViewHostName = textViewHostName;
    this.textViewTagLine = textViewTagLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAllBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the error path can name it.
    int id;
    missingId: {
      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      // layoutRoot is the root view cast, not a child lookup, so the missing-view error never
      // refers to it.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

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

      return new ItemHomeAllBinding((RelativeLayout) rootView, imageViewProfile, layoutRoot,
          recyclerViewTags, textViewAudienceCount, textViewHostName, textViewTagLine);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null. For
    // example, if imageViewProfile and recyclerViewTags were found but textViewAudienceCount was
    // not, the message names textViewAudienceCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
