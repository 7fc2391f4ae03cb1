/*
 * Declares an interface with no methods of its own.
 */
package com.cb.peachu.home.adapter;

public interface OnPopupItemClickListener {
}
