/*
 * Binds R.layout.activity_history to typed fields. inflate builds the view tree without attaching
 * it, adds it to parent on request, and hands the root to bind. bind looks up each id-bearing
 * child under that root and passes all of them to the private constructor. A missing id stops the
 * lookups and throws a NullPointerException naming that id, so a layout edit that drops or renames
 * an id fails at bind time rather than later, when a field is used. The included loader is kept as
 * its own ItemLoaderBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

/**
 * Holds the id-bearing views of R.layout.activity_history. viewGems and viewBeans are the tab
 * underlines; they sit in a LinearLayout, whose LayoutParams the screen changes.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot(). bind casts it to RelativeLayout, so the
   * layout's root element must stay that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewBlank;

  @NonNull
  public final LinearLayout layoutBlank;

  /**
   * A binding over the included loader view, not the view itself; the loader's own views are
   * reached through this binding.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final TextView textViewTab1;

  @NonNull
  public final TextView textViewTab2;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed only as View, so any view class the layout uses under this id satisfies the lookup
   * without a narrower cast.
   */
  @NonNull
  public final View viewBeans;

  @NonNull
  public final View viewGems;

  /**
   * Private, so the only way to get an instance is through bind, which passes only lookups that
   * came back non-null.
   */
  private ActivityHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewBlank,
      @NonNull LinearLayout layoutBlank, @NonNull ItemLoaderBinding layoutLoader,
      @NonNull RecyclerView recyclerViewHistory, @NonNull TextView textViewTab1,
      @NonNull TextView textViewTab2, @NonNull TextView textViewTitle, @NonNull View viewBeans,
      @NonNull View viewGems) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewBlank = imageViewBlank;
    this.layoutBlank = layoutBlank;
    this.layoutLoader = layoutLoader;
    this.recyclerViewHistory = recyclerViewHistory;
    this.textViewTab1 = textViewTab1;
    this.textViewTab2 = textViewTab2;
    this.textViewTitle = textViewTitle;
    this.viewBeans = viewBeans;
    this.viewGems = viewGems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes cannot be resolved against a parent;
   * this suits setContentView, which supplies its own container.
   */
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. That way root
    // is the layout's own root, which bind needs, rather than parent, and parent still supplies
    // the LayoutParams.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Lookups run in field order. For example, if both imageViewBlank and viewGems are missing,
      // the exception names imageViewBlank, because it is reached first.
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

      id = R.id.layoutBlank;
      LinearLayout layoutBlank = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlank == null) {
        break missingId;
      }

      // The included loader is found as a plain View and handed to ItemLoaderBinding.bind.
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // Any exception thrown by ItemLoaderBinding.bind propagates as it is and is not turned into
      // the missing-id message below.
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      id = R.id.recyclerViewHistory;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.textViewTab1;
      TextView textViewTab1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTab1 == null) {
        break missingId;
      }

      id = R.id.textViewTab2;
      TextView textViewTab2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTab2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewBeans;
      View viewBeans = ViewBindings.findChildViewById(rootView, id);
      if (viewBeans == null) {
        break missingId;
      }

      id = R.id.viewGems;
      View viewGems = ViewBindings.findChildViewById(rootView, id);
      if (viewGems == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityHistoryBinding((RelativeLayout) rootView, imageViewBack, imageViewBlank,
          layoutBlank, binding_layoutLoader, recyclerViewHistory, textViewTab1, textViewTab2,
          textViewTitle, viewBeans, viewGems);
    }
    // getResourceName gives the package:id/name form of the first missing id, so the message
    // points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
