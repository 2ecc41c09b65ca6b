/*
 * Wraps the bottom-sheet layout bottomsheet_withdraw_money, exposing two images, a button, three
 * containers and three text views as typed fields. Either inflate method produces the view tree
 * and hands its root to bind. bind looks up nine child IDs in a fixed order, then either builds
 * the object through the private constructor or throws with the first missing ID. The fields are
 * final, so callers read the same views for as long as they keep the object.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class BottomsheetWithdrawMoneyBinding implements ViewBinding {
  /**
   * The root returned by getRoot, taken by casting the argument of bind rather than found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView beans;

  @NonNull
  public final Button buttonWithdraw;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RelativeLayout layoutBeans;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView textViewBeans;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so that construction only follows nine successful lookups in bind, keeping every field
   * non-null.
   */
  private BottomsheetWithdrawMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView beans, @NonNull Button buttonWithdraw, @NonNull ImageView imageViewClose,
      @NonNull RelativeLayout layoutBeans, @NonNull LinearLayout layoutInfo,
      @NonNull RelativeLayout layoutTop, @NonNull TextView textViewBeans,
      @NonNull TextView textViewInfo, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.beans = beans;
    this.buttonWithdraw = buttonWithdraw;
    this.imageViewClose = imageViewClose;
    this.layoutBeans = layoutBeans;
    this.layoutInfo = layoutInfo;
    this.layoutTop = layoutTop;
    this.textViewBeans = textViewBeans;
    this.textViewInfo = textViewInfo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; the addView below does
    // the attaching so it happens at most once.
    View root = inflater.inflate(R.layout.bottomsheet_withdraw_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so with attachToParent true a missing child throws while the
    // root is already in parent.
    return bind(root);
  }

  @NonNull
  public static BottomsheetWithdrawMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // Each step writes the ID into id before looking it up: if beans, buttonWithdraw and
    // imageViewClose are found but layoutBeans is not, id holds R.id.layoutBeans and the five
    // remaining lookups never run.
    missingId: {
      // The field is named beans while the matching text view is textViewBeans; both are looked up
      // independently, so each must exist in the layout.
      id = R.id.beans;
      ImageView beans = ViewBindings.findChildViewById(rootView, id);
      if (beans == null) {
        break missingId;
      }

      id = R.id.buttonWithdraw;
      Button buttonWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithdraw == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.layoutBeans;
      RelativeLayout layoutBeans = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeans == null) {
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

      id = R.id.textViewBeans;
      TextView textViewBeans = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeans == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the RelativeLayout cast throws
      // ClassCastException for a root of another type.
      return new BottomsheetWithdrawMoneyBinding((RelativeLayout) rootView, beans, buttonWithdraw,
          imageViewClose, layoutBeans, layoutInfo, layoutTop, textViewBeans, textViewInfo,
          textViewTitle);
    }
    // Turns the failing integer ID into its package:type/entry resource name so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view always ends in this exception; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
