/*
 * Binds the activity_main layout: a ConstraintLayout root holding a FrameLayout with id
 * content_view. bind checks that content_view exists and wraps the views. Both inflate overloads
 * go through bind after inflating the layout.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.home.R;

public final class ActivityMainBinding
        implements ViewBinding {
    @NonNull
    public final FrameLayout contentView;
    /**
     * Refers to the same ConstraintLayout instance as rootView, since bind passes the root view
     * for both.
     */
    @NonNull
    public final ConstraintLayout mainRoot;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityMainBinding(@NonNull
    ConstraintLayout constraintLayout, @NonNull
    FrameLayout frameLayout, @NonNull
    ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.contentView = frameLayout;
        this.mainRoot = constraintLayout2;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull
    View view) {
        int i = R.id.content_view;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            return new ActivityMainBinding((ConstraintLayout) view, frameLayout, constraintLayout);
        }
        // Reached only when content_view is absent; the message carries the id's resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull
    LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root is left unattached and gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull
    LayoutInflater layoutInflater, @Nullable
    ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so the parent's layout params are still applied; attaching,
        // when asked for, is done by the explicit addView. A true flag with a null parent throws
        // NullPointerException there.
        View view = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
