/*
 * Kotlin Function1 that forwards a click on an anchor item to a static adapter handler and returns
 * that handler's result. Mode 0 routes to LikeAdapter.handleItemClick and any other mode to
 * LikeMeAdapter.onBindItemClick, so the adapter given must be the matching subclass.
 */
package app.chat.click;

import android.view.View;

import com.cb.peachu.imkit.adapter.LikeAdapter;
import com.cb.peachu.imkit.adapter.LikeMeAdapter;
import com.library.common.base.BaseRVAdapter;
import com.net.httpworker.entity.AnchorBean;

import kotlin.jvm.functions.Function1;

public final class AnchorClickFunction implements Function1 {

    public final BaseRVAdapter adapter;
    public final AnchorBean bean;
    public final int mode;

    public AnchorClickFunction(BaseRVAdapter adapter, AnchorBean bean, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // The invoke argument is cast to View, so any other argument throws
                // ClassCastException.
                return LikeAdapter.handleItemClick((LikeAdapter) this.adapter, this.bean, (View) obj);
            default:
                return LikeMeAdapter.onBindItemClick((LikeMeAdapter) this.adapter, this.bean, (View) obj);
        }
    }
}
