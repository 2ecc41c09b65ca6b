/*
 * Wraps the dialog_success layout, exposing its LinearLayout root and a single message text view.
 * bind requires textViewMsg below the root and throws otherwise, so a returned instance always has
 * both fields set.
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

public final class DialogSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final LinearLayout layoutDialogRoot;

  @NonNull
  public final TextView textViewMsg;

  private DialogSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDialogRoot, @NonNull TextView textViewMsg) {
    this.rootView = rootView;
    this.layoutDialogRoot = layoutDialogRoot;
    this.textViewMsg = textViewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps no container layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater keeps root pointing at the inflated
    // layout, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessBinding bind(@NonNull View rootView) {
    // Cast before the lookup: a root of any other type throws ClassCastException even when
    // textViewMsg exists.
    LinearLayout layoutDialogRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      return new DialogSuccessBinding((LinearLayout) rootView, layoutDialogRoot, textViewMsg);
    }
    // Reached only when textViewMsg was not found; the message then reads Missing required view
    // with ID: followed by a name ending in id/textViewMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
