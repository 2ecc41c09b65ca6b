/*
 * Binds the two views of the item_audience_count layout, an ImageView and a TextView under a
 * RelativeLayout root, to final fields. inflate produces the layout and passes it to bind. bind
 * finds both children by id and builds the object through the private constructor, or throws an
 * exception naming the missing id.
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

public final class ItemAudienceCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewAudienceProfile;

  @NonNull
  public final TextView textViewAudienceName;

  private ItemAudienceCountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAudienceProfile, @NonNull TextView textViewAudienceName) {
    this.rootView = rootView;
    this.imageViewAudienceProfile = imageViewAudienceProfile;
    this.textViewAudienceName = textViewAudienceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudienceCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudienceCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is done by addView below,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audience_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudienceCountBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its id.
    int id;
    // As in the larger binding, id is set before each lookup so that after a break it names the
    // view that was not found. The cast of rootView in the return throws ClassCastException for a
    // root that is not a RelativeLayout.
    missingId: {
      id = R.id.imageViewAudienceProfile;
      ImageView imageViewAudienceProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudienceProfile == null) {
        break missingId;
      }

      id = R.id.textViewAudienceName;
      TextView textViewAudienceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudienceName == null) {
        break missingId;
      }

      return new ItemAudienceCountBinding((RelativeLayout) rootView, imageViewAudienceProfile,
          textViewAudienceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
