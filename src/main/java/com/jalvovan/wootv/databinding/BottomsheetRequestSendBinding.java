/*
 * Wraps the bottom-sheet layout bottomsheet_request_send with typed references to its two buttons,
 * three images, two containers and two text views. Both inflate paths build the view tree and pass
 * its root to bind, which looks up each required child by ID. If every lookup succeeds, bind
 * creates the object through the private constructor; otherwise it throws, naming the first
 * missing ID. After construction nothing is reassigned, so callers read the public final fields
 * and getRoot for the life of the object.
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

public final class BottomsheetRequestSendBinding implements ViewBinding {
  /**
   * The inflated root itself, never looked up by ID; bind casts the given view to RelativeLayout,
   * so a root of any other type fails with ClassCastException once the lookups are done.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancelRequest;

  @NonNull
  public final Button buttonSendARequest;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewHost;

  @NonNull
  public final ImageView imageViewUser;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so that bind is the only caller, and bind reaches it only after all nine children were
   * found non-null.
   */
  private BottomsheetRequestSendBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancelRequest, @NonNull Button buttonSendARequest,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewHost,
      @NonNull ImageView imageViewUser, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutTop, @NonNull TextView textViewMsg,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancelRequest = buttonCancelRequest;
    this.buttonSendARequest = buttonSendARequest;
    this.imageViewClose = imageViewClose;
    this.imageViewHost = imageViewHost;
    this.imageViewUser = imageViewUser;
    this.layoutContent = layoutContent;
    this.layoutTop = layoutTop;
    this.textViewMsg = textViewMsg;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetRequestSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflater then has no container to turn the root's XML layout
    // attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetRequestSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params fitted to
    // parent while leaving attachment to the explicit addView below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.bottomsheet_request_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when attachToParent is true and a child is missing, the root
    // is already in parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static BottomsheetRequestSendBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // The value of id after a break is the ID that failed: if both buttons are found but
    // imageViewClose is not, id holds R.id.imageViewClose and the six remaining lookups never run.
    missingId: {
      id = R.id.buttonCancelRequest;
      Button buttonCancelRequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelRequest == null) {
        break missingId;
      }

      id = R.id.buttonSendARequest;
      Button buttonSendARequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendARequest == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewHost;
      ImageView imageViewHost = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHost == null) {
        break missingId;
      }

      id = R.id.imageViewUser;
      ImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, which is what lets all fields carry
      // @NonNull.
      return new BottomsheetRequestSendBinding((RelativeLayout) rootView, buttonCancelRequest,
          buttonSendARequest, imageViewClose, imageViewHost, imageViewUser, layoutContent,
          layoutTop, textViewMsg, textViewTitle);
    }
    // getResourceName turns the integer ID into its full resource name in package:type/entry form,
    // so the message shows the view's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
