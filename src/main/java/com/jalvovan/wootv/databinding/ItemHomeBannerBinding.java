/*
 * Wraps the item_home_banner layout, whose RelativeLayout root holds a single image slot for a
 * banner slide. Both inflate overloads end in bind, which requires the imageSlides child and
 * throws with its resource name when it is absent.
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

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageSlides;

  private ItemHomeBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageSlides) {
    this.rootView = rootView;
    this.imageSlides = imageSlides;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageSlides;
      ImageView imageSlides = ViewBindings.findChildViewById(rootView, id);
      if (imageSlides == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type fails with ClassCastException
      // rather than the missing-ID error.
      return new ItemHomeBannerBinding((RelativeLayout) rootView, imageSlides);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
