/*
 * Maps the activity_blocked_user layout onto typed, final fields, giving callers direct references
 * to thirteen children located by ID plus the root itself. inflate inflates the layout without
 * attaching it, optionally adds it to a parent, and then delegates to bind. bind can also be
 * called alone on a view that is already inflated. bind checks each child in a fixed order and
 * wraps the loader child in an ItemLoaderBinding. Only when every child is present does it
 * construct the binding; otherwise it throws a NullPointerException that names the first ID it
 * could not find.
 */
package com.jalvovan.wootv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovan.wootv.R;

public final class ActivityBlockedUserBinding implements ViewBinding {
            /**
             * The inflated root that getRoot returns; it is the same object that is stored in
             * layoutRoot.
             */
            private final RelativeLayout rootView;

            public final EditText editTextSearch;

            public final ImageView imageViewBack;

            public final ImageView imageViewBlank;

            public final ImageView imageViewClose;

            public final ImageView imageViewSearch;

            public final LinearLayout layoutBlank;

            /**
             * Binding for the included loader layout, created from the view found under the
             * layoutLoader ID rather than being a plain view reference.
             */
            public final ItemLoaderBinding layoutLoader;

            /**
             * Not a separate child: bind fills this with the root view cast to RelativeLayout.
             */
            public final RelativeLayout layoutRoot;

            public final RelativeLayout layoutSearch;

            public final RelativeLayout layoutTop;

            public final RecyclerView recyclerViewFollowers;

            public final TextView textViewBlankDes;

            public final TextView textViewBlankTitle;

            public final TextView textViewTitle;

            /**
             * Private constructor; bind is the only caller, and it calls it only after all
             * thirteen lookups have returned non-null views.
             */
            private ActivityBlockedUserBinding(RelativeLayout rootView,
            EditText editTextSearch, ImageView imageViewBack,
            ImageView imageViewBlank, ImageView imageViewClose,
            ImageView imageViewSearch, LinearLayout layoutBlank,
            ItemLoaderBinding layoutLoader, RelativeLayout layoutRoot,
            RelativeLayout layoutSearch, RelativeLayout layoutTop,
            RecyclerView recyclerViewFollowers, TextView textViewBlankDes,
            TextView textViewBlankTitle, TextView textViewTitle) {
            this.rootView = rootView;
            this.editTextSearch = editTextSearch;
            this.imageViewBack = imageViewBack;
            this.imageViewBlank = imageViewBlank;
            this.imageViewClose = imageViewClose;
            this.imageViewSearch = imageViewSearch;
            this.layoutBlank = layoutBlank;
            this.layoutLoader = layoutLoader;
            this.layoutRoot = layoutRoot;
            this.layoutSearch = layoutSearch;
            this.layoutTop = layoutTop;
            this.recyclerViewFollowers = recyclerViewFollowers;
            this.textViewBlankDes = textViewBlankDes;
            this.textViewBlankTitle = textViewBlankTitle;
            this.textViewTitle = textViewTitle;
            }

            @Override
            public RelativeLayout getRoot() {
            return rootView;
            }

            /**
             * Shortcut that inflates with a null parent and no attachment, so the root receives no
             * layout parameters from a container.
             */
            public static ActivityBlockedUserBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, null, false);
            }

            public static ActivityBlockedUserBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
            // The attach flag passed to the inflater is always false, which makes root the
            // layout's own top view; attaching happens separately below. Passing true with a null
            // parent makes addView throw a NullPointerException.
            View root = inflater.inflate(R.layout.activity_blocked_user, parent, false);
            if (attachToParent) {
            parent.addView(root);
            }
            return bind(root);
            }

            public static ActivityBlockedUserBinding bind(View rootView) {
            int id;
            // Any missing child breaks out of this block, with id left pointing at that child's ID
            // for the error message after the block. For example, if layoutSearch is absent, every
            // check before it has passed and id equals R.id.layoutSearch on exit.
            missingId: {
            id = R.id.editTextSearch;
            EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
            if (editTextSearch == null) {
            break missingId;
            }

            id = R.id.imageViewBack;
            ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBack == null) {
            break missingId;
            }

            id = R.id.imageViewBlank;
            ImageView imageViewBlank = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBlank == null) {
            break missingId;
            }

            id = R.id.imageViewClose;
            ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
            break missingId;
            }

            id = R.id.imageViewSearch;
            ImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSearch == null) {
            break missingId;
            }

            id = R.id.layoutBlank;
            LinearLayout layoutBlank = ViewBindings.findChildViewById(rootView, id);
            if (layoutBlank == null) {
            break missingId;
            }

            id = R.id.layoutLoader;
            View layoutLoader = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoader == null) {
            break missingId;
            }
            // Runs only after the null check above, so the nested bind never receives null; any
            // failure inside it comes from the loader layout's own children.
            ItemLoaderBinding binding_layoutLoader = ItemLoaderBinding.bind(layoutLoader);

            // Taken by a cast because findChildViewById looks only below the root. A root that is
            // not a RelativeLayout fails here with a ClassCastException, not with the missing-ID
            // exception.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            id = R.id.layoutSearch;
            RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
            break missingId;
            }

            id = R.id.layoutTop;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
            break missingId;
            }

            id = R.id.recyclerViewFollowers;
            RecyclerView recyclerViewFollowers = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewFollowers == null) {
            break missingId;
            }

            id = R.id.textViewBlankDes;
            TextView textViewBlankDes = ViewBindings.findChildViewById(rootView, id);
            if (textViewBlankDes == null) {
            break missingId;
            }

            id = R.id.textViewBlankTitle;
            TextView textViewBlankTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewBlankTitle == null) {
            break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
            break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast once more for the
            // rootView field.
            return new ActivityBlockedUserBinding((RelativeLayout) rootView, editTextSearch,
            imageViewBack, imageViewBlank, imageViewClose, imageViewSearch, layoutBlank,
            binding_layoutLoader, layoutRoot, layoutSearch, layoutTop, recyclerViewFollowers,
            textViewBlankDes, textViewBlankTitle, textViewTitle);
            }
            // getResourceName maps the failing numeric ID back to its resource name so that the
            // message identifies the absent view.
            String missingId = rootView.getResources().getResourceName(id);
            // Reports the absence as a NullPointerException, so callers that catch this type see
            // layout mismatches at bind time rather than later on first use of a field.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            }
