/*
 * View binding for a layout whose root view is itself a FlexboxLayout. The inflate overloads
 * inflate the layout and hand the root to bind. bind checks the root and casts it, so getRoot and
 * flexLayout both return the same view.
 */
package com.cb.peachu.giftkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.peachu.giftkit.R;
import com.google.android.flexbox.FlexboxLayout;

public final class GridpagerItemLayoutBinding implements ViewBinding {
    @NonNull
    private final FlexboxLayout rootView;

    /**
     * Same object as rootView, because the flexbox is the layout's root and not a child of it.
     */
    @NonNull
    public final FlexboxLayout flexLayout;

    private GridpagerItemLayoutBinding(@NonNull FlexboxLayout rootView,
            @NonNull FlexboxLayout flexLayout) {
        this.rootView = rootView;
        this.flexLayout = flexLayout;
    }

    @Override
    @NonNull
    public FlexboxLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand. When attachToParent is
        // true, parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.gridpager_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridpagerItemLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a FlexboxLayout.
        FlexboxLayout flexLayout = (FlexboxLayout) rootView;

        return new GridpagerItemLayoutBinding((FlexboxLayout) rootView, flexLayout);
    }
}
