/*
 * Binds the activity_host layout to typed fields so callers reach each widget without calling
 * findViewById themselves. Callers start with inflate, which inflates the layout and passes the
 * root to bind, or call bind directly with a root view they already hold. bind looks up every
 * required child by id in a fixed order and, only when all are found, hands them to the private
 * constructor in one call. If any lookup comes back empty, it stops and throws an exception naming
 * the missing id, so a returned binding never has a null field.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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
import com.tencent.qgame.animplayer.AnimView;
import com.jalvovan.wootv.R;

/**
 * Holds final references to the widgets of one inflated activity_host tree. The constructor is
 * private, so instances come only from bind or the inflate overloads. To add a widget, a
 * maintainer must add its field, a constructor parameter, an assignment and a lookup in bind, and
 * keep the argument order in bind's constructor call in line with the parameter list.
 */
public final class ActivityHostBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts the same object into layoutRoot, so rootView,
   * layoutRoot and getRoot() all refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and non-null once construction finishes, because bind only calls
   * the constructor after each lookup has returned a view.
   */
  @NonNull
  public final Button buttonTitleSave;

  @NonNull
  public final ChipGroup chipGroupSelectedTag;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final ImageView imageViewAudioOnOffCoHost1;

  @NonNull
  public final ImageView imageViewAudioOnOffCoHost2;

  @NonNull
  public final ImageView imageViewBeautification;

  @NonNull
  public final ImageView imageViewBeautyClose;

  @NonNull
  public final ImageView imageViewCameraOnOffCoHost1;

  @NonNull
  public final ImageView imageViewCameraOnOffCoHost2;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewCloseCoHost1;

  @NonNull
  public final ImageView imageViewCloseCoHost2;

  @NonNull
  public final ImageView imageViewEye;

  @NonNull
  public final ImageView imageViewFlipCamera;

  @NonNull
  public final ImageView imageViewGiftCount;

  @NonNull
  public final ImageView imageViewLess;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView imageViewMsg;

  @NonNull
  public final ImageView imageViewMsgSend;

  @NonNull
  public final ImageView imageViewMute;

  @NonNull
  public final ImageView imageViewNoCamera;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final ImageView imageViewRequest;

  @NonNull
  public final ImageView imageViewRequestDot;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final ImageView imageViewTopCameraOff;

  @NonNull
  public final ImageView imageViewTopMute;

  @NonNull
  public final ImageView imageViewVideoCamera;

  @NonNull
  public final ImageView imageViewVoice;

  @NonNull
  public final RelativeLayout layoutAudienceCount;

  @NonNull
  public final RelativeLayout layoutBeautification;

  @NonNull
  public final LinearLayout layoutBottomButtons;

  @NonNull
  public final LinearLayout layoutButtonsLess;

  @NonNull
  public final LinearLayout layoutButtonsMore;

  @NonNull
  public final RelativeLayout layoutCameraMute;

  @NonNull
  public final RelativeLayout layoutCoHost1;

  @NonNull
  public final RelativeLayout layoutCoHost2;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEditTitle;

  @NonNull
  public final RelativeLayout layoutGift;

  @NonNull
  public final RelativeLayout layoutGiftAnim;

  @NonNull
  public final RelativeLayout layoutHostInfo;

  @NonNull
  public final RelativeLayout layoutInvite;

  /**
   * Unlike the other fields, this is a nested binding and not a view. bind finds the child with id
   * layoutLoader and wraps it with ItemLoaderBinding.bind, so the loader's own widgets are reached
   * through this object.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  @NonNull
  public final RelativeLayout layoutMessage;

  @NonNull
  public final RelativeLayout layoutMsg;

  @NonNull
  public final RelativeLayout layoutProfile;

  @NonNull
  public final RelativeLayout layoutRequest;

  /**
   * Not looked up by id: it is the root view itself, cast to RelativeLayout in bind, so it is the
   * same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutSendButton;

  @NonNull
  public final RelativeLayout layoutTimerAudienceCount;

  @NonNull
  public final RelativeLayout layoutTitleGiftCount;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutTopView;

  /**
   * Typed as a plain View, so any view class placed under the offView id satisfies the lookup.
   */
  @NonNull
  public final View offView;

  /**
   * AnimView from the animation player library. The lookup only succeeds if the view under
   * R.id.playerView is an AnimView.
   */
  @NonNull
  public final AnimView playerView;

  @NonNull
  public final RecyclerView recyclerViewMsg;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Found under the id surface_view, the only snake_case id in this layout; the field name does
   * not match its id. Despite the name it is a TextureView, as are the two co-host fields below.
   */
  @NonNull
  public final TextureView surfaceView;

  @NonNull
  public final TextureView surfaceViewCoHost1;

  @NonNull
  public final TextureView surfaceViewCoHost2;

  @NonNull
  public final TextView textViewAudienceCount;

  @NonNull
  public final TextView textViewBlusher;

  @NonNull
  public final TextView textViewCountDownTimer;

  @NonNull
  public final TextView textViewGiftCount;

  @NonNull
  public final TextView textViewGiftSenderName;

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
   * Only stores the references it receives. Its parameter order must match the positional call at
   * the end of bind, because many parameters share a type: swapping two ImageView arguments there
   * would still compile but would bind the wrong widgets.
   */
  private ActivityHostBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonTitleSave,
      @NonNull ChipGroup chipGroupSelectedTag, @NonNull EditText editTextMessage,
      @NonNull EditText editTextTitle, @NonNull ImageView imageViewAudioOnOffCoHost1,
      @NonNull ImageView imageViewAudioOnOffCoHost2, @NonNull ImageView imageViewBeautification,
      @NonNull ImageView imageViewBeautyClose, @NonNull ImageView imageViewCameraOnOffCoHost1,
      @NonNull ImageView imageViewCameraOnOffCoHost2, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewCloseCoHost1, @NonNull ImageView imageViewCloseCoHost2,
      @NonNull ImageView imageViewEye, @NonNull ImageView imageViewFlipCamera,
      @NonNull ImageView imageViewGiftCount, @NonNull ImageView imageViewLess,
      @NonNull ImageView imageViewMore, @NonNull ImageView imageViewMsg,
      @NonNull ImageView imageViewMsgSend, @NonNull ImageView imageViewMute,
      @NonNull ImageView imageViewNoCamera, @NonNull ImageView imageViewProfile,
      @NonNull ImageView imageViewRequest, @NonNull ImageView imageViewRequestDot,
      @NonNull ImageView imageViewShare, @NonNull ImageView imageViewTopCameraOff,
      @NonNull ImageView imageViewTopMute, @NonNull ImageView imageViewVideoCamera,
      @NonNull ImageView imageViewVoice, @NonNull RelativeLayout layoutAudienceCount,
      @NonNull RelativeLayout layoutBeautification, @NonNull LinearLayout layoutBottomButtons,
      @NonNull LinearLayout layoutButtonsLess, @NonNull LinearLayout layoutButtonsMore,
      @NonNull RelativeLayout layoutCameraMute, @NonNull RelativeLayout layoutCoHost1,
      @NonNull RelativeLayout layoutCoHost2, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutEditTitle, @NonNull RelativeLayout layoutGift,
      @NonNull RelativeLayout layoutGiftAnim, @NonNull RelativeLayout layoutHostInfo,
      @NonNull RelativeLayout layoutInvite, @NonNull ItemLoaderBinding layoutLoader,
      @NonNull RelativeLayout layoutMessage, @NonNull RelativeLayout layoutMsg,
      @NonNull RelativeLayout layoutProfile, @NonNull RelativeLayout layoutRequest,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout layoutSendButton,
      @NonNull RelativeLayout layoutTimerAudienceCount, @NonNull RelativeLayout layoutTitleGiftCount,
      @NonNull RelativeLayout layoutTop, @NonNull RelativeLayout layoutTopView, @NonNull View offView,
      @NonNull AnimView playerView, @NonNull RecyclerView recyclerViewMsg, @NonNull SeekBar seekBar,
      @NonNull TextureView surfaceView, @NonNull TextureView surfaceViewCoHost1,
      @NonNull TextureView surfaceViewCoHost2, @NonNull TextView textViewAudienceCount,
      @NonNull TextView textViewBlusher, @NonNull TextView textViewCountDownTimer,
      @NonNull TextView textViewGiftCount, @NonNull TextView textViewGiftSenderName,
      @NonNull TextView textViewSharpening, @NonNull TextView textViewSkinTone,
      @NonNull TextView textViewSmoothing, @NonNull TextView textViewTimer,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonTitleSave = buttonTitleSave;
    this.chipGroupSelectedTag = chipGroupSelectedTag;
    this.editTextMessage = editTextMessage;
    this.editTextTitle = editTextTitle;
    this.imageViewAudioOnOffCoHost1 = imageViewAudioOnOffCoHost1;
    this.imageViewAudioOnOffCoHost2 = imageViewAudioOnOffCoHost2;
    this.imageViewBeautification = imageViewBeautification;
    this.imageViewBeautyClose = imageViewBeautyClose;
    this.imageViewCameraOnOffCoHost1 = imageViewCameraOnOffCoHost1;
    this.imageViewCameraOnOffCoHost2 = imageViewCameraOnOffCoHost2;
    this.imageViewClose = imageViewClose;
    this.imageViewCloseCoHost1 = imageViewCloseCoHost1;
    this.imageViewCloseCoHost2 = imageViewCloseCoHost2;
    this.imageViewEye = imageViewEye;
    this.imageViewFlipCamera = imageViewFlipCamera;
    this.imageViewGiftCount = imageViewGiftCount;
    this.imageViewLess = imageViewLess;
    this.imageViewMore = imageViewMore;
    this.imageViewMsg = imageViewMsg;
    this.imageViewMsgSend = imageViewMsgSend;
    this.imageViewMute = imageViewMute;
    this.imageViewNoCamera = imageViewNoCamera;
    this.imageViewProfile = imageViewProfile;
    this.imageViewRequest = imageViewRequest;
    this.imageViewRequestDot = imageViewRequestDot;
    this.imageViewShare = imageViewShare;
    this.imageViewTopCameraOff = imageViewTopCameraOff;
    this.imageViewTopMute = imageViewTopMute;
    this.imageViewVideoCamera = imageViewVideoCamera;
    this.imageViewVoice = imageViewVoice;
    this.layoutAudienceCount = layoutAudienceCount;
    this.layoutBeautification = layoutBeautification;
    this.layoutBottomButtons = layoutBottomButtons;
    this.layoutButtonsLess = layoutButtonsLess;
    this.layoutButtonsMore = layoutButtonsMore;
    this.layoutCameraMute = layoutCameraMute;
    this.layoutCoHost1 = layoutCoHost1;
    this.layoutCoHost2 = layoutCoHost2;
    this.layoutContent = layoutContent;
    this.layoutEditTitle = layoutEditTitle;
    this.layoutGift = layoutGift;
    this.layoutGiftAnim = layoutGiftAnim;
    this.layoutHostInfo = layoutHostInfo;
    this.layoutInvite = layoutInvite;
    // Stores the nested loader binding built in bind, not the raw loader view.
    this.layoutLoader = layoutLoader;
    this.layoutMessage = layoutMessage;
    this.layoutMsg = layoutMsg;
    this.layoutProfile = layoutProfile;
    this.layoutRequest = layoutRequest;
    // Receives the same object as rootView, because bind passes the cast root for both parameters.
    this.layoutRoot = layoutRoot;
    this.layoutSendButton = layoutSendButton;
    this.layoutTimerAudienceCount = layoutTimerAudienceCount;
    this.layoutTitleGiftCount = layoutTitleGiftCount;
    this.layoutTop = layoutTop;
    this.layoutTopView = layoutTopView;
    this.offView = offView;
    this.playerView = playerView;
    this.recyclerViewMsg = recyclerViewMsg;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.surfaceViewCoHost1 = surfaceViewCoHost1;
    this.surfaceViewCoHost2 = surfaceViewCoHost2;
    this.textViewAudienceCount = textViewAudienceCount;
    this.textViewBlusher = textViewBlusher;
    this.textViewCountDownTimer = textViewCountDownTimer;
    this.textViewGiftCount = textViewGiftCount;
    this.textViewGiftSenderName = textViewGiftSenderName;
    this.textViewSharpening = textViewSharpening;
    this.textViewSkinTone = textViewSkinTone;
    this.textViewSmoothing = textViewSmoothing;
    this.textViewTimer = textViewTimer;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Fulfils the ViewBinding contract by returning the top RelativeLayout of the inflated layout.
   * It is the same object held in layoutRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so no parent supplies layout params for the
   * root. The caller decides where the returned root view goes.
   */
  @NonNull
  public static ActivityHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView. With attachToParent false, parent is used only during inflation and may
   * be null.
   */
  @NonNull
  public static ActivityHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so LayoutInflater returns the layout's own root
    // rather than the parent. Passing parent still lets it build layout params suited to that
    // parent. Attaching is then done separately below.
    View root = inflater.inflate(R.layout.activity_host, parent, false);
    if (attachToParent) {
      // Adds the already-inflated root to the parent, keeping the layout params that inflation
      // generated from that parent.
      parent.addView(root);
    }
    // Resolves the children of the fresh root. Any missing required id surfaces here as the
    // exception thrown by bind, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Walks the required ids one by one and builds the binding from the views found. It returns
   * normally only when every id resolves. The first failure ends the search, so if several ids are
   * missing, only the earliest in this order is reported. rootView must be the root of an
   * activity_host tree and a RelativeLayout.
   */
  @NonNull
  public static ActivityHostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Labelled block: each break jumps past the return at its end straight to the error-reporting
    // code. Control reaches the code after the block only when a lookup returned null.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed and the message can name it.
      id = R.id.buttonTitleSave;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // nothing matches. Its generic return is cast by the assignment, so a view of another class
      // under this id fails with a ClassCastException instead of the missing-view message.
      Button buttonTitleSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitleSave == null) {
        break missingId;
      }

      // ChipGroup comes from the Material Components library. The layout must use that class, or a
      // subclass, under this id.
      id = R.id.chipGroupSelectedTag;
      ChipGroup chipGroupSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSelectedTag == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      EditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      // Lookups run in id-name order, which sets which id is reported first. For example, if both
      // imageViewAudioOnOffCoHost1 and textViewTitle are missing, the message names
      // imageViewAudioOnOffCoHost1, because its break is reached earlier.
      id = R.id.imageViewAudioOnOffCoHost1;
      ImageView imageViewAudioOnOffCoHost1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioOnOffCoHost1 == null) {
        break missingId;
      }

      id = R.id.imageViewAudioOnOffCoHost2;
      ImageView imageViewAudioOnOffCoHost2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioOnOffCoHost2 == null) {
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

      id = R.id.imageViewCameraOnOffCoHost1;
      ImageView imageViewCameraOnOffCoHost1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCameraOnOffCoHost1 == null) {
        break missingId;
      }

      id = R.id.imageViewCameraOnOffCoHost2;
      ImageView imageViewCameraOnOffCoHost2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCameraOnOffCoHost2 == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewCloseCoHost1;
      ImageView imageViewCloseCoHost1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseCoHost1 == null) {
        break missingId;
      }

      id = R.id.imageViewCloseCoHost2;
      ImageView imageViewCloseCoHost2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseCoHost2 == null) {
        break missingId;
      }

      id = R.id.imageViewEye;
      ImageView imageViewEye = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEye == null) {
        break missingId;
      }

      id = R.id.imageViewFlipCamera;
      ImageView imageViewFlipCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlipCamera == null) {
        break missingId;
      }

      id = R.id.imageViewGiftCount;
      ImageView imageViewGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGiftCount == null) {
        break missingId;
      }

      id = R.id.imageViewLess;
      ImageView imageViewLess = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLess == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.imageViewMsg;
      ImageView imageViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMsg == null) {
        break missingId;
      }

      id = R.id.imageViewMsgSend;
      ImageView imageViewMsgSend = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMsgSend == null) {
        break missingId;
      }

      id = R.id.imageViewMute;
      ImageView imageViewMute = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMute == null) {
        break missingId;
      }

      id = R.id.imageViewNoCamera;
      ImageView imageViewNoCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoCamera == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.imageViewRequest;
      ImageView imageViewRequest = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRequest == null) {
        break missingId;
      }

      id = R.id.imageViewRequestDot;
      ImageView imageViewRequestDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRequestDot == null) {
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

      id = R.id.imageViewVoice;
      ImageView imageViewVoice = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVoice == null) {
        break missingId;
      }

      // From here the container lookups mix RelativeLayout and LinearLayout. Each declared type
      // must match the class used in the layout for that id, or the assignment throws a
      // ClassCastException.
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
      // Typed LinearLayout, unlike most containers here, so changing this container's class in the
      // layout requires changing this local, the field and the constructor parameter together.
      LinearLayout layoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtons == null) {
        break missingId;
      }

      id = R.id.layoutButtonsLess;
      LinearLayout layoutButtonsLess = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsLess == null) {
        break missingId;
      }

      id = R.id.layoutButtonsMore;
      LinearLayout layoutButtonsMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsMore == null) {
        break missingId;
      }

      id = R.id.layoutCameraMute;
      RelativeLayout layoutCameraMute = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraMute == null) {
        break missingId;
      }

      // The two co-host containers, like their ImageView and TextureView counterparts, are
      // separate ids. Both must exist in the layout even if only one is ever shown.
      id = R.id.layoutCoHost1;
      RelativeLayout layoutCoHost1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoHost1 == null) {
        break missingId;
      }

      id = R.id.layoutCoHost2;
      RelativeLayout layoutCoHost2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoHost2 == null) {
        break missingId;
      }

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

      id = R.id.layoutGift;
      RelativeLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.layoutGiftAnim;
      RelativeLayout layoutGiftAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftAnim == null) {
        break missingId;
      }

      id = R.id.layoutHostInfo;
      RelativeLayout layoutHostInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutHostInfo == null) {
        break missingId;
      }

      id = R.id.layoutInvite;
      RelativeLayout layoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      // Found as a plain View because it is only used as the root handed to
      // ItemLoaderBinding.bind, not stored itself.
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // The nested binding replaces the raw view in the constructor call. Its own child lookups
      // run here, in the middle of the outer sequence, before the lookups for the ids that follow.
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      id = R.id.layoutMessage;
      RelativeLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutMsg;
      RelativeLayout layoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg == null) {
        break missingId;
      }

      id = R.id.layoutProfile;
      RelativeLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.layoutRequest;
      RelativeLayout layoutRequest = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequest == null) {
        break missingId;
      }

      // No lookup: the root doubles as layoutRoot. If rootView is not a RelativeLayout, this cast
      // throws a ClassCastException here, and only once every lookup above it has succeeded, since
      // a missing earlier id breaks out first.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutSendButton;
      RelativeLayout layoutSendButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendButton == null) {
        break missingId;
      }

      id = R.id.layoutTimerAudienceCount;
      RelativeLayout layoutTimerAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerAudienceCount == null) {
        break missingId;
      }

      id = R.id.layoutTitleGiftCount;
      RelativeLayout layoutTitleGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleGiftCount == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutTopView;
      RelativeLayout layoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopView == null) {
        break missingId;
      }

      // Any view class matches here because the local is typed View.
      id = R.id.offView;
      View offView = ViewBindings.findChildViewById(rootView, id);
      if (offView == null) {
        break missingId;
      }

      // The cast to AnimView happens on assignment, so the layout must place that exact library
      // class, or a subclass, under playerView.
      id = R.id.playerView;
      AnimView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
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

      // The id is surface_view, not surfaceView. Renaming the id in the layout without updating
      // this reference breaks the build, because R.id.surface_view would no longer exist.
      id = R.id.surface_view;
      TextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // Both co-host TextureViews are required. The main surface_view lookup above is not a
      // fallback for them.
      id = R.id.surfaceViewCoHost1;
      TextureView surfaceViewCoHost1 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewCoHost1 == null) {
        break missingId;
      }

      id = R.id.surfaceViewCoHost2;
      TextureView surfaceViewCoHost2 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewCoHost2 == null) {
        break missingId;
      }

      // The remaining lookups are TextViews. Any TextView subclass under these ids also satisfies
      // the assignment.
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

      id = R.id.textViewCountDownTimer;
      TextView textViewCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountDownTimer == null) {
        break missingId;
      }

      id = R.id.textViewGiftCount;
      TextView textViewGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiftCount == null) {
        break missingId;
      }

      id = R.id.textViewGiftSenderName;
      TextView textViewGiftSenderName = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiftSenderName == null) {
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

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument is non-null. rootView is cast
      // again for the first parameter, and the cast root is also passed as layoutRoot.
      return new ActivityHostBinding((RelativeLayout) rootView, buttonTitleSave,
          chipGroupSelectedTag, editTextMessage, editTextTitle, imageViewAudioOnOffCoHost1,
          imageViewAudioOnOffCoHost2, imageViewBeautification, imageViewBeautyClose,
          imageViewCameraOnOffCoHost1, imageViewCameraOnOffCoHost2, imageViewClose,
          imageViewCloseCoHost1, imageViewCloseCoHost2, imageViewEye, imageViewFlipCamera,
          imageViewGiftCount, imageViewLess, imageViewMore, imageViewMsg, imageViewMsgSend,
          imageViewMute, imageViewNoCamera, imageViewProfile, imageViewRequest, imageViewRequestDot,
          imageViewShare, imageViewTopCameraOff, imageViewTopMute, imageViewVideoCamera,
          imageViewVoice, layoutAudienceCount, layoutBeautification, layoutBottomButtons,
          layoutButtonsLess, layoutButtonsMore, layoutCameraMute, layoutCoHost1, layoutCoHost2,
          layoutContent, layoutEditTitle, layoutGift, layoutGiftAnim, layoutHostInfo, layoutInvite,
          binding_layoutLoader, layoutMessage, layoutMsg, layoutProfile, layoutRequest, layoutRoot,
          layoutSendButton, layoutTimerAudienceCount, layoutTitleGiftCount, layoutTop,
          layoutTopView, offView, playerView, recyclerViewMsg, seekBar, surfaceView,
          surfaceViewCoHost1, surfaceViewCoHost2, textViewAudienceCount, textViewBlusher,
          textViewCountDownTimer, textViewGiftCount, textViewGiftSenderName, textViewSharpening,
          textViewSkinTone, textViewSmoothing, textViewTimer, textViewTitle);
    }
    // getResourceName turns the numeric id held in id into its full resource name. For example, a
    // missing textViewTitle yields a name ending in ":id/textViewTitle", which points straight at
    // the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind need not declare it. The message is the
    // fixed prefix plus the resource name, making the first missing id visible in a stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
