/*
 * Connects the views of the following-list screen's layout to typed fields, so the screen can use
 * them without looking each one up by id. Both inflate overloads end in bind, which searches the
 * root for every field in one fixed order and stops at the first view it cannot find. The fields
 * are final and set once by the private constructor, so a binding always holds all of its views or
 * is never created. The two extra screens, a search bar and a blank state with image and texts,
 * are reached only through these fields.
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
 * Holds the id-bearing views of R.layout.activity_following. layoutRoot and getRoot() return the
 * same RelativeLayout. layoutLoader holds an ItemLoaderBinding that wraps the found view, not the
 * raw view itself.
 */
public final class ActivityFollowingBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; a root of another type fails that cast with a
   * ClassCastException.
   */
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
  public final LinearLayout layoutBlank;

  @NonNull
  public final ItemLoaderBinding layoutLoader;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerViewFollowers;

  @NonNull
  public final TextView textViewBlankDes;

  @NonNull
  public final TextView textViewBlankTitle;

  /**
   * Private: bind is the only caller, and it passes a non-null view for every argument.
   */
  private ActivityFollowingBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextSearch, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewBlank, @NonNull ImageView imageViewClose,
      @NonNull LinearLayout layoutBlank, @NonNull ItemLoaderBinding layoutLoader,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout layoutSearch,
      @NonNull RecyclerView recyclerViewFollowers, @NonNull TextView textViewBlankDes,
      @NonNull TextView textViewBlankTitle) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewBack = imageViewBack;
    this.imageViewBlank = imageViewBlank;
    this.imageViewClose = imageViewClose;
    this.layoutBlank = layoutBlank;
    this.layoutLoader = layoutLoader;
    this.layoutRoot = layoutRoot;
    this.layoutSearch = layoutSearch;
    this.recyclerViewFollowers = recyclerViewFollowers;
    this.textViewBlankDes = textViewBlankDes;
    this.textViewBlankTitle = textViewBlankTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached anywhere, so the caller must add getRoot() to a
    // window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand. A caller passing attachToParent
    // true must also pass a non-null parent, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path to a binding ends here, so inflated and existing views are checked the same way.
    return bind(root);
  }

  @NonNull
  public static ActivityFollowingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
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

      id = R.id.layoutBlank;
      LinearLayout layoutBlank = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlank == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // The loader's child views are reached through its own binding, not through fields of this
      // class.
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      // The root itself serves as layoutRoot, so there is no lookup or id check here. The cast
      // runs before the later lookups, so a wrong root type fails before any later missing id is
      // reported.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutSearch;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.recyclerViewFollowers;
      RecyclerView recyclerViewFollowers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFollowers == null) {
        break missingId;
      }

      id = R.id.textViewBlankDes;
      TextView textViewBlankDes = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlankDes == null) {
        break missingId;
      }

      id = R.id.textViewBlankTitle;
      TextView textViewBlankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlankTitle == null) {
        break missingId;
      }

      return new ActivityFollowingBinding((RelativeLayout) rootView, editTextSearch, imageViewBack,
          imageViewBlank, imageViewClose, layoutBlank, binding_layoutLoader, layoutRoot,
          layoutSearch, recyclerViewFollowers, textViewBlankDes, textViewBlankTitle);
    }
    // Only the first missing view in lookup order is named. For example, if layoutSearch and
    // textViewBlankTitle are both absent, the message names layoutSearch, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers can rely on the @NonNull result and fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
