/*
 * Holds the views of the dialog_wootv layout: message and description text, a button row, ok and
 * cancel text views and a separate single ok text view. Inflation goes through inflate, which
 * defers to bind. bind finds six children by id in declaration order, casts the root itself for
 * layoutDialogRoot, and throws on the first child it cannot find. A returned binding therefore has
 * all seven public fields set, with rootView and layoutDialogRoot referring to one object.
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

public final class DialogWootvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutDialogRoot;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewDes;

  @NonNull
  public final TextView textViewMsg;

  /**
   * bind requires textViewOk and textViewSingleOk alike, so the layout must keep both ids for
   * binding to succeed.
   */
  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final TextView textViewSingleOk;

  /**
   * Private; its eight arguments arrive in the order bind collected them, with the same view
   * passed as rootView and layoutDialogRoot.
   */
  private DialogWootvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutDialogRoot, @NonNull TextView textViewCancel,
      @NonNull TextView textViewDes, @NonNull TextView textViewMsg, @NonNull TextView textViewOk,
      @NonNull TextView textViewSingleOk) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.layoutDialogRoot = layoutDialogRoot;
    this.textViewCancel = textViewCancel;
    this.textViewDes = textViewDes;
    this.textViewMsg = textViewMsg;
    this.textViewOk = textViewOk;
    this.textViewSingleOk = textViewSingleOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWootvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWootvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; root stays the dialog's own view,
    // and addView attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_wootv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWootvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // layoutButtons is checked first, so a layout missing both it and textViewCancel reports
      // layoutButtons.
      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // The cast sits after the first lookup: if layoutButtons is missing the error is the
      // NullPointerException below, otherwise a non-LinearLayout root fails here with
      // ClassCastException.
      LinearLayout layoutDialogRoot = (LinearLayout) rootView;

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewDes;
      TextView textViewDes = ViewBindings.findChildViewById(rootView, id);
      if (textViewDes == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewOk;
      TextView textViewOk = ViewBindings.findChildViewById(rootView, id);
      if (textViewOk == null) {
        break missingId;
      }

      id = R.id.textViewSingleOk;
      TextView textViewSingleOk = ViewBindings.findChildViewById(rootView, id);
      if (textViewSingleOk == null) {
        break missingId;
      }

      return new DialogWootvBinding((LinearLayout) rootView, layoutButtons, layoutDialogRoot,
          textViewCancel, textViewDes, textViewMsg, textViewOk, textViewSingleOk);
    }
    // id holds the lookup that failed, for example R.id.textViewDes when the cancel view was found
    // but the description view was not; getResourceName converts it to a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
