/*
 * Binds the contact-us screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_contact_us, adds it to a parent only when asked, and passes the root to bind.
 * bind looks up all twenty-two child views by resource id in a fixed order. It returns a binding
 * holding every one of them, or throws naming the first id it could not find. Callers then reach
 * the views through the public final fields and the root through getRoot, and none of these
 * references change after construction.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

/**
 * Every field is final and set once by the private constructor, and the only caller of that
 * constructor is bind after all lookups pass. A binding therefore never exists with some views
 * missing.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the six ImageView, six RelativeLayout and ten TextView fields below is found by the id
   * of the same name. layoutTop is looked up like the others and is not the root.
   */
  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewEmail;

  @NonNull
  public final ImageView imageViewFb;

  @NonNull
  public final ImageView imageViewInsta;

  @NonNull
  public final ImageView imageViewLinkedIn;

  @NonNull
  public final ImageView imageViewTwitter;

  @NonNull
  public final RelativeLayout layoutEmail;

  @NonNull
  public final RelativeLayout layoutFb;

  @NonNull
  public final RelativeLayout layoutInsta;

  @NonNull
  public final RelativeLayout layoutLinkedIn;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutTwitter;

  @NonNull
  public final TextView textViewEmailTitle;

  @NonNull
  public final TextView textViewEmailValue;

  @NonNull
  public final TextView textViewFbTitle;

  @NonNull
  public final TextView textViewFbValue;

  @NonNull
  public final TextView textViewInstaTitle;

  @NonNull
  public final TextView textViewInstaValue;

  @NonNull
  public final TextView textViewLinkedInTitle;

  /**
   * Spelled with a lower-case i, like its id R.id.textViewLinkedinValue, unlike
   * textViewLinkedInTitle above. Code reading this field must use this exact spelling.
   */
  @NonNull
  public final TextView textViewLinkedinValue;

  @NonNull
  public final TextView textViewTwitterTitle;

  @NonNull
  public final TextView textViewTwitterValue;

  /**
   * Stores each argument as given, with no checks of its own. It relies on bind having already
   * rejected every null lookup.
   */
  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewEmail, @NonNull ImageView imageViewFb,
      @NonNull ImageView imageViewInsta, @NonNull ImageView imageViewLinkedIn,
      @NonNull ImageView imageViewTwitter, @NonNull RelativeLayout layoutEmail,
      @NonNull RelativeLayout layoutFb, @NonNull RelativeLayout layoutInsta,
      @NonNull RelativeLayout layoutLinkedIn, @NonNull RelativeLayout layoutTop,
      @NonNull RelativeLayout layoutTwitter, @NonNull TextView textViewEmailTitle,
      @NonNull TextView textViewEmailValue, @NonNull TextView textViewFbTitle,
      @NonNull TextView textViewFbValue, @NonNull TextView textViewInstaTitle,
      @NonNull TextView textViewInstaValue, @NonNull TextView textViewLinkedInTitle,
      @NonNull TextView textViewLinkedinValue, @NonNull TextView textViewTwitterTitle,
      @NonNull TextView textViewTwitterValue) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewEmail = imageViewEmail;
    this.imageViewFb = imageViewFb;
    this.imageViewInsta = imageViewInsta;
    this.imageViewLinkedIn = imageViewLinkedIn;
    this.imageViewTwitter = imageViewTwitter;
    this.layoutEmail = layoutEmail;
    this.layoutFb = layoutFb;
    this.layoutInsta = layoutInsta;
    this.layoutLinkedIn = layoutLinkedIn;
    this.layoutTop = layoutTop;
    this.layoutTwitter = layoutTwitter;
    this.textViewEmailTitle = textViewEmailTitle;
    this.textViewEmailValue = textViewEmailValue;
    this.textViewFbTitle = textViewFbTitle;
    this.textViewFbValue = textViewFbValue;
    this.textViewInstaTitle = textViewInstaTitle;
    this.textViewInstaValue = textViewInstaValue;
    this.textViewLinkedInTitle = textViewLinkedInTitle;
    this.textViewLinkedinValue = textViewLinkedinValue;
    this.textViewTwitterTitle = textViewTwitterTitle;
    this.textViewTwitterValue = textViewTwitterValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no container to
   * resolve the root's layout parameters against.
   */
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets layout parameters suited to it;
   * attachToRoot is always false here. Attaching is done afterwards with addView, so the view
   * handed to bind is the layout's own root rather than the parent.
   */
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and ViewBindings.findChildViewById searches
   * the views under rootView. For example, if R.id.layoutFb is absent, all six image views and
   * layoutEmail are found first, the lookup for layoutFb returns null, and the remaining fourteen
   * ids are never searched.
   */
  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.imageViewBack;
      // findChildViewById is generic, so its result is cast to ImageView on assignment. If the
      // view with this id has a different class, this fails with ClassCastException rather than
      // the missing-view error.
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewEmail;
      ImageView imageViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmail == null) {
        break missingId;
      }

      id = R.id.imageViewFb;
      ImageView imageViewFb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFb == null) {
        break missingId;
      }

      id = R.id.imageViewInsta;
      ImageView imageViewInsta = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInsta == null) {
        break missingId;
      }

      id = R.id.imageViewLinkedIn;
      ImageView imageViewLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLinkedIn == null) {
        break missingId;
      }

      id = R.id.imageViewTwitter;
      ImageView imageViewTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwitter == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      RelativeLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutFb;
      RelativeLayout layoutFb = ViewBindings.findChildViewById(rootView, id);
      if (layoutFb == null) {
        break missingId;
      }

      id = R.id.layoutInsta;
      RelativeLayout layoutInsta = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsta == null) {
        break missingId;
      }

      id = R.id.layoutLinkedIn;
      RelativeLayout layoutLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkedIn == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutTwitter;
      RelativeLayout layoutTwitter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwitter == null) {
        break missingId;
      }

      id = R.id.textViewEmailTitle;
      TextView textViewEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailTitle == null) {
        break missingId;
      }

      id = R.id.textViewEmailValue;
      TextView textViewEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailValue == null) {
        break missingId;
      }

      id = R.id.textViewFbTitle;
      TextView textViewFbTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFbTitle == null) {
        break missingId;
      }

      id = R.id.textViewFbValue;
      TextView textViewFbValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewFbValue == null) {
        break missingId;
      }

      id = R.id.textViewInstaTitle;
      TextView textViewInstaTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstaTitle == null) {
        break missingId;
      }

      id = R.id.textViewInstaValue;
      TextView textViewInstaValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstaValue == null) {
        break missingId;
      }

      id = R.id.textViewLinkedInTitle;
      TextView textViewLinkedInTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLinkedInTitle == null) {
        break missingId;
      }

      id = R.id.textViewLinkedinValue;
      TextView textViewLinkedinValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewLinkedinValue == null) {
        break missingId;
      }

      id = R.id.textViewTwitterTitle;
      TextView textViewTwitterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwitterTitle == null) {
        break missingId;
      }

      id = R.id.textViewTwitterValue;
      TextView textViewTwitterValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwitterValue == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups have succeeded, so every argument passed here is
      // non-null.
      return new ActivityContactUsBinding((LinearLayout) rootView, imageViewBack, imageViewEmail,
          imageViewFb, imageViewInsta, imageViewLinkedIn, imageViewTwitter, layoutEmail, layoutFb,
          layoutInsta, layoutLinkedIn, layoutTop, layoutTwitter, textViewEmailTitle,
          textViewEmailValue, textViewFbTitle, textViewFbValue, textViewInstaTitle,
          textViewInstaValue, textViewLinkedInTitle, textViewLinkedinValue, textViewTwitterTitle,
          textViewTwitterValue);
    }
    // getResourceName turns the numeric id into its package:type/entry form. In the layoutFb
    // example, the message then ends with id/layoutFb.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partially bound
    // screen. The caller must supply a layout that contains every one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
