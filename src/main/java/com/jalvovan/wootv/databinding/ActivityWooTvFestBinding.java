/*
 * Holds typed references to the views of the activity_woo_tv_fest layout so callers never look
 * them up by ID. Instances come only from bind, either called directly on an existing view tree or
 * reached through inflate, which inflates the layout first; the private constructor only stores
 * what bind found. bind checks each required ID in a fixed order and throws on the first one
 * absent, so a partly filled binding is never returned. The nested loader layout is wrapped in its
 * own ItemLoaderBinding, and the root RelativeLayout is reachable both through getRoot and through
 * layoutRoot.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qgame.animplayer.AnimView;
import com.jalvovan.wootv.R;

/**
 * Every field is final and set once by the private constructor, so a binding always points at the
 * one view tree it was built from; to bind a freshly inflated tree a new instance is needed.
 */
public final class ActivityWooTvFestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public layoutRoot
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is the view bind found under its ID; none is ever null.
   */
  @NonNull
  public final ImageView imageViewBack;

  /**
   * The fields ending in 1, 2 and 3 come in matching sets that are looked up the same way and
   * differ only by ID, so a change to one usually needs the same change to the other two.
   */
  @NonNull
  public final ImageView imageViewBeans1;

  @NonNull
  public final ImageView imageViewBeans2;

  @NonNull
  public final ImageView imageViewBeans3;

  @NonNull
  public final ImageView imageViewInfo1;

  @NonNull
  public final ImageView imageViewInfo2;

  @NonNull
  public final ImageView imageViewInfo3;

  @NonNull
  public final ImageView imageViewNoData;

  @NonNull
  public final ImageView imageViewProfile1;

  @NonNull
  public final ImageView imageViewProfile2;

  @NonNull
  public final ImageView imageViewProfile3;

  @NonNull
  public final LinearLayout layout123;

  @NonNull
  public final LinearLayout layoutBeans1;

  @NonNull
  public final LinearLayout layoutBeans2;

  @NonNull
  public final LinearLayout layoutBeans3;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final RelativeLayout layoutGiftAnim;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Holds a binding rather than a view; the loader's own root view is reached through
   * layoutLoader.getRoot().
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  /**
   * Not a child lookup: bind casts the root view itself into this field.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final LinearLayout layoutTabsView;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutUser1;

  @NonNull
  public final RelativeLayout layoutUser2;

  @NonNull
  public final RelativeLayout layoutUser3;

  /**
   * Only the reference is held here; any setup or playback of this AnimView is left to the caller.
   */
  @NonNull
  public final AnimView playerView;

  @NonNull
  public final RecyclerView recyclerViewFest;

  @NonNull
  public final ScrollView scrollViewNoData;

  @NonNull
  public final TextView textViewAnimName;

  @NonNull
  public final TextView textViewBeansCount1;

  @NonNull
  public final TextView textViewBeansCount2;

  @NonNull
  public final TextView textViewBeansCount3;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewFilter;

  @NonNull
  public final TextView textViewGifters;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewHost;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewNoDataSubTitle;

  @NonNull
  public final TextView textViewNoDataTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUserName1;

  @NonNull
  public final TextView textViewUserName2;

  @NonNull
  public final TextView textViewUserName3;

  @NonNull
  public final TextView textViewVotes;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewForNoData;

  /**
   * Despite the "view" prefix, this and the next two fields are TextViews and are bound as such.
   */
  @NonNull
  public final TextView viewGifters;

  @NonNull
  public final TextView viewHost;

  @NonNull
  public final TextView viewVotes;

  /**
   * Arguments are positional and many share a type, so bind must pass them in exactly this order;
   * swapping two TextViews would still compile but wire the wrong views to the fields.
   */
  private ActivityWooTvFestBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewBeans1,
      @NonNull ImageView imageViewBeans2, @NonNull ImageView imageViewBeans3,
      @NonNull ImageView imageViewInfo1, @NonNull ImageView imageViewInfo2,
      @NonNull ImageView imageViewInfo3, @NonNull ImageView imageViewNoData,
      @NonNull ImageView imageViewProfile1, @NonNull ImageView imageViewProfile2,
      @NonNull ImageView imageViewProfile3, @NonNull LinearLayout layout123,
      @NonNull LinearLayout layoutBeans1, @NonNull LinearLayout layoutBeans2,
      @NonNull LinearLayout layoutBeans3, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutFilter, @NonNull RelativeLayout layoutGiftAnim,
      @NonNull LinearLayout layoutInfo, @NonNull ItemLoaderBinding layoutLoader,
      @NonNull RelativeLayout layoutRoot, @NonNull LinearLayout layoutTabs,
      @NonNull LinearLayout layoutTabsView, @NonNull RelativeLayout layoutTop,
      @NonNull RelativeLayout layoutUser1, @NonNull RelativeLayout layoutUser2,
      @NonNull RelativeLayout layoutUser3, @NonNull AnimView playerView,
      @NonNull RecyclerView recyclerViewFest, @NonNull ScrollView scrollViewNoData,
      @NonNull TextView textViewAnimName, @NonNull TextView textViewBeansCount1,
      @NonNull TextView textViewBeansCount2, @NonNull TextView textViewBeansCount3,
      @NonNull TextView textViewDay, @NonNull TextView textViewFilter,
      @NonNull TextView textViewGifters, @NonNull TextView textViewHeader,
      @NonNull TextView textViewHost, @NonNull TextView textViewInfo,
      @NonNull TextView textViewNoDataSubTitle, @NonNull TextView textViewNoDataTitle,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUserName1,
      @NonNull TextView textViewUserName2, @NonNull TextView textViewUserName3,
      @NonNull TextView textViewVotes, @NonNull View viewForNoData, @NonNull TextView viewGifters,
      @NonNull TextView viewHost, @NonNull TextView viewVotes) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewBeans1 = imageViewBeans1;
    this.imageViewBeans2 = imageViewBeans2;
    this.imageViewBeans3 = imageViewBeans3;
    this.imageViewInfo1 = imageViewInfo1;
    this.imageViewInfo2 = imageViewInfo2;
    this.imageViewInfo3 = imageViewInfo3;
    this.imageViewNoData = imageViewNoData;
    this.imageViewProfile1 = imageViewProfile1;
    this.imageViewProfile2 = imageViewProfile2;
    this.imageViewProfile3 = imageViewProfile3;
    this.layout123 = layout123;
    this.layoutBeans1 = layoutBeans1;
    this.layoutBeans2 = layoutBeans2;
    this.layoutBeans3 = layoutBeans3;
    this.layoutContent = layoutContent;
    this.layoutFilter = layoutFilter;
    this.layoutGiftAnim = layoutGiftAnim;
    this.layoutInfo = layoutInfo;
    this.layoutLoader = layoutLoader;
    this.layoutRoot = layoutRoot;
    this.layoutTabs = layoutTabs;
    this.layoutTabsView = layoutTabsView;
    this.layoutTop = layoutTop;
    this.layoutUser1 = layoutUser1;
    this.layoutUser2 = layoutUser2;
    this.layoutUser3 = layoutUser3;
    this.playerView = playerView;
    this.recyclerViewFest = recyclerViewFest;
    this.scrollViewNoData = scrollViewNoData;
    this.textViewAnimName = textViewAnimName;
    this.textViewBeansCount1 = textViewBeansCount1;
    this.textViewBeansCount2 = textViewBeansCount2;
    this.textViewBeansCount3 = textViewBeansCount3;
    this.textViewDay = textViewDay;
    this.textViewFilter = textViewFilter;
    this.textViewGifters = textViewGifters;
    this.textViewHeader = textViewHeader;
    this.textViewHost = textViewHost;
    this.textViewInfo = textViewInfo;
    this.textViewNoDataSubTitle = textViewNoDataSubTitle;
    this.textViewNoDataTitle = textViewNoDataTitle;
    this.textViewTitle = textViewTitle;
    this.textViewUserName1 = textViewUserName1;
    this.textViewUserName2 = textViewUserName2;
    this.textViewUserName3 = textViewUserName3;
    this.textViewVotes = textViewVotes;
    this.viewForNoData = viewForNoData;
    this.viewGifters = viewGifters;
    this.viewHost = viewHost;
    this.viewVotes = viewVotes;
  }

  /**
   * Returns the root passed to bind, narrowed to RelativeLayout; the cast in bind guarantees that
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout parameters are not generated
   * for any particular container.
   */
  @NonNull
  public static ActivityWooTvFestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds; bind fails with an exception if
   * any listed view is missing.
   */
  @NonNull
  public static ActivityWooTvFestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // the parent without adding the view, so both code paths bind the same detached tree before
    // any attach.
    View root = inflater.inflate(R.layout.activity_woo_tv_fest, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional addView means a failure in bind leaves the view already attached
    // to parent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in the order the fields are declared and passes
   * them to the constructor; the first absent ID ends the search and becomes the reported error.
   */
  @NonNull
  public static ActivityWooTvFestBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first required view that is missing.
    int id;
    // Falling off the end of this block is impossible on success because it returns from inside;
    // only a break reaches the code after it.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID of the
      // view that was not found.
      id = R.id.imageViewBack;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment; a view
      // of another type under this ID throws ClassCastException here rather than giving null.
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewBeans1;
      ImageView imageViewBeans1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBeans1 == null) {
        break missingId;
      }

      id = R.id.imageViewBeans2;
      ImageView imageViewBeans2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBeans2 == null) {
        break missingId;
      }

      id = R.id.imageViewBeans3;
      ImageView imageViewBeans3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBeans3 == null) {
        break missingId;
      }

      id = R.id.imageViewInfo1;
      ImageView imageViewInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo1 == null) {
        break missingId;
      }

      id = R.id.imageViewInfo2;
      ImageView imageViewInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo2 == null) {
        break missingId;
      }

      id = R.id.imageViewInfo3;
      ImageView imageViewInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo3 == null) {
        break missingId;
      }

      id = R.id.imageViewNoData;
      ImageView imageViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoData == null) {
        break missingId;
      }

      id = R.id.imageViewProfile1;
      ImageView imageViewProfile1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile1 == null) {
        break missingId;
      }

      id = R.id.imageViewProfile2;
      ImageView imageViewProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile2 == null) {
        break missingId;
      }

      id = R.id.imageViewProfile3;
      ImageView imageViewProfile3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile3 == null) {
        break missingId;
      }

      id = R.id.layout123;
      LinearLayout layout123 = ViewBindings.findChildViewById(rootView, id);
      if (layout123 == null) {
        break missingId;
      }

      id = R.id.layoutBeans1;
      LinearLayout layoutBeans1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeans1 == null) {
        break missingId;
      }

      id = R.id.layoutBeans2;
      LinearLayout layoutBeans2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeans2 == null) {
        break missingId;
      }

      id = R.id.layoutBeans3;
      LinearLayout layoutBeans3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeans3 == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layoutGiftAnim;
      RelativeLayout layoutGiftAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftAnim == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed to a nested binding rather than stored
      // directly.
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // ItemLoaderBinding.bind checks the loader's own views and may throw before the remaining
      // IDs of this layout are checked.
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      // The root needs no lookup; the cast throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutTabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.layoutTabsView;
      LinearLayout layoutTabsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabsView == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutUser1;
      RelativeLayout layoutUser1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser1 == null) {
        break missingId;
      }

      id = R.id.layoutUser2;
      RelativeLayout layoutUser2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser2 == null) {
        break missingId;
      }

      id = R.id.layoutUser3;
      RelativeLayout layoutUser3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser3 == null) {
        break missingId;
      }

      // The AnimView type is checked by the generic cast at this assignment, like every other
      // lookup.
      id = R.id.playerView;
      AnimView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewFest;
      RecyclerView recyclerViewFest = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFest == null) {
        break missingId;
      }

      id = R.id.scrollViewNoData;
      ScrollView scrollViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewNoData == null) {
        break missingId;
      }

      id = R.id.textViewAnimName;
      TextView textViewAnimName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnimName == null) {
        break missingId;
      }

      id = R.id.textViewBeansCount1;
      TextView textViewBeansCount1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeansCount1 == null) {
        break missingId;
      }

      id = R.id.textViewBeansCount2;
      TextView textViewBeansCount2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeansCount2 == null) {
        break missingId;
      }

      id = R.id.textViewBeansCount3;
      TextView textViewBeansCount3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeansCount3 == null) {
        break missingId;
      }

      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewFilter;
      TextView textViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilter == null) {
        break missingId;
      }

      id = R.id.textViewGifters;
      TextView textViewGifters = ViewBindings.findChildViewById(rootView, id);
      if (textViewGifters == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewHost;
      TextView textViewHost = ViewBindings.findChildViewById(rootView, id);
      if (textViewHost == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewNoDataSubTitle;
      TextView textViewNoDataSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoDataSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewNoDataTitle;
      TextView textViewNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoDataTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUserName1;
      TextView textViewUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName1 == null) {
        break missingId;
      }

      id = R.id.textViewUserName2;
      TextView textViewUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName2 == null) {
        break missingId;
      }

      id = R.id.textViewUserName3;
      TextView textViewUserName3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName3 == null) {
        break missingId;
      }

      id = R.id.textViewVotes;
      TextView textViewVotes = ViewBindings.findChildViewById(rootView, id);
      if (textViewVotes == null) {
        break missingId;
      }

      // Assigned as a plain View, so any view type under this ID is accepted.
      id = R.id.viewForNoData;
      View viewForNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewForNoData == null) {
        break missingId;
      }

      id = R.id.viewGifters;
      TextView viewGifters = ViewBindings.findChildViewById(rootView, id);
      if (viewGifters == null) {
        break missingId;
      }

      id = R.id.viewHost;
      TextView viewHost = ViewBindings.findChildViewById(rootView, id);
      if (viewHost == null) {
        break missingId;
      }

      id = R.id.viewVotes;
      TextView viewVotes = ViewBindings.findChildViewById(rootView, id);
      if (viewVotes == null) {
        break missingId;
      }

      // The same rootView is cast again for the private root field, so rootView and layoutRoot end
      // up as one object.
      return new ActivityWooTvFestBinding((RelativeLayout) rootView, imageViewBack, imageViewBeans1,
          imageViewBeans2, imageViewBeans3, imageViewInfo1, imageViewInfo2, imageViewInfo3,
          imageViewNoData, imageViewProfile1, imageViewProfile2, imageViewProfile3, layout123,
          layoutBeans1, layoutBeans2, layoutBeans3, layoutContent, layoutFilter, layoutGiftAnim,
          layoutInfo, binding_layoutLoader, layoutRoot, layoutTabs, layoutTabsView, layoutTop,
          layoutUser1, layoutUser2, layoutUser3, playerView, recyclerViewFest, scrollViewNoData,
          textViewAnimName, textViewBeansCount1, textViewBeansCount2, textViewBeansCount3,
          textViewDay, textViewFilter, textViewGifters, textViewHeader, textViewHost, textViewInfo,
          textViewNoDataSubTitle, textViewNoDataTitle, textViewTitle, textViewUserName1,
          textViewUserName2, textViewUserName3, textViewVotes, viewForNoData, viewGifters, viewHost,
          viewVotes);
    }
    // Reached only through a break, with id holding the missing view's ID; for example, if
    // textViewDay were absent, getResourceName gives a name of the form package:id/textViewDay and
    // that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, and the message names only the first
    // absent ID even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
