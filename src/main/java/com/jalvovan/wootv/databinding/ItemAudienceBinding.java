/*
 * Gives code typed access to the views of the item_audience layout through final fields, so
 * callers need no findViewById calls of their own. Both inflate overloads inflate that layout and
 * pass its root to bind. bind finds each child by id, wraps the two co-host containers in
 * LayoutCoHostViewBinding objects, and hands everything to the private constructor. The fields are
 * set once in the constructor and nothing here changes them afterwards. If the layout lacks any id
 * that bind asks for, bind throws instead of returning a binding with gaps, so each field can be
 * used without a null check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.jalvovan.wootv.R;
import com.jalvovan.wootv.utils.NestedScrollableHost;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads reach
 * the constructor through bind as well.
 */
public final class ItemAudienceBinding implements ViewBinding {
  /**
   * Root of the layout that bind was given, stored as a RelativeLayout because bind casts the view
   * it receives before building the object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonTitleSave;

  @NonNull
  public final Button buttonVote;

  @NonNull
  public final ChipGroup chipGroupSelectedTag;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final ImageView imageViewBeautyClose;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewEye;

  @NonNull
  public final ImageView imageViewGift;

  @NonNull
  public final ImageView imageViewGiftCount;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView imageViewMoreLives;

  @NonNull
  public final ImageView imageViewMsg;

  @NonNull
  public final ImageView imageViewNotiOnOff;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final ImageView imageViewTopCameraOff;

  @NonNull
  public final ImageView imageViewTopMute;

  @NonNull
  public final ImageView imageViewVideoCamera;

  @NonNull
  public final RelativeLayout layoutAudienceCount;

  @NonNull
  public final RelativeLayout layoutBeautification;

  @NonNull
  public final LinearLayout layoutBottomButtons;

  @NonNull
  public final RelativeLayout layoutCameraMute;

  /**
   * Held as a nested binding rather than a raw view, so the views inside the co-host container are
   * reached through LayoutCoHostViewBinding fields; bind builds it from the view with id
   * layoutCoHost1.
   */
  @NonNull
  public final LayoutCoHostViewBinding layoutCoHost1;

  @NonNull
  public final LayoutCoHostViewBinding layoutCoHost2;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEditTitle;

  @NonNull
  public final RelativeLayout layoutGiftCount;

  @NonNull
  public final RelativeLayout layoutHostInfo;

  @NonNull
  public final RelativeLayout layoutJoin;

  @NonNull
  public final NestedScrollableHost layoutMsg;

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final RelativeLayout layoutProfile;

