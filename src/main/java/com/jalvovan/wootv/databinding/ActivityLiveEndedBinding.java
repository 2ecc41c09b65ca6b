/*
 * Binds the views of the activity_live_ended layout to typed final fields. Both inflate methods
 * inflate that layout and end in bind. bind looks up each required child by id in turn, wraps the
 * loader view in its own binding and builds the instance through the private constructor. The
 * first child that cannot be found stops the lookups and raises an exception carrying its resource
 * name, so a partly filled binding is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class ActivityLiveEndedBinding implements ViewBinding {
  /**
   * The root is held only here, with no second field referring to it, and bind casts it to
   * RelativeLayout only when building the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewLiveEnded;

  /**
   * Nested binding made from the view found under R.id.layoutLoader, not that view itself.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutViewersCount;

  @NonNull
  public final TextView textViewBackToHome;

  @NonNull
  public final TextView textViewBeans;

  @NonNull
  public final TextView textViewCongrats;

  @NonNull
  public final TextView textViewGifts;

  @NonNull
  public final TextView textViewNewFollowers;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewViewers;

  /**
   * Private; every instance comes from bind after each view argument has been checked for null.
   */
  private ActivityLiveEndedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewLiveEnded,
      @NonNull ItemLoaderBinding layoutLoader, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutViewersCount, @NonNull TextView textViewBackToHome,
      @NonNull TextView textViewBeans, @NonNull TextView textViewCongrats,
      @NonNull TextView textViewGifts, @NonNull TextView textViewNewFollowers,
      @NonNull TextView textViewStatus, @NonNull TextView textViewTime,
      @NonNull TextView textViewViewers) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.imageViewLiveEnded = imageViewLiveEnded;
    this.layoutLoader = layoutLoader;
    this.layoutOne = layoutOne;
    this.layoutViewersCount = layoutViewersCount;
    this.textViewBackToHome = textViewBackToHome;
    this.textViewBeans = textViewBeans;
    this.textViewCongrats = textViewCongrats;
    this.textViewGifts = textViewGifts;
    this.textViewNewFollowers = textViewNewFollowers;
    this.textViewStatus = textViewStatus;
    this.textViewTime = textViewTime;
    this.textViewViewers = textViewViewers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEndedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout parameters from the layout file are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching happens in the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEndedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before every lookup, so after a break it names the failed view. Example: if only
    // textViewGifts is absent, eight lookups succeed, id holds R.id.textViewGifts when its lookup
    // returns null, and the error message names that id.
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewLiveEnded;
      ImageView imageViewLiveEnded = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiveEnded == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      // Held as a plain View and passed to ItemLoaderBinding.bind only once it is known to be
      // non-null.
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      id = R.id.layoutOne;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layoutViewersCount;
      LinearLayout layoutViewersCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewersCount == null) {
        break missingId;
      }

      id = R.id.textViewBackToHome;
      TextView textViewBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackToHome == null) {
        break missingId;
      }

      id = R.id.textViewBeans;
      TextView textViewBeans = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeans == null) {
        break missingId;
      }

      id = R.id.textViewCongrats;
      TextView textViewCongrats = ViewBindings.findChildViewById(rootView, id);
      if (textViewCongrats == null) {
        break missingId;
      }

      id = R.id.textViewGifts;
      TextView textViewGifts = ViewBindings.findChildViewById(rootView, id);
      if (textViewGifts == null) {
        break missingId;
      }

      id = R.id.textViewNewFollowers;
      TextView textViewNewFollowers = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewFollowers == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewViewers;
      TextView textViewViewers = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewers == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than the missing-view error.
      return new ActivityLiveEndedBinding((RelativeLayout) rootView, imageViewClose,
          imageViewLiveEnded, binding_layoutLoader, layoutOne, layoutViewersCount,
          textViewBackToHome, textViewBeans, textViewCongrats, textViewGifts, textViewNewFollowers,
          textViewStatus, textViewTime, textViewViewers);
    }
    // Reached only by a break; getResourceName converts the stored id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
