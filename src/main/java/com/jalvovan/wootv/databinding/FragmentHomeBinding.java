/*
 * Exposes the views of the fragment_home layout as typed fields: header, search and filter
 * controls, a banner pager with a tab strip, category and host lists, a nested scroll view,
 * blank-state and reset-filter views, and an included loader layout. inflate produces the view
 * tree and bind collects twenty-one required descendants by id, wrapping the included loader in
 * its own ItemLoaderBinding and casting the root for layoutMain. The first id that cannot be found
 * stops bind with a NullPointerException naming that id, so no partly filled binding is returned.
 * rootView and layoutMain refer to the same RelativeLayout.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalvovan.wootv.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bannerSlider, bannerTabLayout and viewPagerBanner are found independently by id; bind checks
   * only that each exists somewhere below the root, not how they are nested.
   */
  @NonNull
  public final FrameLayout bannerSlider;

  @NonNull
  public final TabLayout bannerTabLayout;

  @NonNull
  public final ImageView imageViewBlankImage;

  @NonNull
  public final ImageView imageViewFilter;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final LinearLayout layoutBlank;

  @NonNull
  public final RelativeLayout layoutFilter;

  @NonNull
  public final RelativeLayout layoutHeader;

  /**
   * Unlike the other fields this is a binding, not a view: the included layout found under
   * R.id.layoutLoader is passed to ItemLoaderBinding.bind, and its views are reached through this
   * object.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final LinearLayout layoutResetFilter;

  /**
   * Found by id below the root, so it is a different view from rootView and layoutMain.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutWooTvFest;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RecyclerView recyclerViewHost;

  @NonNull
  public final TextView textViewFilter;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewResetFilter;

  @NonNull
  public final TextView textViewTabTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ViewPager2 viewPagerBanner;

  /**
   * Private; bind passes the views in field order, with binding_layoutLoader in place of the raw
   * loader view.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bannerSlider,
      @NonNull TabLayout bannerTabLayout, @NonNull ImageView imageViewBlankImage,
      @NonNull ImageView imageViewFilter, @NonNull ImageView imageViewSearch,
      @NonNull LinearLayout layoutBlank, @NonNull RelativeLayout layoutFilter,
      @NonNull RelativeLayout layoutHeader, @NonNull ItemLoaderBinding layoutLoader,
      @NonNull RelativeLayout layoutMain, @NonNull LinearLayout layoutResetFilter,
      @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutWooTvFest,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerViewCategory,
      @NonNull RecyclerView recyclerViewHost, @NonNull TextView textViewFilter,
      @NonNull TextView textViewHeader, @NonNull TextView textViewResetFilter,
      @NonNull TextView textViewTabTitle, @NonNull TextView textViewTitle,
      @NonNull ViewPager2 viewPagerBanner) {
    this.rootView = rootView;
    this.bannerSlider = bannerSlider;
    this.bannerTabLayout = bannerTabLayout;
    this.imageViewBlankImage = imageViewBlankImage;
    this.imageViewFilter = imageViewFilter;
    this.imageViewSearch = imageViewSearch;
    this.layoutBlank = layoutBlank;
    this.layoutFilter = layoutFilter;
    this.layoutHeader = layoutHeader;
    this.layoutLoader = layoutLoader;
    this.layoutMain = layoutMain;
    this.layoutResetFilter = layoutResetFilter;
    this.layoutRoot = layoutRoot;
    this.layoutWooTvFest = layoutWooTvFest;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewCategory = recyclerViewCategory;
    this.recyclerViewHost = recyclerViewHost;
    this.textViewFilter = textViewFilter;
    this.textViewHeader = textViewHeader;
    this.textViewResetFilter = textViewResetFilter;
    this.textViewTabTitle = textViewTabTitle;
    this.textViewTitle = textViewTitle;
    this.viewPagerBanner = viewPagerBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so root is the layout's own RelativeLayout; when attachToParent
    // is true it is added to parent afterwards, and bind reads from root either way.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, so with several views missing the
      // exception names the earliest in that order, for example bannerSlider rather than
      // viewPagerBanner.
      id = R.id.bannerSlider;
      FrameLayout bannerSlider = ViewBindings.findChildViewById(rootView, id);
      if (bannerSlider == null) {
        break missingId;
      }

      id = R.id.bannerTabLayout;
      TabLayout bannerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerTabLayout == null) {
        break missingId;
      }

      id = R.id.imageViewBlankImage;
      ImageView imageViewBlankImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlankImage == null) {
        break missingId;
      }

      id = R.id.imageViewFilter;
      ImageView imageViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilter == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.layoutBlank;
      LinearLayout layoutBlank = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlank == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      RelativeLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      // Typed as a plain View because only the included layout's root is needed here; its own
      // children are resolved by ItemLoaderBinding.bind on the next step.
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything ItemLoaderBinding.bind throws for the
      // loader surfaces ahead of later missing ids such as layoutRoot.
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      // The cast sits between the loader and reset-filter lookups, so a root that is not a
      // RelativeLayout raises ClassCastException only after the first nine views were found.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      id = R.id.layoutResetFilter;
      LinearLayout layoutResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutResetFilter == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layoutWooTvFest;
      LinearLayout layoutWooTvFest = ViewBindings.findChildViewById(rootView, id);
      if (layoutWooTvFest == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategory;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.recyclerViewHost;
      RecyclerView recyclerViewHost = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHost == null) {
        break missingId;
      }

      id = R.id.textViewFilter;
      TextView textViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilter == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewResetFilter;
      TextView textViewResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewResetFilter == null) {
        break missingId;
      }

      id = R.id.textViewTabTitle;
      TextView textViewTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTabTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerBanner;
      // Last required lookup; reaching the return below means all twenty-one descendants were
      // found.
      ViewPager2 viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      // rootView is cast again to RelativeLayout for the first argument, the same object already
      // held as layoutMain.
      return new FragmentHomeBinding((RelativeLayout) rootView, bannerSlider, bannerTabLayout,
          imageViewBlankImage, imageViewFilter, imageViewSearch, layoutBlank, layoutFilter,
          layoutHeader, binding_layoutLoader, layoutMain, layoutResetFilter, layoutRoot,
          layoutWooTvFest, nestedScrollView, recyclerViewCategory, recyclerViewHost,
          textViewFilter, textViewHeader, textViewResetFilter, textViewTabTitle, textViewTitle,
          viewPagerBanner);
    }
    // Only reached through a break, so id is the last one assigned; for a missing recyclerViewHost
    // the message ends in id/recyclerViewHost. getResourceName throws Resources.NotFoundException
    // if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
