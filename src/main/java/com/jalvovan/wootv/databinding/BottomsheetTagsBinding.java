/*
 * Wraps the bottom-sheet layout bottomsheet_tags, exposing two Material ChipGroup containers, a
 * close image, a header container and three text views as typed fields. Both inflate paths build
 * the view tree and pass its root to bind. bind resolves seven child IDs in a fixed order, then
 * either creates the object through the private constructor or throws naming the first ID it could
 * not find. Fields are final, so the object only holds references and never swaps views.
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

import com.google.android.material.chip.ChipGroup;
import com.jalvovan.wootv.R;

public final class BottomsheetTagsBinding implements ViewBinding {
  /**
   * The inflated root; bind supplies it by casting, so a root that is not a RelativeLayout fails
   * with ClassCastException after the lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChipGroup chipGroupSelected;

  @NonNull
  public final ChipGroup chipGroupUnselected;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView textViewSave;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  private BottomsheetTagsBinding(@NonNull RelativeLayout rootView,
      @NonNull ChipGroup chipGroupSelected, @NonNull ChipGroup chipGroupUnselected,
      @NonNull ImageView imageViewClose, @NonNull RelativeLayout layoutTop,
      @NonNull TextView textViewSave, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.chipGroupSelected = chipGroupSelected;
    this.chipGroupUnselected = chipGroupUnselected;
    this.imageViewClose = imageViewClose;
    this.layoutTop = layoutTop;
    this.textViewSave = textViewSave;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to turn the root's XML layout attributes into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent only shapes the layout params, and the explicit
    // addView below attaches the root at most once.
    View root = inflater.inflate(R.layout.bottomsheet_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows any addView, so with attachToParent true a missing child throws while the root
    // already sits in parent.
    return bind(root);
  }

  @NonNull
  public static BottomsheetTagsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // The first failed lookup decides the message: if both ChipGroups are found but imageViewClose
    // is not, id holds R.id.imageViewClose and the last four lookups are skipped.
    missingId: {
      id = R.id.chipGroupSelected;
      // The result is typed ChipGroup; findChildViewById returns it as that type, so a view with
      // this ID but of another class fails with ClassCastException instead of a null check.
      ChipGroup chipGroupSelected = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSelected == null) {
        break missingId;
      }

      id = R.id.chipGroupUnselected;
      ChipGroup chipGroupUnselected = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupUnselected == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textViewSave;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new BottomsheetTagsBinding((RelativeLayout) rootView, chipGroupSelected,
          chipGroupUnselected, imageViewClose, layoutTop, textViewSave, textViewSubTitle,
          textViewTitle);
    }
    // Converts the integer ID to its package:type/entry resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns an incomplete binding; a missing view always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
