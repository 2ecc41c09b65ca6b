/*
 * Binds the activity_profile_bottom_sheet layout to one object whose public final fields reference
 * its buttons, images, text views and container layouts, all required and non-null. An instance is
 * built only through bind, reached directly or through either inflate overload. bind searches
 * under the given root for each id in a fixed order and stops at the first absent one, reporting
 * its resource name in a NullPointerException, so a caller never receives a partly filled binding.
 * The root view is held twice, as rootView behind getRoot and as the layoutRoot field. The
 * included loader layout is exposed through a nested ItemLoaderBinding.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for the activity_profile_bottom_sheet layout.
 */
public final class ActivityProfileBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the very object passed to bind, so it is the same instance as
   * layoutRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonFollow;

  @NonNull
  public final Button buttonKickOff;

  @NonNull
  public final ImageView imageViewBottomButton;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewCountryFlag;

  @NonNull
  public final ImageView imageViewGemsBeans;

  @NonNull
  public final ImageView imageViewGif;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final LinearLayout layoutBio;

  @NonNull
  public final LinearLayout layoutBioNBlocked;

  @NonNull
  public final LinearLayout layoutBlocked;

  @NonNull
  public final LinearLayout layoutBlockedOn;

  @NonNull
  public final LinearLayout layoutBottomButton;

  @NonNull
  public final RelativeLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final RelativeLayout layoutLeaderboard;

  /**
   * Not a view but the binding of the included loader layout, built in bind from the view that
   * carries R.id.layoutLoader.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  @NonNull
  public final RelativeLayout layoutMore;

  /**
   * Filled by casting the root itself rather than by an id lookup, because the child search in
   * bind covers only views below the root; it always equals rootView.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout layoutUnfollow;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  @NonNull
  public final TextView textViewBio;

  @NonNull
  public final TextView textViewBlock;

  @NonNull
  public final TextView textViewBlockedMsg;

  @NonNull
  public final TextView textViewBlockedOn;

  @NonNull
  public final TextView textViewBottomButtonText;

  @NonNull
  public final TextView textViewCountryName;

  @NonNull
  public final TextView textViewFollowers;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final TextView textViewGemsBeansCount;

  @NonNull
  public final TextView textViewGemsBeansDes;

  @NonNull
  public final TextView textViewReport;

  @NonNull
  public final TextView textViewSince;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUnfollow;

  @NonNull
  public final TextView textViewUserId;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Private: callers obtain instances only from bind, which has already checked every argument, so
   * the constructor stores them without further checks.
   */
  private ActivityProfileBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonFollow, @NonNull Button buttonKickOff,
      @NonNull ImageView imageViewBottomButton, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewCountryFlag, @NonNull ImageView imageViewGemsBeans,
      @NonNull ImageView imageViewGif, @NonNull ImageView imageViewMore,
      @NonNull ImageView imageViewProfile, @NonNull LinearLayout layoutBio,
      @NonNull LinearLayout layoutBioNBlocked, @NonNull LinearLayout layoutBlocked,
      @NonNull LinearLayout layoutBlockedOn, @NonNull LinearLayout layoutBottomButton,
      @NonNull RelativeLayout layoutButtons, @NonNull LinearLayout layoutFollow,
      @NonNull RelativeLayout layoutLeaderboard, @NonNull ItemLoaderBinding layoutLoader,
      @NonNull RelativeLayout layoutMore, @NonNull RelativeLayout layoutRoot,
      @NonNull RelativeLayout layoutTop, @NonNull LinearLayout layoutUnfollow,
      @NonNull RelativeLayout layoutUserInfo, @NonNull TextView textViewBio,
      @NonNull TextView textViewBlock, @NonNull TextView textViewBlockedMsg,
      @NonNull TextView textViewBlockedOn, @NonNull TextView textViewBottomButtonText,
      @NonNull TextView textViewCountryName, @NonNull TextView textViewFollowers,
      @NonNull TextView textViewFollowing, @NonNull TextView textViewGemsBeansCount,
      @NonNull TextView textViewGemsBeansDes, @NonNull TextView textViewReport,
      @NonNull TextView textViewSince, @NonNull TextView textViewTitle,
      @NonNull TextView textViewUnfollow, @NonNull TextView textViewUserId,
      @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.buttonKickOff = buttonKickOff;
    this.imageViewBottomButton = imageViewBottomButton;
    this.imageViewClose = imageViewClose;
    this.imageViewCountryFlag = imageViewCountryFlag;
    this.imageViewGemsBeans = imageViewGemsBeans;
    this.imageViewGif = imageViewGif;
    this.imageViewMore = imageViewMore;
    this.imageViewProfile = imageViewProfile;
    this.layoutBio = layoutBio;
    this.layoutBioNBlocked = layoutBioNBlocked;
    this.layoutBlocked = layoutBlocked;
    this.layoutBlockedOn = layoutBlockedOn;
    this.layoutBottomButton = layoutBottomButton;
    this.layoutButtons = layoutButtons;
    this.layoutFollow = layoutFollow;
    this.layoutLeaderboard = layoutLeaderboard;
    this.layoutLoader = layoutLoader;
    this.layoutMore = layoutMore;
    // layoutRoot and rootView receive the same object from bind, so either reference reaches the
    // sheet's root.
    this.layoutRoot = layoutRoot;
    this.layoutTop = layoutTop;
    this.layoutUnfollow = layoutUnfollow;
    this.layoutUserInfo = layoutUserInfo;
    this.textViewBio = textViewBio;
    this.textViewBlock = textViewBlock;
    this.textViewBlockedMsg = textViewBlockedMsg;
    this.textViewBlockedOn = textViewBlockedOn;
    this.textViewBottomButtonText = textViewBottomButtonText;
    this.textViewCountryName = textViewCountryName;
    this.textViewFollowers = textViewFollowers;
    this.textViewFollowing = textViewFollowing;
    this.textViewGemsBeansCount = textViewGemsBeansCount;
    this.textViewGemsBeansDes = textViewGemsBeansDes;
    this.textViewReport = textViewReport;
    this.textViewSince = textViewSince;
    this.textViewTitle = textViewTitle;
    this.textViewUnfollow = textViewUnfollow;
    this.textViewUserId = textViewUserId;
    this.textViewUserName = textViewUserName;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The returned root carries no layout parameters from
   * a container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root, which bind
    // requires. The parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_profile_bottom_sheet, parent, false);
    // Attachment is done here by hand after inflation, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its hierarchy holds every id looked up
   * below and its root is a RelativeLayout.
   */
  @NonNull
  public static ActivityProfileBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labelled block leaves id naming the
    // missing view. The statements after the block run only on that path.
    missingId: {
      // If rootView is not a ViewGroup or has no children, this first lookup already fails and
      // buttonFollow is the id reported.
      id = R.id.buttonFollow;
      // The assigned type drives the generic lookup, so a view with this id but of another class
      // fails with ClassCastException rather than the missing-view error.
      Button buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.buttonKickOff;
      Button buttonKickOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonKickOff == null) {
        break missingId;
      }

      id = R.id.imageViewBottomButton;
      ImageView imageViewBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBottomButton == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewCountryFlag;
      ImageView imageViewCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCountryFlag == null) {
        break missingId;
      }

      id = R.id.imageViewGemsBeans;
      ImageView imageViewGemsBeans = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGemsBeans == null) {
        break missingId;
      }

      id = R.id.imageViewGif;
      ImageView imageViewGif = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGif == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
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

      // Lookups run in field order. When several views are missing, only the first in this order
      // is reported; for example, layoutBio is named before layoutBioNBlocked.
      id = R.id.layoutBioNBlocked;
      LinearLayout layoutBioNBlocked = ViewBindings.findChildViewById(rootView, id);
      if (layoutBioNBlocked == null) {
        break missingId;
      }

      id = R.id.layoutBlocked;
      LinearLayout layoutBlocked = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlocked == null) {
        break missingId;
      }

      id = R.id.layoutBlockedOn;
      LinearLayout layoutBlockedOn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockedOn == null) {
        break missingId;
      }

      id = R.id.layoutBottomButton;
      LinearLayout layoutBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButton == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      RelativeLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutFollow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layoutLeaderboard;
      RelativeLayout layoutLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeaderboard == null) {
        break missingId;
      }

      // The loader is fetched as a plain View because the field exposes the include through its
      // own binding rather than the view itself.
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // Any exception thrown inside ItemLoaderBinding.bind passes out of this method unchanged,
      // ahead of the remaining lookups.
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      id = R.id.layoutMore;
      RelativeLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException even when later views are present. No id is set for it, since it
      // is not searched.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutUnfollow;
      LinearLayout layoutUnfollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnfollow == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      // From here on only TextViews are looked up with the same set, look up and break-on-null
      // steps. Adding a view needs these three steps plus a field and a constructor argument in
      // matching positions.
      id = R.id.textViewBio;
      TextView textViewBio = ViewBindings.findChildViewById(rootView, id);
      if (textViewBio == null) {
        break missingId;
      }

      id = R.id.textViewBlock;
      TextView textViewBlock = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlock == null) {
        break missingId;
      }

      id = R.id.textViewBlockedMsg;
      TextView textViewBlockedMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockedMsg == null) {
        break missingId;
      }

      id = R.id.textViewBlockedOn;
      TextView textViewBlockedOn = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockedOn == null) {
        break missingId;
      }

      id = R.id.textViewBottomButtonText;
      TextView textViewBottomButtonText = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomButtonText == null) {
        break missingId;
      }

      id = R.id.textViewCountryName;
      TextView textViewCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryName == null) {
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

      id = R.id.textViewGemsBeansCount;
      TextView textViewGemsBeansCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGemsBeansCount == null) {
        break missingId;
      }

      id = R.id.textViewGemsBeansDes;
      TextView textViewGemsBeansDes = ViewBindings.findChildViewById(rootView, id);
      if (textViewGemsBeansDes == null) {
        break missingId;
      }

      id = R.id.textViewReport;
      TextView textViewReport = ViewBindings.findChildViewById(rootView, id);
      if (textViewReport == null) {
        break missingId;
      }

      id = R.id.textViewSince;
      TextView textViewSince = ViewBindings.findChildViewById(rootView, id);
      if (textViewSince == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUnfollow;
      TextView textViewUnfollow = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnfollow == null) {
        break missingId;
      }

      id = R.id.textViewUserId;
      TextView textViewUserId = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserId == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return below means every id was found.
      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many adjacent parameters
      // share a type, such as the run of TextViews, so a swap would still compile and bind the
      // wrong views to fields.
      return new ActivityProfileBottomSheetBinding((RelativeLayout) rootView, buttonFollow,
          buttonKickOff, imageViewBottomButton, imageViewClose, imageViewCountryFlag,
          imageViewGemsBeans, imageViewGif, imageViewMore, imageViewProfile, layoutBio,
          layoutBioNBlocked, layoutBlocked, layoutBlockedOn, layoutBottomButton, layoutButtons,
          layoutFollow, layoutLeaderboard, binding_layoutLoader, layoutMore, layoutRoot, layoutTop,
          layoutUnfollow, layoutUserInfo, textViewBio, textViewBlock, textViewBlockedMsg,
          textViewBlockedOn, textViewBottomButtonText, textViewCountryName, textViewFollowers,
          textViewFollowing, textViewGemsBeansCount, textViewGemsBeansDes, textViewReport,
          textViewSince, textViewTitle, textViewUnfollow, textViewUserId, textViewUserName);
    }
    // Example: with layoutUnfollow absent but all earlier views present, id equals
    // R.id.layoutUnfollow, and getResourceName turns it into a string of the form
    // package:id/layoutUnfollow for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers of inflate and bind can rely on
    // the @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
