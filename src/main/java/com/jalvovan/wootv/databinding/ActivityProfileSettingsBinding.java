/*
 * Holds typed references to the views of the activity_profile_settings layout, so callers reach
 * them without their own lookups. Callers enter through inflate, which builds the view tree from
 * that layout resource and hands its root to bind, or they call bind directly on a tree they
 * already have. bind looks up each required view under the root and wraps the included loader view
 * in its own ItemLoaderBinding. Only then does it call the private constructor, so every view
 * field of an instance is non-null. The first absent view stops the lookups and throws a
 * NullPointerException naming that view's resource ID.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

/**
 * Every field is final and set once in the constructor, and the constructor is private, so
 * instances come only from bind after its checks have passed.
 */
public final class ActivityProfileSettingsBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; bind casts it to RelativeLayout, so a
   * layout whose root is another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below stays non-null for the life of the binding, since bind rejects
   * any absent view before construction.
   */
  @NonNull
  public final Button buttonStart;

  @NonNull
  public final EditText editTextBio;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextReferralCode;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewCamera;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewGenderFemale;

  @NonNull
  public final ImageView imageViewGenderMale;

  @NonNull
  public final ImageView imageViewGenderTrans;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final LinearLayout layoutBio;

  @NonNull
  public final RelativeLayout layoutEditProfile;

  @NonNull
  public final LinearLayout layoutEditProfileInfo;

  @NonNull
  public final LinearLayout layoutFemale;

  @NonNull
  public final LinearLayout layoutGender;

  /**
   * Not a view but the binding of the included loader layout, built on the view found under
   * R.id.layoutLoader; that layout's own views are reached through this object.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMale;

  @NonNull
  public final LinearLayout layoutPhotoRejectMsg;

  @NonNull
  public final RelativeLayout layoutProfileImage;

  @NonNull
  public final LinearLayout layoutReferralCode;

  /**
   * Refers to the same object as rootView, because bind takes it from the root by cast instead of
   * a child lookup.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTrans;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewDOB;

  @NonNull
  public final TextView textViewEditProfileInfo;

  @NonNull
  public final TextView textViewGenderFemale;

  @NonNull
  public final TextView textViewGenderMale;

  @NonNull
  public final TextView textViewGenderTrans;

  @NonNull
  public final TextView textViewPhotoRejectMsg;

  @NonNull
  public final TextView textViewProfileTitle;

  @NonNull
  public final TextView textViewReferralCode;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewSkip;

  @NonNull
  public final TextView textViewTitle;

  private ActivityProfileSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonStart, @NonNull EditText editTextBio, @NonNull EditText editTextName,
      @NonNull EditText editTextReferralCode, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewCamera, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewGenderFemale, @NonNull ImageView imageViewGenderMale,
      @NonNull ImageView imageViewGenderTrans, @NonNull ImageView imageViewProfile,
      @NonNull LinearLayout layoutBio, @NonNull RelativeLayout layoutEditProfile,
      @NonNull LinearLayout layoutEditProfileInfo, @NonNull LinearLayout layoutFemale,
      @NonNull LinearLayout layoutGender, @NonNull ItemLoaderBinding layoutLoader,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutMale,
      @NonNull LinearLayout layoutPhotoRejectMsg, @NonNull RelativeLayout layoutProfileImage,
      @NonNull LinearLayout layoutReferralCode, @NonNull RelativeLayout layoutRoot,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout layoutTrans,
      @NonNull ScrollView scrollView, @NonNull TextView textViewDOB,
      @NonNull TextView textViewEditProfileInfo, @NonNull TextView textViewGenderFemale,
      @NonNull TextView textViewGenderMale, @NonNull TextView textViewGenderTrans,
      @NonNull TextView textViewPhotoRejectMsg, @NonNull TextView textViewProfileTitle,
      @NonNull TextView textViewReferralCode, @NonNull TextView textViewSave,
      @NonNull TextView textViewSkip, @NonNull TextView textViewTitle) {
    // Only stores references; no lookup or validation happens here, because bind has already
    // null-checked each view it passes.
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.editTextBio = editTextBio;
    this.editTextName = editTextName;
    this.editTextReferralCode = editTextReferralCode;
    this.imageViewBack = imageViewBack;
    this.imageViewCamera = imageViewCamera;
    this.imageViewClose = imageViewClose;
    this.imageViewGenderFemale = imageViewGenderFemale;
    this.imageViewGenderMale = imageViewGenderMale;
    this.imageViewGenderTrans = imageViewGenderTrans;
    this.imageViewProfile = imageViewProfile;
    this.layoutBio = layoutBio;
    this.layoutEditProfile = layoutEditProfile;
    this.layoutEditProfileInfo = layoutEditProfileInfo;
    this.layoutFemale = layoutFemale;
    this.layoutGender = layoutGender;
    this.layoutLoader = layoutLoader;
    this.layoutMain = layoutMain;
    this.layoutMale = layoutMale;
    this.layoutPhotoRejectMsg = layoutPhotoRejectMsg;
    this.layoutProfileImage = layoutProfileImage;
    this.layoutReferralCode = layoutReferralCode;
    this.layoutRoot = layoutRoot;
    this.layoutTitle = layoutTitle;
    this.layoutTrans = layoutTrans;
    this.scrollView = scrollView;
    this.textViewDOB = textViewDOB;
    this.textViewEditProfileInfo = textViewEditProfileInfo;
    this.textViewGenderFemale = textViewGenderFemale;
    this.textViewGenderMale = textViewGenderMale;
    this.textViewGenderTrans = textViewGenderTrans;
    this.textViewPhotoRejectMsg = textViewPhotoRejectMsg;
    this.textViewProfileTitle = textViewProfileTitle;
    this.textViewReferralCode = textViewReferralCode;
    this.textViewSave = textViewSave;
    this.textViewSkip = textViewSkip;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the stored root typed as RelativeLayout, narrowing the View type declared by
   * ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the caller must add the returned root to
   * a hierarchy itself.
   */
  @NonNull
  public static ActivityProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it, and false
    // is passed for attaching, so the returned view is the inflated root and not the parent;
    // attaching happens below through addView.
    View root = inflater.inflate(R.layout.activity_profile_settings, parent, false);
    // A true attachToParent with a null parent reaches parent.addView on null and throws a
    // NullPointerException, so callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the views already sit in the parent's hierarchy when the
    // lookups are made.
    return bind(root);
  }

  /**
   * Checks each required view in a fixed order and stops at the first failure, so if buttonStart
   * and textViewSave are both absent only buttonStart is reported. The lookups use
   * ViewBindings.findChildViewById, which searches below the root's children and returns null when
   * rootView is not a ViewGroup, so such a root fails at the first check.
   */
  @NonNull
  public static ActivityProfileSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and identifies
    // which lookup failed.
    int id;
    // Each step sets id before its lookup; a break jumps past the return to the code after the
    // block with id still naming the absent view, e.g. a layout lacking editTextName leaves id
    // equal to R.id.editTextName.
    missingId: {
      id = R.id.buttonStart;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.editTextBio;
      EditText editTextBio = ViewBindings.findChildViewById(rootView, id);
      if (editTextBio == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextReferralCode;
      EditText editTextReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextReferralCode == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewCamera;
      ImageView imageViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCamera == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewGenderFemale;
      ImageView imageViewGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGenderFemale == null) {
        break missingId;
      }

      id = R.id.imageViewGenderMale;
      ImageView imageViewGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGenderMale == null) {
        break missingId;
      }

      id = R.id.imageViewGenderTrans;
      ImageView imageViewGenderTrans = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGenderTrans == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layoutBio;
      LinearLayout layoutBio = ViewBindings.findChildViewById(rootView, id);
      if (layoutBio == null) {
        break missingId;
      }

      id = R.id.layoutEditProfile;
      RelativeLayout layoutEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfile == null) {
        break missingId;
      }

      id = R.id.layoutEditProfileInfo;
      LinearLayout layoutEditProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfileInfo == null) {
        break missingId;
      }

      id = R.id.layoutFemale;
      LinearLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }

      id = R.id.layoutGender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      // Looked up as a plain View because the element is an included layout;
      // ItemLoaderBinding.bind then maps that view's own children.
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMale;
      LinearLayout layoutMale = ViewBindings.findChildViewById(rootView, id);
      if (layoutMale == null) {
        break missingId;
      }

      id = R.id.layoutPhotoRejectMsg;
      LinearLayout layoutPhotoRejectMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoRejectMsg == null) {
        break missingId;
      }

      id = R.id.layoutProfileImage;
      RelativeLayout layoutProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileImage == null) {
        break missingId;
      }

      id = R.id.layoutReferralCode;
      LinearLayout layoutReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferralCode == null) {
        break missingId;
      }

      // No lookup here, because the root itself is the layoutRoot element and a child search would
      // not return it. The cast throws ClassCastException if the root is not a RelativeLayout,
      // which can happen only after every earlier lookup has succeeded.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTrans;
      LinearLayout layoutTrans = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrans == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewDOB;
      TextView textViewDOB = ViewBindings.findChildViewById(rootView, id);
      if (textViewDOB == null) {
        break missingId;
      }

      id = R.id.textViewEditProfileInfo;
      TextView textViewEditProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditProfileInfo == null) {
        break missingId;
      }

      id = R.id.textViewGenderFemale;
      TextView textViewGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenderFemale == null) {
        break missingId;
      }

      id = R.id.textViewGenderMale;
      TextView textViewGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenderMale == null) {
        break missingId;
      }

      id = R.id.textViewGenderTrans;
      TextView textViewGenderTrans = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenderTrans == null) {
        break missingId;
      }

      id = R.id.textViewPhotoRejectMsg;
      TextView textViewPhotoRejectMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhotoRejectMsg == null) {
        break missingId;
      }

      id = R.id.textViewProfileTitle;
      TextView textViewProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileTitle == null) {
        break missingId;
      }

      id = R.id.textViewReferralCode;
      TextView textViewReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferralCode == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      id = R.id.textViewSkip;
      TextView textViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkip == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field, so
      // rootView and layoutRoot end up as one object.
      return new ActivityProfileSettingsBinding((RelativeLayout) rootView, buttonStart, editTextBio,
          editTextName, editTextReferralCode, imageViewBack, imageViewCamera, imageViewClose,
          imageViewGenderFemale, imageViewGenderMale, imageViewGenderTrans, imageViewProfile,
          layoutBio, layoutEditProfile, layoutEditProfileInfo, layoutFemale, layoutGender,
          binding_layoutLoader, layoutMain, layoutMale, layoutPhotoRejectMsg, layoutProfileImage,
          layoutReferralCode, layoutRoot, layoutTitle, layoutTrans, scrollView, textViewDOB,
          textViewEditProfileInfo, textViewGenderFemale, textViewGenderMale, textViewGenderTrans,
          textViewPhotoRejectMsg, textViewProfileTitle, textViewReferralCode, textViewSave,
          textViewSkip, textViewTitle);
    }
    // Reached only through a break. It turns the numeric ID into its resource name, such as
    // com.jalvovan.wootv:id/textViewSave, so the failure names the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
