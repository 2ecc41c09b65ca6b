/*
 * Binds the item_report_account layout, whose whole tree is one RadioButton. bind casts the root
 * and stores it twice, as the root and as radioButtonTitle, so there are no child lookups and no
 * missing-view error path.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovan.wootv.R;

public final class ItemReportAccountBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton radioButtonTitle;

  private ItemReportAccountBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton radioButtonTitle) {
    this.rootView = rootView;
    this.radioButtonTitle = radioButtonTitle;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params. A true attachToParent then needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_report_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportAccountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the radio button itself, so a root of another type throws ClassCastException
    // here.
    RadioButton radioButtonTitle = (RadioButton) rootView;

    return new ItemReportAccountBinding((RadioButton) rootView, radioButtonTitle);
  }
}
