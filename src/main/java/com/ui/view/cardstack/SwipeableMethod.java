package com.ui.view.cardstack;

/** Whether cards are swiped by code, by dragging, both or not at all. */
public enum SwipeableMethod {
    AutomaticAndManual, Automatic, Manual, None;

    boolean canSwipeManually() { return this == AutomaticAndManual || this == Manual; }
}
