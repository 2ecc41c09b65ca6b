/*
 * Binds R.layout.activity_home. inflate builds the tree detached from any parent, adds it to
 * parent when asked, and passes the root to bind. bind finds each id in field order and builds the
 * binding only when all six lookups succeed. The first missing id ends the search with a
 * NullPointerException naming it, so the layout and this class must keep the same ids.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

/**
 * Holds the bottom navigation icons and the loader of R.layout.activity_home. The fragment
 * container is reached through the fragment manager by its id, not through this binding.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * getRoot() returns this. bind fills it by casting, so the layout's root element has to remain a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewHome;

  @NonNull
  public final ImageView imageViewLeaderBoard;

  @NonNull
  public final ImageView imageViewLive;

  @NonNull
  public final ImageView imageViewMe;

  @NonNull
  public final ImageView imageViewWallet;

  /**
   * Wraps the included loader view in its own binding; callers reach the loader's views through
   * it, not through a raw View.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewHome,
      @NonNull ImageView imageViewLeaderBoard, @NonNull ImageView imageViewLive,
      @NonNull ImageView imageViewMe, @NonNull ImageView imageViewWallet,
      @NonNull ItemLoaderBinding layoutLoader) {
    this.rootView = rootView;
    this.imageViewHome = imageViewHome;
    this.imageViewLeaderBoard = imageViewLeaderBoard;
    this.imageViewLive = imageViewLive;
    this.imageViewMe = imageViewMe;
    this.imageViewWallet = imageViewWallet;
    this.layoutLoader = layoutLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for LayoutParams only. The root is added by hand afterwards, so the returned
   * binding always wraps the layout root, never parent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The order here sets which id the error names. For example, if imageViewLive and
      // imageViewWallet are both absent, the message names imageViewLive.
      id = R.id.imageViewHome;
      ImageView imageViewHome = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHome == null) {
        break missingId;
      }

      id = R.id.imageViewLeaderBoard;
      ImageView imageViewLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeaderBoard == null) {
        break missingId;
      }

      id = R.id.imageViewLive;
      ImageView imageViewLive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLive == null) {
        break missingId;
      }

      id = R.id.imageViewMe;
      ImageView imageViewMe = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMe == null) {
        break missingId;
      }

      id = R.id.imageViewWallet;
      ImageView imageViewWallet = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWallet == null) {
        break missingId;
      }

      // The included loader is found as a plain View and handed to ItemLoaderBinding.bind.
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // Errors from ItemLoaderBinding.bind are not caught here, so they surface as they are rather
      // than as a missing-id message.
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      // Reached only when every lookup found its view; a root of another type fails this cast with
      // ClassCastException.
      return new ActivityHomeBinding((RelativeLayout) rootView, imageViewHome,
          imageViewLeaderBoard, imageViewLive, imageViewMe, imageViewWallet, binding_layoutLoader);
    }
    // The name comes out in package:id/name form, which identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
