/*
 * Wraps the bottom-sheet layout bottomsheet_send_gift, exposing a close image, two containers, a
 * RecyclerView and two text views as typed fields. Both inflate methods build the view tree and
 * pass its root to bind. bind looks up six child IDs in a fixed order and either constructs the
 * object or throws with the first missing ID. Fields are final, so callers read the same views
 * through this object after construction.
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

public final class BottomsheetSendGiftBinding implements ViewBinding {
  /**
   * The root view itself, obtained by casting the argument of bind rather than by an ID lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutYourBalance;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final TextView textViewBalance;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so that instances exist only after bind has found every child non-null.
   */
  private BottomsheetSendGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull RelativeLayout layoutTop,
      @NonNull RelativeLayout layoutYourBalance, @NonNull RecyclerView recyclerViewList,
      @NonNull TextView textViewBalance, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.layoutTop = layoutTop;
    this.layoutYourBalance = layoutYourBalance;
    this.recyclerViewList = recyclerViewList;
    this.textViewBalance = textViewBalance;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the root's XML layout attributes then have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is deferred to the addView
    // call so the root is not added twice.
    View root = inflater.inflate(R.layout.bottomsheet_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw even after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BottomsheetSendGiftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // id is set before each lookup so that it names the failure on exit: if imageViewClose,
    // layoutTop and layoutYourBalance are found but recyclerViewList is not, the message names
    // recyclerViewList and the last two lookups never run.
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutYourBalance;
      RelativeLayout layoutYourBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourBalance == null) {
        break missingId;
      }

      id = R.id.recyclerViewList;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = R.id.textViewBalance;
      TextView textViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast of rootView throws
      // ClassCastException if the root is not a RelativeLayout.
      return new BottomsheetSendGiftBinding((RelativeLayout) rootView, imageViewClose, layoutTop,
          layoutYourBalance, recyclerViewList, textViewBalance, textViewTitle);
    }
    // Turns the failing integer ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the exception is the only other exit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
