/*
 * Gives typed access to the views of the activity_otp layout through final fields. Both inflate
 * overloads end in bind, the only path that builds an instance. bind looks up each required child
 * id in a fixed order and throws a NullPointerException naming the first id that is absent. The
 * included loader layout is exposed as its own ItemLoaderBinding, and getRoot returns the
 * RelativeLayout that every lookup searched under.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.jalvovan.wootv.R;

public final class ActivityOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonResendCode;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ItemLoaderBinding layoutLoader;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewMobile;

  private ActivityOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonContinue,
      @NonNull Button buttonResendCode, @NonNull LinearLayout layoutBottom,
      @NonNull ItemLoaderBinding layoutLoader, @NonNull PinView pinView,
      @NonNull TextView textViewError, @NonNull TextView textViewMobile) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonResendCode = buttonResendCode;
    this.layoutBottom = layoutBottom;
    this.layoutLoader = layoutLoader;
    this.pinView = pinView;
    this.textViewError = textViewError;
    this.textViewMobile = textViewMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached,
    // so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout parameters for the root.
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break out of this block leaves it naming the first
    // view that was not found.
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonResendCode;
      Button buttonResendCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendCode == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // The loader is found as a plain View and wrapped in ItemLoaderBinding, so the layoutLoader
      // field holds a nested binding instead of the view.
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      id = R.id.pinView;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewMobile;
      TextView textViewMobile = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobile == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivityOtpBinding((RelativeLayout) rootView, buttonContinue, buttonResendCode,
          layoutBottom, binding_layoutLoader, pinView, textViewError, textViewMobile);
    }
    // Example: if textViewError is absent, id is R.id.textViewError and the message ends with a
    // resource name of the form package:id/textViewError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
