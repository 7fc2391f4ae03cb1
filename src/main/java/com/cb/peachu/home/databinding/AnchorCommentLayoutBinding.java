/*
 * Binds anchor_comment_layout, which holds the comment card, fold and unfold icons, a divider, the
 * all-comments row, a rating bar, rating texts and two RecyclerViews. inflate adds the layout's
 * children straight into the given parent and then binds that parent, so the parent becomes the
 * binding's root. bind looks up every child by id and throws if any is absent.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.home.R;

public final class AnchorCommentLayoutBinding
        implements ViewBinding {
    @NonNull
    public final CardView commentCardView;
    @NonNull
    public final ImageView ivFoldIcon;
    @NonNull
    public final ImageView ivTopUnfold;
    @NonNull
    public final View lineDivider;
    @NonNull
    public final LinearLayout llAllComments;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final RecyclerView rvCommentList;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final TextView tvFoldDesc;
    @NonNull
    public final TextView tvRatingCount;
    @NonNull
    public final TextView tvRatingScore;
    /**
     * Typed as plain View because it is the view passed to bind, which after inflate is the
     * supplied parent rather than a view from this layout.
     */
    @NonNull
    private final View rootView;

    private AnchorCommentLayoutBinding(@NonNull
    View view, @NonNull
    CardView cardView, @NonNull
    ImageView imageView, @NonNull
    ImageView imageView2, @NonNull
    View view2, @NonNull
    LinearLayout linearLayout, @NonNull
    RatingBar ratingBar, @NonNull
    RecyclerView recyclerView, @NonNull
    RecyclerView recyclerView2, @NonNull
    TextView textView, @NonNull
    TextView textView2, @NonNull
    TextView textView3) {
        this.rootView = view;
        this.commentCardView = cardView;
        this.ivFoldIcon = imageView;
        this.ivTopUnfold = imageView2;
        this.lineDivider = view2;
        this.llAllComments = linearLayout;
        this.ratingBar = ratingBar;
        this.rvCommentList = recyclerView;
        this.rvContent = recyclerView2;
        this.tvFoldDesc = textView;
        this.tvRatingCount = textView2;
        this.tvRatingScore = textView3;
    }

    @NonNull
    public static AnchorCommentLayoutBinding bind(@NonNull
    View view) {
        // Lookups run in a fixed order, and each one reassigns i before searching, so when one
        // fails i still holds that id. For example, if comment_card_view and ivFoldIcon are found
        // but ivTopUnfold is not, the exception names ivTopUnfold and the later ids are never
        // searched.
        int i = R.id.comment_card_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
        if (cardView != null) {
            i = R.id.ivFoldIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.ivTopUnfold;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.lineDivider;
                    // lineDivider needs no cast because its field is a plain View.
                    View view2 = ViewBindings.findChildViewById(view, i);
                    if (view2 != null) {
                        i = R.id.llAllComments;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.ratingBar;
                            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, i);
                            if (ratingBar != null) {
                                i = R.id.rvCommentList;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    i = R.id.rvContent;
                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                    if (recyclerView2 != null) {
                                        i = R.id.tvFoldDesc;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = R.id.tvRatingCount;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = R.id.tvRatingScore;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    // Reached only after all eleven views were found.
                                                    // The constructor takes them in field order, with
                                                    // the root view first.
                                                    return new AnchorCommentLayoutBinding(view, cardView, imageView, imageView2, view2, linearLayout, ratingBar, recyclerView, recyclerView2, textView, textView2, textView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup in the nested checks falls through to this single throw.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AnchorCommentLayoutBinding inflate(@NonNull
    LayoutInflater layoutInflater, @NonNull
    ViewGroup viewGroup) {
        // A parent is required because the layout is attached directly to it; a null parent throws
        // NullPointerException with the message parent.
        if (viewGroup != null) {
            // The two-argument inflate attaches the inflated views to viewGroup, so bind then
            // searches viewGroup for the ids.
            layoutInflater.inflate(R.layout.anchor_comment_layout, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the view passed to bind, which after inflate is the parent, not a view created
        // from the layout.
        return this.rootView;
    }
}
