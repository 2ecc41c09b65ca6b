/*
 * Binds the views of the activity_live_cover layout to typed final fields, so callers reach each
 * view without findViewById lookups or casts. Both inflate methods build the view tree from that
 * layout and hand it to bind. bind looks up each required child by id, wraps the loader view in
 * its own binding, and passes everything to the private constructor. bind stops at the first child
 * it cannot find and throws with that child's resource name, so a binding either holds every view
 * or is never created. Each field is assigned once in the constructor and never changes
 * afterwards.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.jalvovan.wootv.R;

public final class ActivityLiveCoverBinding implements ViewBinding {
  /**
   * The view the binding was built from, returned by getRoot; bind casts it to RelativeLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonLive;

  @NonNull
  public final ChipGroup chipGroupSelected;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final ImageView imageViewBeautification;

  @NonNull
  public final ImageView imageViewBeautyClose;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewFlipCamera;

  @NonNull
  public final RelativeLayout layoutBeautification;

  /**
   * Not a view but a nested binding, created in bind by passing the view found under
   * R.id.layoutLoader to ItemLoaderBinding.bind.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  @NonNull
  public final LinearLayout layoutPhotoRejectMsg;

  /**
   * The same object as rootView, because bind casts the root itself instead of searching for a
   * child, so layoutRoot and getRoot() always refer to one view.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutSelectTags;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutUploadCover;

  @NonNull
  public final RelativeLayout layoutUserDetails;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Looked up under R.id.surface_view, which is not spelled like this field, so renaming one does
   * not rename the other.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textViewBlusher;

  @NonNull
  public final TextView textViewPhotoRejectMsg;

  @NonNull
  public final TextView textViewSelectTags;

  @NonNull
  public final TextView textViewSharpening;

  @NonNull
  public final TextView textViewSkinTone;

  @NonNull
  public final TextView textViewSmoothing;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUpload;

  /**
   * Private, so every instance comes through bind, which has already checked each view argument
   * for null.
   */
  private ActivityLiveCoverBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonLive,
      @NonNull ChipGroup chipGroupSelected, @NonNull EditText editTextTitle,
      @NonNull ImageView imageViewBeautification, @NonNull ImageView imageViewBeautyClose,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewCover,
      @NonNull ImageView imageViewFlipCamera, @NonNull RelativeLayout layoutBeautification,
      @NonNull ItemLoaderBinding layoutLoader, @NonNull LinearLayout layoutPhotoRejectMsg,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout layoutSelectTags,
      @NonNull RelativeLayout layoutTop, @NonNull RelativeLayout layoutUploadCover,
      @NonNull RelativeLayout layoutUserDetails, @NonNull SeekBar seekBar,
      @NonNull SurfaceView surfaceView, @NonNull TextView textViewBlusher,
      @NonNull TextView textViewPhotoRejectMsg, @NonNull TextView textViewSelectTags,
      @NonNull TextView textViewSharpening, @NonNull TextView textViewSkinTone,
      @NonNull TextView textViewSmoothing, @NonNull TextView textViewTitle,
      @NonNull TextView textViewUpload) {
    this.rootView = rootView;
    this.buttonLive = buttonLive;
    this.chipGroupSelected = chipGroupSelected;
    this.editTextTitle = editTextTitle;
    this.imageViewBeautification = imageViewBeautification;
    this.imageViewBeautyClose = imageViewBeautyClose;
    this.imageViewClose = imageViewClose;
    this.imageViewCover = imageViewCover;
    this.imageViewFlipCamera = imageViewFlipCamera;
    this.layoutBeautification = layoutBeautification;
    this.layoutLoader = layoutLoader;
    this.layoutPhotoRejectMsg = layoutPhotoRejectMsg;
    this.layoutRoot = layoutRoot;
    this.layoutSelectTags = layoutSelectTags;
    this.layoutTop = layoutTop;
    this.layoutUploadCover = layoutUploadCover;
    this.layoutUserDetails = layoutUserDetails;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.textViewBlusher = textViewBlusher;
    this.textViewPhotoRejectMsg = textViewPhotoRejectMsg;
    this.textViewSelectTags = textViewSelectTags;
    this.textViewSharpening = textViewSharpening;
    this.textViewSkinTone = textViewSkinTone;
    this.textViewSmoothing = textViewSmoothing;
    this.textViewTitle = textViewTitle;
    this.textViewUpload = textViewUpload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; passing parent still lets
    // the root's layout parameters be generated from it. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_live_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed;
    // moving an assignment after its lookup would report the wrong view. Example: if the layout
    // lacks editTextTitle, the first two lookups succeed, id becomes R.id.editTextTitle, the third
    // lookup returns null and control jumps to the throw below with that id.
    missingId: {
      id = R.id.buttonLive;
      // The result is cast to the declared type, so a view with this id but of another class fails
      // with ClassCastException rather than the missing-view error.
      Button buttonLive = ViewBindings.findChildViewById(rootView, id);
      if (buttonLive == null) {
        break missingId;
      }

      id = R.id.chipGroupSelected;
      ChipGroup chipGroupSelected = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSelected == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      EditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.imageViewBeautification;
      ImageView imageViewBeautification = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBeautification == null) {
        break missingId;
      }

      id = R.id.imageViewBeautyClose;
      ImageView imageViewBeautyClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBeautyClose == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewFlipCamera;
      ImageView imageViewFlipCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlipCamera == null) {
        break missingId;
      }

      id = R.id.layoutBeautification;
      RelativeLayout layoutBeautification = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeautification == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      // Kept as a plain View and handed to ItemLoaderBinding.bind only after the null check, so
      // that call never receives null.
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      id = R.id.layoutPhotoRejectMsg;
      LinearLayout layoutPhotoRejectMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoRejectMsg == null) {
        break missingId;
      }

      // Not a lookup, so id is not updated here; if the root is not a RelativeLayout, this cast
      // throws ClassCastException after the earlier lookups have already succeeded.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutSelectTags;
      RelativeLayout layoutSelectTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTags == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutUploadCover;
      RelativeLayout layoutUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadCover == null) {
        break missingId;
      }

      id = R.id.layoutUserDetails;
      RelativeLayout layoutUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserDetails == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.textViewBlusher;
      TextView textViewBlusher = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlusher == null) {
        break missingId;
      }

      id = R.id.textViewPhotoRejectMsg;
      TextView textViewPhotoRejectMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhotoRejectMsg == null) {
        break missingId;
      }

      id = R.id.textViewSelectTags;
      TextView textViewSelectTags = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectTags == null) {
        break missingId;
      }

      id = R.id.textViewSharpening;
      TextView textViewSharpening = ViewBindings.findChildViewById(rootView, id);
      if (textViewSharpening == null) {
        break missingId;
      }

      id = R.id.textViewSkinTone;
      TextView textViewSkinTone = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkinTone == null) {
        break missingId;
      }

      id = R.id.textViewSmoothing;
      TextView textViewSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (textViewSmoothing == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUpload;
      TextView textViewUpload = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpload == null) {
        break missingId;
      }

      // The root is cast again here for the rootView argument; it is the same object already cast
      // into layoutRoot.
      return new ActivityLiveCoverBinding((RelativeLayout) rootView, buttonLive, chipGroupSelected,
          editTextTitle, imageViewBeautification, imageViewBeautyClose, imageViewClose,
          imageViewCover, imageViewFlipCamera, layoutBeautification, binding_layoutLoader,
          layoutPhotoRejectMsg, layoutRoot, layoutSelectTags, layoutTop, layoutUploadCover,
          layoutUserDetails, seekBar, surfaceView, textViewBlusher, textViewPhotoRejectMsg,
          textViewSelectTags, textViewSharpening, textViewSkinTone, textViewSmoothing, textViewTitle,
          textViewUpload);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding, thrown as a NullPointerException even
    // though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
