/*
 * Wraps the views of the bottomsheet_profile layout in one object, so callers reach each of its 35
 * id'd child views through a typed, non-null field instead of calling findViewById themselves.
 * Callers enter through either inflate overload, which builds the view tree, attaches it to a
 * parent if asked, and then hands the root to bind. Callers that already hold an inflated root can
 * call bind directly. bind looks up every child under the root in a fixed order and passes them
 * all to the private constructor. If any child is missing, it throws instead of returning a
 * partial binding.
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
 * Instances are immutable: every field is final and set once in the constructor. The only way to
 * get an instance is through bind, directly or through inflate.
 */
public final class BottomsheetProfileBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. It is filled by casting whatever view bind
   * receives, so that view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null by construction, because bind reaches the constructor only
   * after each lookup has returned a view. Callers can use these fields without null checks.
   */
  @NonNull
  public final Button buttonFollow;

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
  public final LinearLayout layoutBlocked;

  @NonNull
  public final LinearLayout layoutBlockedOn;

  @NonNull
  public final RelativeLayout layoutBottomButton;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final RelativeLayout layoutLeaderboard;

  @NonNull
  public final RelativeLayout layoutMore;

  /**
   * This is a child found beneath the root and is stored apart from rootView. Use getRoot, not
   * this field, for the layout's top-level view.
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
   * Private, so bind is the only caller. The parameter order must match the argument order at the
   * constructor call in bind exactly, because many parameters share a type and a swap would still
   * compile.
   */
  private BottomsheetProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonFollow,
      @NonNull ImageView imageViewBottomButton, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewCountryFlag, @NonNull ImageView imageViewGemsBeans,
      @NonNull ImageView imageViewGif, @NonNull ImageView imageViewMore,
      @NonNull ImageView imageViewProfile, @NonNull LinearLayout layoutBio,
      @NonNull LinearLayout layoutBlocked, @NonNull LinearLayout layoutBlockedOn,
      @NonNull RelativeLayout layoutBottomButton, @NonNull LinearLayout layoutFollow,
      @NonNull RelativeLayout layoutLeaderboard, @NonNull RelativeLayout layoutMore,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout layoutUnfollow, @NonNull RelativeLayout layoutUserInfo,
      @NonNull TextView textViewBio, @NonNull TextView textViewBlock,
      @NonNull TextView textViewBlockedMsg, @NonNull TextView textViewBlockedOn,
      @NonNull TextView textViewBottomButtonText, @NonNull TextView textViewCountryName,
      @NonNull TextView textViewFollowers, @NonNull TextView textViewFollowing,
      @NonNull TextView textViewGemsBeansCount, @NonNull TextView textViewGemsBeansDes,
      @NonNull TextView textViewReport, @NonNull TextView textViewSince,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUnfollow,
      @NonNull TextView textViewUserId, @NonNull TextView textViewUserName) {
    // Only stores the references passed in; no lookups or checks happen here.
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.imageViewBottomButton = imageViewBottomButton;
    this.imageViewClose = imageViewClose;
    this.imageViewCountryFlag = imageViewCountryFlag;
    this.imageViewGemsBeans = imageViewGemsBeans;
    this.imageViewGif = imageViewGif;
    this.imageViewMore = imageViewMore;
    this.imageViewProfile = imageViewProfile;
    this.layoutBio = layoutBio;
    this.layoutBlocked = layoutBlocked;
    this.layoutBlockedOn = layoutBlockedOn;
    this.layoutBottomButton = layoutBottomButton;
    this.layoutFollow = layoutFollow;
    this.layoutLeaderboard = layoutLeaderboard;
    this.layoutMore = layoutMore;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same rootView instance on every call. Callers must use this view, for example as
    // a dialog's content, for the fields to refer to what is on screen.
    return rootView;
  }

  @NonNull
  public static BottomsheetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate with a null parent and attachToParent false. With no parent,
    // the inflater has no container from which to create layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // left false because an attaching inflate returns the parent rather than the inflated root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.bottomsheet_profile, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a child view is missing, the exception is thrown while the
    // root is already inside the parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not just one made by inflate. A root from a
   * different layout fails at the first id it lacks.
   */
  @NonNull
  public static BottomsheetProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The labelled block has one normal exit, the return at its end. Each break jumps past that
    // return to the error path below, skipping every later lookup.
    missingId: {
      // Lookups run in this fixed order, and id is reassigned just before each one. Example: if
      // buttonFollow is found but imageViewBottomButton is not, the break leaves id equal to
      // R.id.imageViewBottomButton. The error then names that view, and the remaining views are
      // never searched for.
      id = R.id.buttonFollow;
      Button buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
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
      RelativeLayout layoutBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButton == null) {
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

      id = R.id.layoutMore;
      RelativeLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      // Looked up beneath rootView like every other id here, which is why it ends up as a field
      // separate from rootView.
      id = R.id.layoutRoot;
      RelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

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

      // From here on, all the lookups are TextViews; each is found by id under rootView and
      // checked before the next.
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

      // This is the last lookup. Passing its check means all 35 views were found, so the
      // constructor below receives no nulls.
      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root of another type that still holds
      // all these ids fails here with a ClassCastException rather than the missing-view error.
      return new BottomsheetProfileBinding((RelativeLayout) rootView, buttonFollow,
          imageViewBottomButton, imageViewClose, imageViewCountryFlag, imageViewGemsBeans,
          imageViewGif, imageViewMore, imageViewProfile, layoutBio, layoutBlocked, layoutBlockedOn,
          layoutBottomButton, layoutFollow, layoutLeaderboard, layoutMore, layoutRoot, layoutTop,
          layoutUnfollow, layoutUserInfo, textViewBio, textViewBlock, textViewBlockedMsg,
          textViewBlockedOn, textViewBottomButtonText, textViewCountryName, textViewFollowers,
          textViewFollowing, textViewGemsBeansCount, textViewGemsBeansDes, textViewReport,
          textViewSince, textViewTitle, textViewUnfollow, textViewUserId, textViewUserName);
    }
    // id always holds the value assigned just before the failing lookup, so it identifies exactly
    // one missing view. getResourceName converts it to its package:type/entry text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a caller never gets a binding with an absent view. The message names only the
    // first missing id, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
