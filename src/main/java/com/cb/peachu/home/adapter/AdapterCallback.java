package com.cb.peachu.home.adapter;

/**
 * Declares no methods, so implementers have nothing to provide.
 */
public interface AdapterCallback {
}