  /**
   * The same object as rootView: bind stores the root itself here instead of looking up a child,
   * so this field and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTimerAudienceCount;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final View offView;

  @NonNull
  public final RecyclerView recyclerViewMsg;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textViewAudienceCount;

  @NonNull
  public final TextView textViewBlusher;

  @NonNull
  public final TextView textViewFollow;

  @NonNull
  public final TextView textViewGiftCount;

  @NonNull
  public final TextView textViewHostName;

  @NonNull
  public final TextView textViewJoin;

  @NonNull
  public final TextView textViewNotiOnOff;

  @NonNull
  public final TextView textViewSharpening;

  @NonNull
  public final TextView textViewSkinTone;

  @NonNull
  public final TextView textViewSmoothing;

  @NonNull
  public final TextView textViewTimer;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Takes the views in the order their fields are declared, and bind passes them in that order.
   * Many parameters share a type (sixteen ImageViews, twelve TextViews), so swapping two arguments
   * of one type still compiles but puts the views in the wrong fields.
   */
  private ItemAudienceBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonTitleSave,
      @NonNull Button buttonVote, @NonNull ChipGroup chipGroupSelectedTag,
      @NonNull EditText editTextTitle, @NonNull ImageView imageViewBeautyClose,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewEye,
      @NonNull ImageView imageViewGift, @NonNull ImageView imageViewGiftCount,
      @NonNull ImageView imageViewMore, @NonNull ImageView imageViewMoreLives,
      @NonNull ImageView imageViewMsg, @NonNull ImageView imageViewNotiOnOff,
      @NonNull ImageView imageViewProfile, @NonNull ImageView imageViewShare,
      @NonNull ImageView imageViewTopCameraOff, @NonNull ImageView imageViewTopMute,
      @NonNull ImageView imageViewVideoCamera, @NonNull RelativeLayout layoutAudienceCount,
      @NonNull RelativeLayout layoutBeautification, @NonNull LinearLayout layoutBottomButtons,
      @NonNull RelativeLayout layoutCameraMute, @NonNull LayoutCoHostViewBinding layoutCoHost1,
      @NonNull LayoutCoHostViewBinding layoutCoHost2, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutEditTitle, @NonNull RelativeLayout layoutGiftCount,
      @NonNull RelativeLayout layoutHostInfo, @NonNull RelativeLayout layoutJoin,
      @NonNull NestedScrollableHost layoutMsg, @NonNull LinearLayout layoutNotification,
      @NonNull RelativeLayout layoutProfile, @NonNull RelativeLayout layoutRoot,
      @NonNull RelativeLayout layoutTimerAudienceCount, @NonNull RelativeLayout layoutTop,
      @NonNull View offView, @NonNull RecyclerView recyclerViewMsg, @NonNull SeekBar seekBar,
      @NonNull SurfaceView surfaceView, @NonNull TextView textViewAudienceCount,
      @NonNull TextView textViewBlusher, @NonNull TextView textViewFollow,
      @NonNull TextView textViewGiftCount, @NonNull TextView textViewHostName,
      @NonNull TextView textViewJoin, @NonNull TextView textViewNotiOnOff,
      @NonNull TextView textViewSharpening, @NonNull TextView textViewSkinTone,
      @NonNull TextView textViewSmoothing, @NonNull TextView textViewTimer,
      @NonNull TextView textViewTitle) {
    // Plain assignments with no checks; the non-null guarantee comes from bind having rejected
    // every null lookup before calling this constructor.
    this.rootView = rootView;
    this.buttonTitleSave = buttonTitleSave;
    this.buttonVote = buttonVote;
    this.chipGroupSelectedTag = chipGroupSelectedTag;
    this.editTextTitle = editTextTitle;
    this.imageViewBeautyClose = imageViewBeautyClose;
    this.imageViewClose = imageViewClose;
    this.imageViewEye = imageViewEye;
    this.imageViewGift = imageViewGift;
    this.imageViewGiftCount = imageViewGiftCount;
    this.imageViewMore = imageViewMore;
    this.imageViewMoreLives = imageViewMoreLives;
    this.imageViewMsg = imageViewMsg;
    this.imageViewNotiOnOff = imageViewNotiOnOff;
    this.imageViewProfile = imageViewProfile;
    this.imageViewShare = imageViewShare;
    this.imageViewTopCameraOff = imageViewTopCameraOff;
    this.imageViewTopMute = imageViewTopMute;
    this.imageViewVideoCamera = imageViewVideoCamera;
    this.layoutAudienceCount = layoutAudienceCount;
    this.layoutBeautification = layoutBeautification;
    this.layoutBottomButtons = layoutBottomButtons;
    this.layoutCameraMute = layoutCameraMute;
    this.layoutCoHost1 = layoutCoHost1;
    this.layoutCoHost2 = layoutCoHost2;
    this.layoutContent = layoutContent;
    this.layoutEditTitle = layoutEditTitle;
    this.layoutGiftCount = layoutGiftCount;
    this.layoutHostInfo = layoutHostInfo;
    this.layoutJoin = layoutJoin;
    this.layoutMsg = layoutMsg;
    this.layoutNotification = layoutNotification;
    this.layoutProfile = layoutProfile;
    this.layoutRoot = layoutRoot;
    this.layoutTimerAudienceCount = layoutTimerAudienceCount;
    this.layoutTop = layoutTop;
    this.offView = offView;
    this.recyclerViewMsg = recyclerViewMsg;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.textViewAudienceCount = textViewAudienceCount;
    this.textViewBlusher = textViewBlusher;
    this.textViewFollow = textViewFollow;
    this.textViewGiftCount = textViewGiftCount;
    this.textViewHostName = textViewHostName;
    this.textViewJoin = textViewJoin;
    this.textViewNotiOnOff = textViewNotiOnOff;
    this.textViewSharpening = textViewSharpening;
    this.textViewSkinTone = textViewSkinTone;
    this.textViewSmoothing = textViewSmoothing;
    this.textViewTimer = textViewTimer;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view unattached. The layout_ attributes on the layout's
   * root element then have no parent to build layout params from, and the caller must add the view
   * to a hierarchy itself.
   */
  @NonNull
  public static ItemAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, it only supplies layout params
    // for the root. This keeps the returned view the layout's own root rather than the parent,
    // which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_audience, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws for a missing id, the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Also the entry point when the layout was inflated by other code. The view passed in must be a
   * RelativeLayout whose descendants carry every id looked up below.
   */
  @NonNull
  public static ItemAudienceBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return. Because id is
    // reassigned just before every lookup, it still holds the id that failed when control reaches
    // the code after the block.
    missingId: {
      id = R.id.buttonTitleSave;
      // findChildViewById returns the type of the variable it is assigned to. If a view with this
      // id exists but is of another class, a ClassCastException is thrown here instead of the
      // missing-view error.
      Button buttonTitleSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitleSave == null) {
        break missingId;
      }

      // Example: if the layout had every view except buttonVote, the lookup above succeeds, id
      // becomes R.id.buttonVote, the lookup below returns null, and the break leaves id at
      // R.id.buttonVote for the error message.
      id = R.id.buttonVote;
      Button buttonVote = ViewBindings.findChildViewById(rootView, id);
      if (buttonVote == null) {
        break missingId;
      }

      id = R.id.chipGroupSelectedTag;
      ChipGroup chipGroupSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSelectedTag == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      EditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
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

      id = R.id.imageViewEye;
      ImageView imageViewEye = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEye == null) {
        break missingId;
      }

      id = R.id.imageViewGift;
      ImageView imageViewGift = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGift == null) {
        break missingId;
      }

      id = R.id.imageViewGiftCount;
      ImageView imageViewGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGiftCount == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.imageViewMoreLives;
      ImageView imageViewMoreLives = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMoreLives == null) {
        break missingId;
      }

      id = R.id.imageViewMsg;
      ImageView imageViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMsg == null) {
        break missingId;
      }

      id = R.id.imageViewNotiOnOff;
      ImageView imageViewNotiOnOff = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotiOnOff == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.imageViewTopCameraOff;
      ImageView imageViewTopCameraOff = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopCameraOff == null) {
        break missingId;
      }

      id = R.id.imageViewTopMute;
      ImageView imageViewTopMute = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopMute == null) {
        break missingId;
      }

      id = R.id.imageViewVideoCamera;
      ImageView imageViewVideoCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoCamera == null) {
        break missingId;
      }

      id = R.id.layoutAudienceCount;
      RelativeLayout layoutAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudienceCount == null) {
        break missingId;
      }

      id = R.id.layoutBeautification;
      RelativeLayout layoutBeautification = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeautification == null) {
        break missingId;
      }

      id = R.id.layoutBottomButtons;
      LinearLayout layoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtons == null) {
        break missingId;
      }

      id = R.id.layoutCameraMute;
      RelativeLayout layoutCameraMute = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraMute == null) {
        break missingId;
      }

      // Looked up as a plain View and handed, once found, to LayoutCoHostViewBinding.bind, which
      // takes it as its root. Checks on the views inside the container are left to that bind, not
      // to this block.
      id = R.id.layoutCoHost1;
      View layoutCoHost1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoHost1 == null) {
        break missingId;
      }
      // Runs only after the null check above, so it always receives a found view.
      LayoutCoHostViewBinding layoutCoHost1Binding = LayoutCoHostViewBinding.bind(layoutCoHost1);

      id = R.id.layoutCoHost2;
      // The second container gets its own separate LayoutCoHostViewBinding, bound the same way as
      // the first.
      View layoutCoHost2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoHost2 == null) {
        break missingId;
      }
      LayoutCoHostViewBinding layoutCoHost2Binding = LayoutCoHostViewBinding.bind(layoutCoHost2);

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEditTitle;
      LinearLayout layoutEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditTitle == null) {
        break missingId;
      }

      id = R.id.layoutGiftCount;
      RelativeLayout layoutGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftCount == null) {
        break missingId;
      }

      id = R.id.layoutHostInfo;
      RelativeLayout layoutHostInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutHostInfo == null) {
        break missingId;
      }

      id = R.id.layoutJoin;
      RelativeLayout layoutJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoin == null) {
        break missingId;
      }

      // Typed as the app's NestedScrollableHost, so the view with this id must be that class or
      // the assignment throws ClassCastException.
      id = R.id.layoutMsg;
      NestedScrollableHost layoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg == null) {
        break missingId;
      }

      id = R.id.layoutNotification;
      LinearLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layoutProfile;
      RelativeLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      // Not a lookup: the root view itself fills this field, so no id can be reported missing for
      // it. A root that is not a RelativeLayout throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutTimerAudienceCount;
      RelativeLayout layoutTimerAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerAudienceCount == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.offView;
      View offView = ViewBindings.findChildViewById(rootView, id);
      if (offView == null) {
        break missingId;
      }

      id = R.id.recyclerViewMsg;
      RecyclerView recyclerViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMsg == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.textViewAudienceCount;
      TextView textViewAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudienceCount == null) {
        break missingId;
      }

      id = R.id.textViewBlusher;
      TextView textViewBlusher = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlusher == null) {
        break missingId;
      }

      id = R.id.textViewFollow;
      TextView textViewFollow = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollow == null) {
        break missingId;
      }

      id = R.id.textViewGiftCount;
      TextView textViewGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiftCount == null) {
        break missingId;
      }

      id = R.id.textViewHostName;
      TextView textViewHostName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHostName == null) {
        break missingId;
      }

      id = R.id.textViewJoin;
      TextView textViewJoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewJoin == null) {
        break missingId;
      }

      id = R.id.textViewNotiOnOff;
      TextView textViewNotiOnOff = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotiOnOff == null) {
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

      id = R.id.textViewTimer;
      TextView textViewTimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimer == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id was found with a non-null view.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Repeats the cast made for layoutRoot, so rootView and layoutRoot end up as the same view.
      return new ItemAudienceBinding((RelativeLayout) rootView, buttonTitleSave, buttonVote,
          chipGroupSelectedTag, editTextTitle, imageViewBeautyClose, imageViewClose, imageViewEye,
          imageViewGift, imageViewGiftCount, imageViewMore, imageViewMoreLives, imageViewMsg,
          imageViewNotiOnOff, imageViewProfile, imageViewShare, imageViewTopCameraOff,
          imageViewTopMute, imageViewVideoCamera, layoutAudienceCount, layoutBeautification,
          layoutBottomButtons, layoutCameraMute, layoutCoHost1Binding, layoutCoHost2Binding,
          layoutContent, layoutEditTitle, layoutGiftCount, layoutHostInfo, layoutJoin, layoutMsg,
          layoutNotification, layoutProfile, layoutRoot, layoutTimerAudienceCount, layoutTop,
          offView, recyclerViewMsg, seekBar, surfaceView, textViewAudienceCount, textViewBlusher,
          textViewFollow, textViewGiftCount, textViewHostName, textViewJoin, textViewNotiOnOff,
          textViewSharpening, textViewSkinTone, textViewSmoothing, textViewTimer, textViewTitle);
    }
    // getResourceName gives the id's full name in package:type/entry form, for example one ending
    // in id/buttonVote, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since the block otherwise returns; the caller sees a
    // NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
