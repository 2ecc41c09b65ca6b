/*
 * Binds the item_payment_gateway_list layout, a RelativeLayout root with one image child. bind
 * looks up the image by id, reuses the root as layoutButton, then returns both in an immutable
 * holder. inflate and bind share the same failure path, so either way a layout lacking the image
 * raises an exception naming its resource.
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

public final class ItemPaymentGatewayListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewButtonUrl;

  @NonNull
  public final RelativeLayout layoutButton;

  private ItemPaymentGatewayListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewButtonUrl, @NonNull RelativeLayout layoutButton) {
    this.rootView = rootView;
    this.imageViewButtonUrl = imageViewButtonUrl;
    this.layoutButton = layoutButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentGatewayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentGatewayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout params without
    // attaching it. attachToParent then controls attachment and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_gateway_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentGatewayListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewButtonUrl;
      ImageView imageViewButtonUrl = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUrl == null) {
        break missingId;
      }

      // The button layout is the root itself, so layoutButton and getRoot() return the same object
      // and need no id lookup.
      RelativeLayout layoutButton = (RelativeLayout) rootView;

      return new ItemPaymentGatewayListBinding((RelativeLayout) rootView, imageViewButtonUrl,
          layoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
