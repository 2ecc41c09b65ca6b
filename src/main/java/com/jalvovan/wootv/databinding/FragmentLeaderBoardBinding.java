/*
 * Holds typed references to the views of the leaderboard fragment layout, so callers reach them
 * through fields instead of repeated lookups. An instance comes from inflate, which builds the
 * view tree from R.layout.fragment_leader_board, or from bind, which takes a tree that already
 * exists; both inflate overloads end in bind. bind looks up each child by its resource id and
 * throws a NullPointerException naming the first id it cannot find; otherwise it passes every view
 * to the private constructor. Every field is final and set once, so the binding always points at
 * the views found when bind ran.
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

import com.jalvovan.wootv.R;

/**
 * Every public field is non-null after construction, because the only path to the constructor runs
 * through bind's null checks.
 */
public final class FragmentLeaderBoardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the view it receives to RelativeLayout,
   * so the layout's root must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Views whose names end in 1, 2 or 3 form parallel sets: beans image, profile image, beans
   * count, user name and container share a suffix, so code that fills one numbered set should use
   * the fields with the same number.
   */
  @NonNull
  public final ImageView imageViewBeans1;

  @NonNull
  public final ImageView imageViewBeans2;

  @NonNull
  public final ImageView imageViewBeans3;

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
  public final LinearLayout layoutFilter;

  /**
   * Holds a nested binding rather than a view; reach the loader's own views through its fields,
   * and its top view through its getRoot.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  /**
   * A child found by id inside the tree, not the same object as rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final RelativeLayout layoutUser1;

  @NonNull
  public final RelativeLayout layoutUser2;

  @NonNull
  public final RelativeLayout layoutUser3;

  @NonNull
  public final RecyclerView recyclerViewLeaderBoard;

  @NonNull
  public final ScrollView scrollViewNoData;

  @NonNull
  public final TextView textViewBeansCount1;

  @NonNull
  public final TextView textViewBeansCount2;

  @NonNull
  public final TextView textViewBeansCount3;

  @NonNull
  public final TextView textViewFilter;

  @NonNull
  public final TextView textViewGifter;

  @NonNull
  public final TextView textViewHost;

  @NonNull
  public final TextView textViewNoDataSubTitle;

  @NonNull
  public final TextView textViewNoDataTitle;

  @NonNull
  public final TextView textViewTabTitle;

  @NonNull
  public final TextView textViewUserName1;

  @NonNull
  public final TextView textViewUserName2;

  @NonNull
  public final TextView textViewUserName3;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewForNoData;

  /**
   * Despite the view prefix, this and viewHost are TextViews, so their text can be set directly.
   */
  @NonNull
  public final TextView viewGifter;

  @NonNull
  public final TextView viewHost;

  /**
   * Private, so bind is the only way to build an instance; its arguments arrive in the same order
   * as the fields.
   */
  private FragmentLeaderBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBeans1, @NonNull ImageView imageViewBeans2,
      @NonNull ImageView imageViewBeans3, @NonNull ImageView imageViewNoData,
      @NonNull ImageView imageViewProfile1, @NonNull ImageView imageViewProfile2,
      @NonNull ImageView imageViewProfile3, @NonNull LinearLayout layout123,
      @NonNull LinearLayout layoutFilter, @NonNull ItemLoaderBinding layoutLoader,
      @NonNull RelativeLayout layoutRoot, @NonNull LinearLayout layoutTabs,
      @NonNull RelativeLayout layoutUser1, @NonNull RelativeLayout layoutUser2,
      @NonNull RelativeLayout layoutUser3, @NonNull RecyclerView recyclerViewLeaderBoard,
      @NonNull ScrollView scrollViewNoData, @NonNull TextView textViewBeansCount1,
      @NonNull TextView textViewBeansCount2, @NonNull TextView textViewBeansCount3,
      @NonNull TextView textViewFilter, @NonNull TextView textViewGifter,
      @NonNull TextView textViewHost, @NonNull TextView textViewNoDataSubTitle,
      @NonNull TextView textViewNoDataTitle, @NonNull TextView textViewTabTitle,
      @NonNull TextView textViewUserName1, @NonNull TextView textViewUserName2,
      @NonNull TextView textViewUserName3, @NonNull View viewForNoData,
      @NonNull TextView viewGifter, @NonNull TextView viewHost) {
    this.rootView = rootView;
    this.imageViewBeans1 = imageViewBeans1;
    this.imageViewBeans2 = imageViewBeans2;
    this.imageViewBeans3 = imageViewBeans3;
    this.imageViewNoData = imageViewNoData;
    this.imageViewProfile1 = imageViewProfile1;
    this.imageViewProfile2 = imageViewProfile2;
    this.imageViewProfile3 = imageViewProfile3;
    this.layout123 = layout123;
    this.layoutFilter = layoutFilter;
    this.layoutLoader = layoutLoader;
    this.layoutRoot = layoutRoot;
    this.layoutTabs = layoutTabs;
    this.layoutUser1 = layoutUser1;
    this.layoutUser2 = layoutUser2;
    this.layoutUser3 = layoutUser3;
    this.recyclerViewLeaderBoard = recyclerViewLeaderBoard;
    this.scrollViewNoData = scrollViewNoData;
    this.textViewBeansCount1 = textViewBeansCount1;
    this.textViewBeansCount2 = textViewBeansCount2;
    this.textViewBeansCount3 = textViewBeansCount3;
    this.textViewFilter = textViewFilter;
    this.textViewGifter = textViewGifter;
    this.textViewHost = textViewHost;
    this.textViewNoDataSubTitle = textViewNoDataSubTitle;
    this.textViewNoDataTitle = textViewNoDataTitle;
    this.textViewTabTitle = textViewTabTitle;
    this.textViewUserName1 = textViewUserName1;
    this.textViewUserName2 = textViewUserName2;
    this.textViewUserName3 = textViewUserName3;
    this.viewForNoData = viewForNoData;
    this.viewGifter = viewGifter;
    this.viewHost = viewHost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view handed to bind. For an instance made by inflate, that view is attached to
    // the parent only when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout parameters
    // against; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always turned off here even when a parent is given: the parent still supplies
    // layout parameters, and the view is then added explicitly below.
    View root = inflater.inflate(R.layout.fragment_leader_board, parent, false);
    // Passing attachToParent as true with a null parent reaches addView on null and throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderBoardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed and the error
    // below can name it.
    int id;
    // A labeled block. Any break skips the return at its end and falls through to the exception,
    // so the method either returns a complete binding or throws.
    missingId: {
      id = R.id.imageViewBeans1;
      // findChildViewById searches the descendants of rootView for the id. Lookups run in a fixed
      // order, so when several views are missing, only the first one in this sequence is reported.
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

      id = R.id.layoutFilter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      // Fetched as a plain View and wrapped only after the null check, so ItemLoaderBinding.bind
      // never receives null.
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so its work is done even if a
      // later id turns out to be missing.
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      id = R.id.layoutRoot;
      RelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layoutTabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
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

      id = R.id.recyclerViewLeaderBoard;
      // Only the view itself is found here; the adapter and layout manager still have to be set by
      // the caller.
      RecyclerView recyclerViewLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeaderBoard == null) {
        break missingId;
      }

      id = R.id.scrollViewNoData;
      ScrollView scrollViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewNoData == null) {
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

      id = R.id.textViewFilter;
      TextView textViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilter == null) {
        break missingId;
      }

      id = R.id.textViewGifter;
      TextView textViewGifter = ViewBindings.findChildViewById(rootView, id);
      if (textViewGifter == null) {
        break missingId;
      }

      id = R.id.textViewHost;
      TextView textViewHost = ViewBindings.findChildViewById(rootView, id);
      if (textViewHost == null) {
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

      id = R.id.textViewTabTitle;
      TextView textViewTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTabTitle == null) {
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

      id = R.id.viewForNoData;
      // No cast to a narrower type is needed, since the field and constructor parameter are both
      // View.
      View viewForNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewForNoData == null) {
        break missingId;
      }

      id = R.id.viewGifter;
      TextView viewGifter = ViewBindings.findChildViewById(rootView, id);
      if (viewGifter == null) {
        break missingId;
      }

      id = R.id.viewHost;
      TextView viewHost = ViewBindings.findChildViewById(rootView, id);
      if (viewHost == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup has succeeded. A root of any
      // other type throws ClassCastException here rather than the missing-id error.
      return new FragmentLeaderBoardBinding((RelativeLayout) rootView, imageViewBeans1,
          imageViewBeans2, imageViewBeans3, imageViewNoData, imageViewProfile1, imageViewProfile2,
          imageViewProfile3, layout123, layoutFilter, binding_layoutLoader, layoutRoot, layoutTabs,
          layoutUser1, layoutUser2, layoutUser3, recyclerViewLeaderBoard, scrollViewNoData,
          textViewBeansCount1, textViewBeansCount2, textViewBeansCount3, textViewFilter,
          textViewGifter, textViewHost, textViewNoDataSubTitle, textViewNoDataTitle, textViewTabTitle,
          textViewUserName1, textViewUserName2, textViewUserName3, viewForNoData, viewGifter,
          viewHost);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if layoutTabs
    // were missing, id would hold R.id.layoutTabs and the message would end with that id's full
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so a layout that lacks a
    // required view fails at bind time and not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
