/*
 * Binds item_host_gifts_count, a RelativeLayout row with a gift icon and a count label. bind looks
 * up the two children by ID, reuses the root as layoutGiftCount, and throws with the resource name
 * of the first missing child; inflate only loads the layout and passes its root to bind.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class ItemHostGiftsCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewGiftIcon;

  /**
   * Same instance as rootView, so changes made through this field affect the whole row.
   */
  @NonNull
  public final RelativeLayout layoutGiftCount;

  @NonNull
  public final TextView textViewGiftCount;

  private ItemHostGiftsCountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewGiftIcon, @NonNull RelativeLayout layoutGiftCount,
      @NonNull TextView textViewGiftCount) {
    this.rootView = rootView;
    this.imageViewGiftIcon = imageViewGiftIcon;
    this.layoutGiftCount = layoutGiftCount;
    this.textViewGiftCount = textViewGiftCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHostGiftsCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHostGiftsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; a true attachToParent adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_host_gifts_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHostGiftsCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewGiftIcon;
      ImageView imageViewGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGiftIcon == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so id still holds R.id.imageViewGiftIcon until
      // the next assignment.
      RelativeLayout layoutGiftCount = (RelativeLayout) rootView;

      id = R.id.textViewGiftCount;
      TextView textViewGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiftCount == null) {
        break missingId;
      }

      return new ItemHostGiftsCountBinding((RelativeLayout) rootView, imageViewGiftIcon,
          layoutGiftCount, textViewGiftCount);
    }
    // If textViewGiftCount is missing, id was reassigned just before that lookup, so the message
    // names it rather than the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
