/*
 * Binds the bottomsheet_recharge_gems layout, a RelativeLayout root holding a button, a close
 * image, a RecyclerView list and two text views. Either inflate overload creates the tree,
 * optionally attaches it to a parent, and calls bind. bind finds each child by id under the root
 * and builds an immutable holder of non-null references. It throws as soon as one child is
 * missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

/**
 * Created only through bind; its fields never change after construction.
 */
public final class BottomsheetRechargeGemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRecharge;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Only the view reference is held here. Any adapter or layout manager has to be set on it by the
   * code using this binding.
   */
  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; bind passes the views in this exact parameter order.
   */
  private BottomsheetRechargeGemsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRecharge, @NonNull ImageView imageViewClose,
      @NonNull LinearLayout layoutInfo, @NonNull RelativeLayout layoutTop,
      @NonNull RecyclerView recyclerViewList, @NonNull TextView textViewInfo,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonRecharge = buttonRecharge;
    this.imageViewClose = imageViewClose;
    this.layoutInfo = layoutInfo;
    this.layoutTop = layoutTop;
    this.recyclerViewList = recyclerViewList;
    this.textViewInfo = textViewInfo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetRechargeGemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetRechargeGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself, not the parent, is returned for binding.
    // The parent still supplies layout parameters when it is given.
    View root = inflater.inflate(R.layout.bottomsheet_recharge_gems, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetRechargeGemsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // A break anywhere in this block skips the return and goes to the error path.
    missingId: {
      // The seven lookups run in this order. If, say, buttonRecharge and imageViewClose are found
      // but layoutInfo is not, id stays R.id.layoutInfo and the error names it.
      id = R.id.buttonRecharge;
      Button buttonRecharge = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecharge == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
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

      id = R.id.recyclerViewList;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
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

      // Reached only when all seven lookups succeeded. The cast also requires the given root to be
      // a RelativeLayout.
      return new BottomsheetRechargeGemsBinding((RelativeLayout) rootView, buttonRecharge,
          imageViewClose, layoutInfo, layoutTop, recyclerViewList, textViewInfo, textViewTitle);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
