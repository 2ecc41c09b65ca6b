/*
 * Maps the activity_audience layout onto typed, final fields so that callers can reach each child
 * view directly instead of looking it up each time. A caller either uses inflate, which inflates
 * the layout, optionally adds it to a parent and then hands the root to bind, or calls bind on a
 * view that is already inflated. bind looks up nine children by ID in a fixed order and wraps the
 * loader child in its own ItemLoaderBinding. It builds the instance only after every lookup has
 * succeeded. The first child it cannot find stops the lookup and raises a NullPointerException
 * that names the missing ID.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.qgame.animplayer.AnimView;
import com.jalvovan.wootv.R;

public final class ActivityAudienceBinding implements ViewBinding {
            /**
             * Root of the inflated layout, which getRoot returns; bind passes the same object
             * again as layoutRoot.
             */
            private final RelativeLayout rootView;

            public final EditText editTextMessage;

            public final ImageView imageViewMsgSend;

            public final RelativeLayout layoutGiftAnim;

            /**
             * Nested binding for the included loader layout, built from the child view found under
             * the layoutLoader ID.
             */
            public final ItemLoaderBinding layoutLoader;

            public final RelativeLayout layoutMessage;

            public final RelativeLayout layoutRoot;

            public final RelativeLayout layoutSendButton;

            public final AnimView playerView;

            public final TextView textViewGiftSenderName;

            public final ViewPager2 viewPager;

            /**
             * Private, so instances come only from bind, which passes a non-null value for every
             * argument.
             */
            private ActivityAudienceBinding(RelativeLayout rootView,
            EditText editTextMessage, ImageView imageViewMsgSend,
            RelativeLayout layoutGiftAnim, ItemLoaderBinding layoutLoader,
            RelativeLayout layoutMessage, RelativeLayout layoutRoot,
            RelativeLayout layoutSendButton, AnimView playerView,
            TextView textViewGiftSenderName, ViewPager2 viewPager) {
            this.rootView = rootView;
            this.editTextMessage = editTextMessage;
            this.imageViewMsgSend = imageViewMsgSend;
            this.layoutGiftAnim = layoutGiftAnim;
            this.layoutLoader = layoutLoader;
            this.layoutMessage = layoutMessage;
            this.layoutRoot = layoutRoot;
            this.layoutSendButton = layoutSendButton;
            this.playerView = playerView;
            this.textViewGiftSenderName = textViewGiftSenderName;
            this.viewPager = viewPager;
            }

            @Override
            public RelativeLayout getRoot() {
            return rootView;
            }

            /**
             * Inflates with no parent, so the root gets no layout parameters from a container and
             * is left unattached.
             */
            public static ActivityAudienceBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, null, false);
            }

            public static ActivityAudienceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
            // The inflater is always told not to attach, so the returned view is the layout root
            // itself rather than the parent; attaching is then done by hand. If attachToParent is
            // true, parent must be non-null or addView throws.
            View root = inflater.inflate(R.layout.activity_audience, parent, false);
            if (attachToParent) {
            parent.addView(root);
            }
            return bind(root);
            }

            public static ActivityAudienceBinding bind(View rootView) {
            int id;
            // Each failed lookup breaks out of this labeled block to the error path below while id
            // still holds the ID it was searching for. For example, if imageViewMsgSend is absent,
            // id equals R.id.imageViewMsgSend when the block exits.
            missingId: {
            id = R.id.editTextMessage;
            EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
            if (editTextMessage == null) {
            break missingId;
            }

            id = R.id.imageViewMsgSend;
            ImageView imageViewMsgSend = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMsgSend == null) {
            break missingId;
            }

            id = R.id.layoutGiftAnim;
            RelativeLayout layoutGiftAnim = ViewBindings.findChildViewById(rootView, id);
            if (layoutGiftAnim == null) {
            break missingId;
            }

            id = R.id.layoutLoader;
            View layoutLoader = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoader == null) {
            break missingId;
            }
            // Reached only after the loader child has been found, so ItemLoaderBinding.bind is
            // always given a non-null view.
            ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

            id = R.id.layoutMessage;
            RelativeLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessage == null) {
            break missingId;
            }

            // findChildViewById searches the root's children rather than the root itself, so the
            // root is taken by a cast instead of a lookup. rootView must therefore be a
            // RelativeLayout, or a ClassCastException is thrown here.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            id = R.id.layoutSendButton;
            RelativeLayout layoutSendButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendButton == null) {
            break missingId;
            }

            id = R.id.playerView;
            AnimView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
            break missingId;
            }

            id = R.id.textViewGiftSenderName;
            TextView textViewGiftSenderName = ViewBindings.findChildViewById(rootView, id);
            if (textViewGiftSenderName == null) {
            break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
            break missingId;
            }

            // Reached only when all nine lookups returned views.
            return new ActivityAudienceBinding((RelativeLayout) rootView, editTextMessage,
            imageViewMsgSend, layoutGiftAnim, binding_layoutLoader, layoutMessage, layoutRoot,
            layoutSendButton, playerView, textViewGiftSenderName, viewPager);
            }
            // Converts the numeric ID that failed back into its resource name so the exception
            // message says which view is missing.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            }
