/*
 * Gives typed access to the views of the fragment_me layout, so callers can use the image, layout
 * and text views directly without their own lookups. Both inflate methods build the view tree from
 * R.layout.fragment_me and pass its root to bind, and bind can also be called on a tree that
 * already exists. bind finds each required view in a fixed order. It then either creates the
 * binding through the private constructor or throws with the first ID it could not find. After it
 * is built, the binding only holds final references and does no more work.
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
 * A view binding for the fragment_me.xml layout file.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed through getRoot; it is the same object
   * as the public layoutRoot field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewCountryFlag;

  @NonNull
  public final ImageView imageViewLinkCopy;

  @NonNull
  public final ImageView imageViewLinkShare;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutBio;

  @NonNull
  public final LinearLayout layoutBlockedUser;

  @NonNull
  public final LinearLayout layoutContactUs;

  @NonNull
  public final LinearLayout layoutEditProfile;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutFollowers;

  @NonNull
  public final LinearLayout layoutFollowing;

  @NonNull
  public final LinearLayout layoutHostCenter;

  /**
   * Unlike the other fields, this is a nested binding, made by ItemLoaderBinding.bind from the
   * view with ID layoutLoader, so its own child views are reached through it.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutReferral;

  /**
   * This is not looked up by ID: bind casts the root itself, so it always refers to the same view
   * as getRoot().
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSendFeedback;

  @NonNull
  public final LinearLayout layoutTNC;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  @NonNull
  public final TextView textViewAppVersion;

  @NonNull
  public final TextView textViewBio;

  @NonNull
  public final TextView textViewBlockedUser;

  @NonNull
  public final TextView textViewCountryName;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewFollowers;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final TextView textViewGems;

  @NonNull
  public final TextView textViewRefLink;

  @NonNull
  public final TextView textViewSince;

  @NonNull
  public final TextView textViewUserBoarded;

  @NonNull
  public final TextView textViewUserId;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null; the constructor stores them without checking again.
   */
  private FragmentMeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewCountryFlag, @NonNull ImageView imageViewLinkCopy,
      @NonNull ImageView imageViewLinkShare, @NonNull ImageView imageViewProfile,
      @NonNull LinearLayout layoutAboutUs, @NonNull LinearLayout layoutBio,
      @NonNull LinearLayout layoutBlockedUser, @NonNull LinearLayout layoutContactUs,
      @NonNull LinearLayout layoutEditProfile, @NonNull LinearLayout layoutFollow,
      @NonNull LinearLayout layoutFollowers, @NonNull LinearLayout layoutFollowing,
      @NonNull LinearLayout layoutHostCenter, @NonNull ItemLoaderBinding layoutLoader,
      @NonNull LinearLayout layoutLogout, @NonNull LinearLayout layoutReferral,
      @NonNull RelativeLayout layoutRoot, @NonNull LinearLayout layoutSendFeedback,
      @NonNull LinearLayout layoutTNC, @NonNull RelativeLayout layoutUserInfo,
      @NonNull TextView textViewAppVersion, @NonNull TextView textViewBio,
      @NonNull TextView textViewBlockedUser, @NonNull TextView textViewCountryName,
      @NonNull TextView textViewDescription, @NonNull TextView textViewFollowers,
      @NonNull TextView textViewFollowing, @NonNull TextView textViewGems,
      @NonNull TextView textViewRefLink, @NonNull TextView textViewSince,
      @NonNull TextView textViewUserBoarded, @NonNull TextView textViewUserId,
      @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.imageViewCountryFlag = imageViewCountryFlag;
    this.imageViewLinkCopy = imageViewLinkCopy;
    this.imageViewLinkShare = imageViewLinkShare;
    this.imageViewProfile = imageViewProfile;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutBio = layoutBio;
    this.layoutBlockedUser = layoutBlockedUser;
    this.layoutContactUs = layoutContactUs;
    this.layoutEditProfile = layoutEditProfile;
    this.layoutFollow = layoutFollow;
    this.layoutFollowers = layoutFollowers;
    this.layoutFollowing = layoutFollowing;
    this.layoutHostCenter = layoutHostCenter;
    this.layoutLoader = layoutLoader;
    this.layoutLogout = layoutLogout;
    this.layoutReferral = layoutReferral;
    this.layoutRoot = layoutRoot;
    this.layoutSendFeedback = layoutSendFeedback;
    this.layoutTNC = layoutTNC;
    this.layoutUserInfo = layoutUserInfo;
    this.textViewAppVersion = textViewAppVersion;
    this.textViewBio = textViewBio;
    this.textViewBlockedUser = textViewBlockedUser;
    this.textViewCountryName = textViewCountryName;
    this.textViewDescription = textViewDescription;
    this.textViewFollowers = textViewFollowers;
    this.textViewFollowing = textViewFollowing;
    this.textViewGems = textViewGems;
    this.textViewRefLink = textViewRefLink;
    this.textViewSince = textViewSince;
    this.textViewUserBoarded = textViewUserBoarded;
    this.textViewUserId = textViewUserId;
    this.textViewUserName = textViewUserName;
  }

  /**
   * Returns the RelativeLayout that was handed to bind, narrowed from View to that type for
   * callers.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching. LayoutInflater then has no parent to build layout
   * params for the root, so the root's layout attributes from the XML are not applied until some
   * container adds the view.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root. When it is false, parent is still used to build the root's layout params.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. That way the returned view is the layout's own root
    // and not the parent, which bind needs for its lookups and its cast.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // The root is added before bind runs. If bind then throws for a missing view, the half-checked
    // tree stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether this class inflated it or not. The root
   * must be a RelativeLayout, and every ID listed here must be found among its descendants.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Uses a labeled block so that each failed lookup can leave through one shared error path
    // below, instead of repeating the throw after each lookup.
    missingId: {
      id = R.id.imageViewCountryFlag;
      // findChildViewById returns a generic type inferred from the variable. If a view with this
      // ID has a different class, the assignment fails with a ClassCastException, not with the
      // missing-view error.
      ImageView imageViewCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCountryFlag == null) {
        break missingId;
      }

      id = R.id.imageViewLinkCopy;
      ImageView imageViewLinkCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLinkCopy == null) {
        break missingId;
      }

      id = R.id.imageViewLinkShare;
      ImageView imageViewLinkShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLinkShare == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layoutAboutUs;
      LinearLayout layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutBio;
      LinearLayout layoutBio = ViewBindings.findChildViewById(rootView, id);
      if (layoutBio == null) {
        break missingId;
      }

      id = R.id.layoutBlockedUser;
      LinearLayout layoutBlockedUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockedUser == null) {
        break missingId;
      }

      id = R.id.layoutContactUs;
      LinearLayout layoutContactUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactUs == null) {
        break missingId;
      }

      id = R.id.layoutEditProfile;
      LinearLayout layoutEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfile == null) {
        break missingId;
      }

      id = R.id.layoutFollow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layoutFollowers;
      LinearLayout layoutFollowers = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowers == null) {
        break missingId;
      }

      id = R.id.layoutFollowing;
      LinearLayout layoutFollowing = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowing == null) {
        break missingId;
      }

      id = R.id.layoutHostCenter;
      LinearLayout layoutHostCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHostCenter == null) {
        break missingId;
      }

      // Fetched as a plain View because only the nested binding needs its concrete type. The null
      // check here covers only the outer view; the views inside it are then checked by
      // ItemLoaderBinding.bind.
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      id = R.id.layoutLogout;
      LinearLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layoutReferral;
      LinearLayout layoutReferral = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferral == null) {
        break missingId;
      }

      // The cast happens in the middle of the lookups. If the root is not a RelativeLayout, a
      // ClassCastException is thrown here, before the lookups that follow are tried.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutSendFeedback;
      LinearLayout layoutSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendFeedback == null) {
        break missingId;
      }

      id = R.id.layoutTNC;
      LinearLayout layoutTNC = ViewBindings.findChildViewById(rootView, id);
      if (layoutTNC == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.textViewAppVersion;
      TextView textViewAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppVersion == null) {
        break missingId;
      }

      id = R.id.textViewBio;
      TextView textViewBio = ViewBindings.findChildViewById(rootView, id);
      if (textViewBio == null) {
        break missingId;
      }

      id = R.id.textViewBlockedUser;
      TextView textViewBlockedUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockedUser == null) {
        break missingId;
      }

      id = R.id.textViewCountryName;
      TextView textViewCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryName == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewFollowers;
      TextView textViewFollowers = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowers == null) {
        break missingId;
      }

      id = R.id.textViewFollowing;
      TextView textViewFollowing = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowing == null) {
        break missingId;
      }

      id = R.id.textViewGems;
      TextView textViewGems = ViewBindings.findChildViewById(rootView, id);
      if (textViewGems == null) {
        break missingId;
      }

      id = R.id.textViewRefLink;
      TextView textViewRefLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefLink == null) {
        break missingId;
      }

      id = R.id.textViewSince;
      TextView textViewSince = ViewBindings.findChildViewById(rootView, id);
      if (textViewSince == null) {
        break missingId;
      }

      id = R.id.textViewUserBoarded;
      TextView textViewUserBoarded = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserBoarded == null) {
        break missingId;
      }

      id = R.id.textViewUserId;
      TextView textViewUserId = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserId == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. The root is passed twice, once as rootView and
      // once as layoutRoot, so both fields point to the same object.
      return new FragmentMeBinding((RelativeLayout) rootView, imageViewCountryFlag,
          imageViewLinkCopy, imageViewLinkShare, imageViewProfile, layoutAboutUs, layoutBio,
          layoutBlockedUser, layoutContactUs, layoutEditProfile, layoutFollow, layoutFollowers,
          layoutFollowing, layoutHostCenter, binding_layoutLoader, layoutLogout, layoutReferral,
          layoutRoot, layoutSendFeedback, layoutTNC, layoutUserInfo, textViewAppVersion, textViewBio,
          textViewBlockedUser, textViewCountryName, textViewDescription, textViewFollowers,
          textViewFollowing, textViewGems, textViewRefLink, textViewSince, textViewUserBoarded,
          textViewUserId, textViewUserName);
    }
    // id holds the first view that was not found. For example, a missing layoutBio gives a name
    // like com.jalvovan.wootv:id/layoutBio in the message. This point is reached only through a
    // break, because the path that finds every view returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception comes from bind, and through it from both inflate methods. The layout is then
    // unusable, so nothing is caught or retried here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
