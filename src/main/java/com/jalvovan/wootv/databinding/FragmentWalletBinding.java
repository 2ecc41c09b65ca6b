/*
 * Gives typed access to the views of the fragment_wallet layout, including a RecyclerView and a
 * nested loader binding. inflate builds the tree from R.layout.fragment_wallet and passes its root
 * to bind. bind finds each required view in a fixed order, then either creates the binding through
 * the private constructor or throws with the first ID it could not find. The finished binding only
 * holds final references.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

/**
 * A view binding for the fragment_wallet.xml layout file.
 */
public final class FragmentWalletBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot. Here it is separate from layoutRoot, which bind
   * looks up by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRecharge;

  @NonNull
  public final ImageView imageViewDiamond;

  @NonNull
  public final ImageView imageViewExchangeInfo;

  @NonNull
  public final RelativeLayout layoutExchange;

  @NonNull
  public final RelativeLayout layoutHistory;

  /**
   * A nested binding built by ItemLoaderBinding.bind from the view with ID layoutLoader; its
   * children are reached through this object.
   */
  @NonNull
  public final ItemLoaderBinding layoutLoader;

  /**
   * Found by ID among the root's descendants, because findChildViewById does not match the root
   * itself, so this is a different view from getRoot().
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final RelativeLayout layoutWithdrawPolicy;

  @NonNull
  public final RecyclerView recyclerViewWallet;

  @NonNull
  public final TextView textViewBeans;

  @NonNull
  public final TextView textViewCBTitle;

  @NonNull
  public final TextView textViewCurrentBalance;

  @NonNull
  public final TextView textViewExchangeAmount;

  @NonNull
  public final TextView textViewGems;

  @NonNull
  public final TextView textViewHistory;

  @NonNull
  public final TextView textViewTabTitle;

  @NonNull
  public final TextView textViewWithdrawPolicy;

  /**
   * Declared as a TextView, so the view with ID viewBeans must be a TextView or a subclass, or
   * bind fails on the cast.
   */
  @NonNull
  public final TextView viewBeans;

  @NonNull
  public final TextView viewGems;

  /**
   * Private, so bind is the only way to make an instance. It stores the references it gets without
   * checking them, because bind has already rejected nulls.
   */
  private FragmentWalletBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonRecharge,
      @NonNull ImageView imageViewDiamond, @NonNull ImageView imageViewExchangeInfo,
      @NonNull RelativeLayout layoutExchange, @NonNull RelativeLayout layoutHistory,
      @NonNull ItemLoaderBinding layoutLoader, @NonNull RelativeLayout layoutRoot,
      @NonNull LinearLayout layoutTabs, @NonNull RelativeLayout layoutWithdrawPolicy,
      @NonNull RecyclerView recyclerViewWallet, @NonNull TextView textViewBeans,
      @NonNull TextView textViewCBTitle, @NonNull TextView textViewCurrentBalance,
      @NonNull TextView textViewExchangeAmount, @NonNull TextView textViewGems,
      @NonNull TextView textViewHistory, @NonNull TextView textViewTabTitle,
      @NonNull TextView textViewWithdrawPolicy, @NonNull TextView viewBeans,
      @NonNull TextView viewGems) {
    this.rootView = rootView;
    this.buttonRecharge = buttonRecharge;
    this.imageViewDiamond = imageViewDiamond;
    this.imageViewExchangeInfo = imageViewExchangeInfo;
    this.layoutExchange = layoutExchange;
    this.layoutHistory = layoutHistory;
    this.layoutLoader = layoutLoader;
    this.layoutRoot = layoutRoot;
    this.layoutTabs = layoutTabs;
    this.layoutWithdrawPolicy = layoutWithdrawPolicy;
    this.recyclerViewWallet = recyclerViewWallet;
    this.textViewBeans = textViewBeans;
    this.textViewCBTitle = textViewCBTitle;
    this.textViewCurrentBalance = textViewCurrentBalance;
    this.textViewExchangeAmount = textViewExchangeAmount;
    this.textViewGems = textViewGems;
    this.textViewHistory = textViewHistory;
    this.textViewTabTitle = textViewTabTitle;
    this.textViewWithdrawPolicy = textViewWithdrawPolicy;
    this.viewBeans = viewBeans;
    this.viewGems = viewGems;
  }

  /**
   * Returns the RelativeLayout given to bind; the type is narrowed from View for callers.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not build layout params for the root. Its layout
   * attributes take effect only once a container adds it.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced to add the
   * root when attaching.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root, which bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout. Each ID below must be found among the root's
   * descendants with a matching view class, and the root must be a RelativeLayout.
   */
  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the shared throw below, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.buttonRecharge;
      Button buttonRecharge = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecharge == null) {
        break missingId;
      }

      id = R.id.imageViewDiamond;
      ImageView imageViewDiamond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDiamond == null) {
        break missingId;
      }

      id = R.id.imageViewExchangeInfo;
      ImageView imageViewExchangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExchangeInfo == null) {
        break missingId;
      }

      id = R.id.layoutExchange;
      RelativeLayout layoutExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }

      id = R.id.layoutHistory;
      RelativeLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      // Checked here only as a View. The nested ItemLoaderBinding.bind call then checks the views
      // inside it.
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

      // A required child view like the others. A layout whose only view with this ID is the root
      // fails here, because the search skips the root.
      id = R.id.layoutRoot;
      RelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layoutTabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.layoutWithdrawPolicy;
      RelativeLayout layoutWithdrawPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithdrawPolicy == null) {
        break missingId;
      }

      // findChildViewById infers RecyclerView from the variable. A view of another class with this
      // ID causes a ClassCastException, not the missing-view error.
      id = R.id.recyclerViewWallet;
      RecyclerView recyclerViewWallet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWallet == null) {
        break missingId;
      }

      id = R.id.textViewBeans;
      TextView textViewBeans = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeans == null) {
        break missingId;
      }

      id = R.id.textViewCBTitle;
      TextView textViewCBTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCBTitle == null) {
        break missingId;
      }

      id = R.id.textViewCurrentBalance;
      TextView textViewCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentBalance == null) {
        break missingId;
      }

      id = R.id.textViewExchangeAmount;
      TextView textViewExchangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewExchangeAmount == null) {
        break missingId;
      }

      id = R.id.textViewGems;
      TextView textViewGems = ViewBindings.findChildViewById(rootView, id);
      if (textViewGems == null) {
        break missingId;
      }

      id = R.id.textViewHistory;
      TextView textViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistory == null) {
        break missingId;
      }

      id = R.id.textViewTabTitle;
      TextView textViewTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTabTitle == null) {
        break missingId;
      }

      id = R.id.textViewWithdrawPolicy;
      TextView textViewWithdrawPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewWithdrawPolicy == null) {
        break missingId;
      }

      id = R.id.viewBeans;
      TextView viewBeans = ViewBindings.findChildViewById(rootView, id);
      if (viewBeans == null) {
        break missingId;
      }

      id = R.id.viewGems;
      TextView viewGems = ViewBindings.findChildViewById(rootView, id);
      if (viewGems == null) {
        break missingId;
      }

      // The cast of the root comes only after all 20 lookups succeed. A root of the wrong type
      // therefore fails here with a ClassCastException, after every ID has been found.
      return new FragmentWalletBinding((RelativeLayout) rootView, buttonRecharge, imageViewDiamond,
          imageViewExchangeInfo, layoutExchange, layoutHistory, binding_layoutLoader, layoutRoot,
          layoutTabs, layoutWithdrawPolicy, recyclerViewWallet, textViewBeans, textViewCBTitle,
          textViewCurrentBalance, textViewExchangeAmount, textViewGems, textViewHistory,
          textViewTabTitle, textViewWithdrawPolicy, viewBeans, viewGems);
    }
    // Reached only through a break, with id set to the missing view. For example, a missing
    // textViewGems yields a name like com.jalvovan.wootv:id/textViewGems.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws from bind and from both inflate methods. No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
