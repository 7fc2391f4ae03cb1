/*
 * Forwards observed value changes to one of two HomeFragment handlers, picked by the index given
 * at construction.
 */
package com.cb.peachu.home.fragment;

import androidx.lifecycle.Observer;

import com.net.httpworker.entity.Product;

public final class HomeFragmentObserver implements Observer {

    public final int index;
    public final HomeFragment fragment;

    public HomeFragmentObserver(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Index 0 expects a Product and every other index an Integer; a value of another type
        // fails its cast with ClassCastException.
        switch (index) {
            case 0:
                HomeFragment.onNewPackProduct(fragment, (Product) value);
                return;
            default:
                HomeFragment.onCountDownEnd(fragment, (Integer) value);
        }
    }
}
