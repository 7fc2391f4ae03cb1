/*
 * Receives notice when the whole app moves to the foreground or to the background.
 */
package com.library.common.base;

abstract public interface AppStateListener {

    abstract public void onBecameForeground();

    abstract public void onBecameBackground();
}
