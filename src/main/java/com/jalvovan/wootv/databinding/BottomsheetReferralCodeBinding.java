/*
 * Binds the bottomsheet_referral_code layout, whose RelativeLayout root holds an EditText, a close
 * image, two layouts and a text view. inflate builds the tree, attaches it only when asked, and
 * passes the root to bind. bind looks each child up by id in a fixed order and returns a binding
 * whose fields are all non-null. It throws naming the first id it cannot find.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class BottomsheetReferralCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the text field itself; reading its contents is left to the code using this binding.
   */
  @NonNull
  public final EditText editTextReferralCode;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView textViewVerify;

  /**
   * Only bind calls this constructor, and it passes the views in this same order.
   */
  private BottomsheetReferralCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextReferralCode, @NonNull ImageView imageViewClose,
      @NonNull LinearLayout layoutInfo, @NonNull RelativeLayout layoutTop,
      @NonNull TextView textViewVerify) {
    this.rootView = rootView;
    this.editTextReferralCode = editTextReferralCode;
    this.imageViewClose = imageViewClose;
    this.layoutInfo = layoutInfo;
    this.layoutTop = layoutTop;
    this.textViewVerify = textViewVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens separately below, so
    // the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.bottomsheet_referral_code, parent, false);
    // Calling with attachToParent true and a null parent fails at this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetReferralCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The lookups run in a fixed order. If editTextReferralCode is missing, id still holds its
      // value when the block is left, so the error names it and no later view is searched for.
      id = R.id.editTextReferralCode;
      EditText editTextReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextReferralCode == null) {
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

      id = R.id.textViewVerify;
      TextView textViewVerify = ViewBindings.findChildViewById(rootView, id);
      if (textViewVerify == null) {
        break missingId;
      }

      // Runs only after all five views were found. The root must be a RelativeLayout or the cast
      // throws.
      return new BottomsheetReferralCodeBinding((RelativeLayout) rootView, editTextReferralCode,
          imageViewClose, layoutInfo, layoutTop, textViewVerify);
    }
    // id holds the failing lookup's value, and getResourceName turns it into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
