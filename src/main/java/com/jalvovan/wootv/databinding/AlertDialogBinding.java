/*
 * Holds typed references to the views of the alert_dialog layout, whose root CardView doubles as
 * the layoutCardView field. bind, reached directly or through inflate, checks the four child IDs
 * in order and throws on the first one missing.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView layoutCardView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewNoThanks;

  @NonNull
  public final TextView textViewUpdate;

  private AlertDialogBinding(@NonNull CardView rootView, @NonNull CardView layoutCardView,
      @NonNull LinearLayout layoutTitle, @NonNull TextView textViewMsg,
      @NonNull TextView textViewNoThanks, @NonNull TextView textViewUpdate) {
    this.rootView = rootView;
    this.layoutCardView = layoutCardView;
    this.layoutTitle = layoutTitle;
    this.textViewMsg = textViewMsg;
    this.textViewNoThanks = textViewNoThanks;
    this.textViewUpdate = textViewUpdate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    // As in the other inflate overload, a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first required view that is missing.
    int id;
    missingId: {
      // The root itself is the card, so it is cast rather than looked up; a root of another type
      // throws ClassCastException before any ID is checked.
      CardView layoutCardView = (CardView) rootView;

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewNoThanks;
      TextView textViewNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoThanks == null) {
        break missingId;
      }

      id = R.id.textViewUpdate;
      TextView textViewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdate == null) {
        break missingId;
      }

      // rootView is cast once more for the private root, so getRoot and layoutCardView return the
      // same object.
      return new AlertDialogBinding((CardView) rootView, layoutCardView, layoutTitle, textViewMsg,
          textViewNoThanks, textViewUpdate);
    }
    // id still holds the ID of the first missing child; a missing textViewMsg, for instance,
    // produces a message ending in a name of the form package:id/textViewMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
