/*
 * Binds the item_wallet layout, a RelativeLayout root containing an item-type image, an inner
 * LinearLayout, and amount and item-count texts. inflate creates the tree, and bind resolves the
 * children by id in field order, raising an exception that names the first absent one. Only when
 * all are found does it build the immutable holder. The root is reused as layoutRoot, so that
 * field and getRoot() share one view, while layoutItem is a separate nested layout.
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

public final class ItemWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewItemType;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewItemCount;

  private ItemWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewItemType, @NonNull LinearLayout layoutItem,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView textViewAmount,
      @NonNull TextView textViewItemCount) {
    this.rootView = rootView;
    this.imageViewItemType = imageViewItemType;
    this.layoutItem = layoutItem;
    this.layoutRoot = layoutRoot;
    this.textViewAmount = textViewAmount;
    this.textViewItemCount = textViewItemCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params. Attachment follows via addView if
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewItemType;
      ImageView imageViewItemType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemType == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // There is no lookup for layoutRoot: it is the root cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewItemCount;
      TextView textViewItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCount == null) {
        break missingId;
      }

      return new ItemWalletBinding((RelativeLayout) rootView, imageViewItemType, layoutItem,
          layoutRoot, textViewAmount, textViewItemCount);
    }
    // If, say, only textViewItemCount is missing, the three earlier checks pass and id still holds
    // that last id. getResourceName then turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
