package com.library.common.view.smart;

import android.content.Context;
import android.widget.ImageView;

/** The round progress badge of MaterialHeader: an ImageView whose oval background and elevation the header sets. */
public class CircleImageView extends ImageView {
    public CircleImageView(Context context) {
        super(context);
    }
}
