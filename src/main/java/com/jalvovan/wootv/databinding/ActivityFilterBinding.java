/*
 * Binds the filter screen's layout to typed fields: a search box, a tag list, two chip groups, a
 * clear-all label and an apply button. inflate builds the tree from R.layout.activity_filter, adds
 * it to a parent only when asked, and passes it to bind. bind looks up the twelve child views by
 * id and throws on the first one that is missing. The returned binding keeps fixed references to
 * them all, and getRoot gives the RelativeLayout root.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.jalvovan.wootv.R;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonApplyFilter;

  /**
   * This field and chipGroupSelected are separate ChipGroups with distinct ids. bind checks
   * chipGroupResult first, so if both are missing the error names chipGroupResult.
   */
  @NonNull
  public final ChipGroup chipGroupResult;

  @NonNull
  public final ChipGroup chipGroupSelected;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewSearch;

  /**
   * The only LinearLayout among the bound children. Because findChildViewById's result is cast on
   * assignment, changing this view's class in the layout makes bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final TextView textViewClearAll;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores each argument unchecked. It is private, so bind is the only way to obtain an instance
   * with all twelve views present.
   */
  private ActivityFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonApplyFilter, @NonNull ChipGroup chipGroupResult,
      @NonNull ChipGroup chipGroupSelected, @NonNull EditText editTextSearch,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewSearch,
      @NonNull LinearLayout layoutResult, @NonNull RelativeLayout layoutSearch,
      @NonNull RelativeLayout layoutTop, @NonNull RecyclerView recyclerViewTags,
      @NonNull TextView textViewClearAll, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonApplyFilter = buttonApplyFilter;
    this.chipGroupResult = chipGroupResult;
    this.chipGroupSelected = chipGroupSelected;
    this.editTextSearch = editTextSearch;
    this.imageViewBack = imageViewBack;
    this.imageViewSearch = imageViewSearch;
    this.layoutResult = layoutResult;
    this.layoutSearch = layoutSearch;
    this.layoutTop = layoutTop;
    this.recyclerViewTags = recyclerViewTags;
    this.textViewClearAll = textViewClearAll;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so the view passed to bind is the layout's
   * own root even when a parent is given. When attachToParent is true, parent must be non-null for
   * the addView call below.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order. For example, if R.id.layoutSearch is missing, the first seven
   * views are found, id is left at R.id.layoutSearch, and layoutTop, recyclerViewTags and both
   * text views are never searched.
   */
  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.buttonApplyFilter;
      Button buttonApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyFilter == null) {
        break missingId;
      }

      id = R.id.chipGroupResult;
      ChipGroup chipGroupResult = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupResult == null) {
        break missingId;
      }

      id = R.id.chipGroupSelected;
      ChipGroup chipGroupSelected = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSelected == null) {
        break missingId;
      }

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

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recyclerViewTags;
      RecyclerView recyclerViewTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTags == null) {
        break missingId;
      }

      id = R.id.textViewClearAll;
      TextView textViewClearAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearAll == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Every argument is non-null here. The root cast fails with ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityFilterBinding((RelativeLayout) rootView, buttonApplyFilter,
          chipGroupResult, chipGroupSelected, editTextSearch, imageViewBack, imageViewSearch,
          layoutResult, layoutSearch, layoutTop, recyclerViewTags, textViewClearAll, textViewTitle);
    }
    // The resource name gives the message a readable id such as one ending in id/layoutSearch,
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
