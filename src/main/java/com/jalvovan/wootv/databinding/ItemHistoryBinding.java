/*
 * Holds direct references to the views of the item_history layout, so a caller can fill a row
 * without repeated lookups. Both inflate overloads load the layout and end in bind, and a caller
 * can also pass an already inflated root straight to bind. bind resolves each required child by ID
 * in a fixed order and builds the immutable holder through the private constructor. If a child is
 * absent it throws, naming the resource of the first missing ID. layoutRoot and the value of
 * getRoot are the same RelativeLayout instance.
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

public final class ItemHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot; the same object is also exposed as layoutRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewItemIcon;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutEnd;

  @NonNull
  public final LinearLayout layoutGemsBeans;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewItemCount;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTransStatus;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewItemIcon,
      @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutEnd,
      @NonNull LinearLayout layoutGemsBeans, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView textViewAmount, @NonNull TextView textViewItemCount,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTransStatus) {
    this.rootView = rootView;
    this.imageViewItemIcon = imageViewItemIcon;
    this.layoutAmount = layoutAmount;
    this.layoutEnd = layoutEnd;
    this.layoutGemsBeans = layoutGemsBeans;
    this.layoutRoot = layoutRoot;
    this.textViewAmount = textViewAmount;
    this.textViewItemCount = textViewItemCount;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
    this.textViewTransStatus = textViewTransStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is handled
    // below, so the view is added once and only when the caller asks.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break this variable names the child that
    // was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path;
    // only the first missing view is reported, in the order checked below.
    missingId: {
      id = R.id.imageViewItemIcon;
      ImageView imageViewItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemIcon == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutEnd;
      LinearLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnd == null) {
        break missingId;
      }

      id = R.id.layoutGemsBeans;
      LinearLayout layoutGemsBeans = ViewBindings.findChildViewById(rootView, id);
      if (layoutGemsBeans == null) {
        break missingId;
      }

      // The root itself serves as layoutRoot, so no lookup is made and id is not updated; a root
      // that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewItemCount;
      TextView textViewItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCount == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTransStatus;
      TextView textViewTransStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransStatus == null) {
        break missingId;
      }

      return new ItemHistoryBinding((RelativeLayout) rootView, imageViewItemIcon, layoutAmount,
          layoutEnd, layoutGemsBeans, layoutRoot, textViewAmount, textViewItemCount, textViewSubTitle,
          textViewTitle, textViewTransStatus);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing title
    // view is reported as com.jalvovan.wootv:id/textViewTitle and points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
