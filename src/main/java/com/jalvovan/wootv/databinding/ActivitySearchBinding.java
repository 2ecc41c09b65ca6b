/*
 * Gives typed, non-null access to the views of the activity_search layout. inflate builds the tree
 * from that resource and passes the root to bind. bind finds each required view under the root,
 * wraps the included loader in an ItemLoaderBinding, and only then calls the private constructor.
 * The first absent view ends the search with a NullPointerException carrying its resource name.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

/**
 * All fields are final and set by the private constructor, which only bind calls after its checks,
 * so every view field of a live instance is non-null.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewBlank;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final LinearLayout layoutBlank;

  @NonNull
  public final RelativeLayout layoutData;

  /**
   * Binding of the included loader layout, not a view; the loader's own views are reached through
   * this object.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  /**
   * Same object as rootView, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final TextView textViewBlankSubTitle;

  @NonNull
  public final TextView textViewBlankTitle;

  @NonNull
  public final TextView textViewClearAll;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextSearch, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewBlank, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewSearch, @NonNull LinearLayout layoutBlank,
      @NonNull RelativeLayout layoutData, @NonNull ItemLoaderBinding layoutLoader,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout layoutTitle,
      @NonNull RelativeLayout layoutTop, @NonNull RecyclerView recyclerViewSearch,
      @NonNull TextView textViewBlankSubTitle, @NonNull TextView textViewBlankTitle,
      @NonNull TextView textViewClearAll) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewBack = imageViewBack;
    this.imageViewBlank = imageViewBlank;
    this.imageViewClose = imageViewClose;
    this.imageViewSearch = imageViewSearch;
    this.layoutBlank = layoutBlank;
    this.layoutData = layoutData;
    this.layoutLoader = layoutLoader;
    this.layoutRoot = layoutRoot;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.recyclerViewSearch = recyclerViewSearch;
    this.textViewBlankSubTitle = textViewBlankSubTitle;
    this.textViewBlankTitle = textViewBlankTitle;
    this.textViewClearAll = textViewClearAll;
  }

  /**
   * Returns the stored root typed as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build fitting layout parameters and gets false for
    // attaching, so the inflated root, not the parent, is what gets bound; attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first missing one wins: a layout lacking both
   * imageViewBack and textViewClearAll reports imageViewBack. If rootView is not a ViewGroup,
   * findChildViewById finds nothing and the first check already fails on editTextSearch.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the failing lookup's ID is still set when the break
    // lands after the block.
    int id;
    missingId: {
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewBlank;
      ImageView imageViewBlank = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlank == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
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

      id = R.id.layoutData;
      RelativeLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      // Found as a plain View because the element is an included layout, then handed to
      // ItemLoaderBinding.bind to map that layout's own children.
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      // The root is itself the layoutRoot element, which the child search would not return; the
      // cast throws ClassCastException when the root is not a RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearch;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.textViewBlankSubTitle;
      TextView textViewBlankSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlankSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewBlankTitle;
      TextView textViewBlankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlankTitle == null) {
        break missingId;
      }

      id = R.id.textViewClearAll;
      TextView textViewClearAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearAll == null) {
        break missingId;
      }

      // Reached only after every check has passed; the repeated cast makes rootView and layoutRoot
      // the same object.
      return new ActivitySearchBinding((RelativeLayout) rootView, editTextSearch, imageViewBack,
          imageViewBlank, imageViewClose, imageViewSearch, layoutBlank, layoutData,
          binding_layoutLoader, layoutRoot, layoutTitle, layoutTop, recyclerViewSearch,
          textViewBlankSubTitle, textViewBlankTitle, textViewClearAll);
    }
    // Only reached through a break. The resource name, such as com.jalvovan.wootv:id/layoutTop,
    // points at the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
