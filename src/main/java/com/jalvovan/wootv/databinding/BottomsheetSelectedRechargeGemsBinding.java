/*
 * Wraps the bottom-sheet layout bottomsheet_selected_recharge_gems, exposing two images, two
 * containers, a RecyclerView and three text views as typed fields. Either inflate method produces
 * the view tree and hands its root to bind. bind searches for eight child IDs in a fixed order and
 * either builds the object through the private constructor or throws with the first missing ID.
 * The fields never change after construction, so the views stay reachable through this object for
 * as long as it is kept.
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

public final class BottomsheetSelectedRechargeGemsBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind fills it by casting the passed view, so a root that is not
   * a RelativeLayout fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewDiamond;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerViewButtons;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewGemsAmount;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, after all eight lookups succeeded, so no argument can be null here.
   */
  private BottomsheetSelectedRechargeGemsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewDiamond,
      @NonNull LinearLayout layoutInfo, @NonNull RelativeLayout layoutTop,
      @NonNull RecyclerView recyclerViewButtons, @NonNull TextView textViewAmount,
      @NonNull TextView textViewGemsAmount, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.imageViewDiamond = imageViewDiamond;
    this.layoutInfo = layoutInfo;
    this.layoutTop = layoutTop;
    this.recyclerViewButtons = recyclerViewButtons;
    this.textViewAmount = textViewAmount;
    this.textViewGemsAmount = textViewGemsAmount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSelectedRechargeGemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout attributes have no container to resolve against, so
    // the caller must set layout params if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSelectedRechargeGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching is
    // done separately below so it happens once at most.
    View root = inflater.inflate(R.layout.bottomsheet_selected_recharge_gems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so with attachToParent true a missing child throws while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static BottomsheetSelectedRechargeGemsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // Each step first stores the ID in id, then looks it up; for example, if imageViewClose,
    // imageViewDiamond and layoutInfo are found but layoutTop is not, id holds R.id.layoutTop and
    // the last four lookups are skipped.
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewDiamond;
      ImageView imageViewDiamond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDiamond == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recyclerViewButtons;
      // The list view is bound like any other child; nothing here attaches an adapter or layout
      // manager, which is left to the caller.
      RecyclerView recyclerViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewButtons == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewGemsAmount;
      TextView textViewGemsAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGemsAmount == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new BottomsheetSelectedRechargeGemsBinding((RelativeLayout) rootView, imageViewClose,
          imageViewDiamond, layoutInfo, layoutTop, recyclerViewButtons, textViewAmount,
          textViewGemsAmount, textViewTitle);
    }
    // Converts the failing integer ID to its package:type/entry resource name so the error names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view always ends here; the method never returns an incomplete binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
