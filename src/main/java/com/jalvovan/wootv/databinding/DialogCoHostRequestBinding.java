/*
 * Holds typed references to the views of the dialog_co_host_request layout, so callers reach the
 * accept, decline and message text views without repeated lookups. Callers either inflate the
 * layout through one of the inflate methods, which end in bind, or pass an existing view tree to
 * bind directly. bind either returns a fully populated instance or throws, so every field is
 * non-null once an object exists.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class DialogCoHostRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from one cast of the root instead of a lookup.
   */
  @NonNull
  public final LinearLayout layoutDialogRoot;

  @NonNull
  public final TextView textViewAccept;

  @NonNull
  public final TextView textViewDecline;

  @NonNull
  public final TextView textViewMsg;

  /**
   * Private, so instances come only from bind, after every required child view has been found.
   */
  private DialogCoHostRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDialogRoot, @NonNull TextView textViewAccept,
      @NonNull TextView textViewDecline, @NonNull TextView textViewMsg) {
    this.rootView = rootView;
    this.layoutDialogRoot = layoutDialogRoot;
    this.textViewAccept = textViewAccept;
    this.textViewDecline = textViewDecline;
    this.textViewMsg = textViewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoHostRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoHostRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params and root is the layout's own view; attaching is done afterwards by addView,
    // and bind always receives that view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_co_host_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoHostRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    LinearLayout layoutDialogRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      // Example: if textViewAccept is found but textViewDecline is not, id still holds
      // R.id.textViewDecline at the break and the message names that entry.
      id = R.id.textViewAccept;
      TextView textViewAccept = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccept == null) {
        break missingId;
      }

      id = R.id.textViewDecline;
      TextView textViewDecline = ViewBindings.findChildViewById(rootView, id);
      if (textViewDecline == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      return new DialogCoHostRequestBinding((LinearLayout) rootView, layoutDialogRoot,
          textViewAccept, textViewDecline, textViewMsg);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
