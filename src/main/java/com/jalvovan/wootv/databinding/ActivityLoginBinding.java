/*
 * Binds the views of the activity_login layout, including a CountryCodePicker from the com.hbb20
 * library, to typed final fields. inflate builds the tree from that layout and hands it to bind.
 * bind checks each required child in order, wraps the loader view in a nested binding and calls
 * the private constructor. A missing child stops bind with an exception naming that child's
 * resource, so bind never returns a binding built with a missing view.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.jalvovan.wootv.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root the binding was made from; getRoot returns it, and layoutRoot refers to the same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutGoogle;

  @NonNull
  public final ItemLoaderBinding layoutLoader;

  @NonNull
  public final RelativeLayout layoutLogin;

  @NonNull
  public final LinearLayout layoutLoginWithGoogle;

  /**
   * Set in bind by casting the root rather than by a child lookup, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewLoginWith;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  /**
   * Private, so instances come only from bind once each view has been found.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonNext,
      @NonNull CountryCodePicker countryCodePicker, @NonNull EditText editTextMobile,
      @NonNull ImageView imageViewLogo, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutGoogle, @NonNull ItemLoaderBinding layoutLoader,
      @NonNull RelativeLayout layoutLogin, @NonNull LinearLayout layoutLoginWithGoogle,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView textViewError,
      @NonNull TextView textViewLoginWith, @NonNull TextView textViewPrivacyPolicy) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.countryCodePicker = countryCodePicker;
    this.editTextMobile = editTextMobile;
    this.imageViewLogo = imageViewLogo;
    this.layoutBottom = layoutBottom;
    this.layoutGoogle = layoutGoogle;
    this.layoutLoader = layoutLoader;
    this.layoutLogin = layoutLogin;
    this.layoutLoginWithGoogle = layoutLoginWithGoogle;
    this.layoutRoot = layoutRoot;
    this.textViewError = textViewError;
    this.textViewLoginWith = textViewLoginWith;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step; when attachToParent is true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id naming the failed view.
    // Example: without editTextMobile in the layout, buttonNext and countryCodePicker are found,
    // id becomes R.id.editTextMobile, its lookup returns null, and the thrown message names
    // editTextMobile.
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      // The result is cast to the declared type, so a view with this id but of another class fails
      // with ClassCastException, not the missing-view error.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutGoogle;
      LinearLayout layoutGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogle == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      // Found as a plain View and passed to ItemLoaderBinding.bind only after the null check, so
      // that call never sees null.
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      id = R.id.layoutLogin;
      RelativeLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layoutLoginWithGoogle;
      LinearLayout layoutLoginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginWithGoogle == null) {
        break missingId;
      }

      // No lookup and no id update here; a root that is not a RelativeLayout throws
      // ClassCastException at this cast, after nine lookups have passed.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewLoginWith;
      TextView textViewLoginWith = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginWith == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyPolicy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, buttonNext, countryCodePicker,
          editTextMobile, imageViewLogo, layoutBottom, layoutGoogle, binding_layoutLoader,
          layoutLogin, layoutLoginWithGoogle, layoutRoot, textViewError, textViewLoginWith,
          textViewPrivacyPolicy);
    }
    // Reached only through a break; getResourceName turns id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
