package com.ui.view.cardstack;

/** Where the cards under the top one peek out. */
public enum StackFrom { None, Top, Bottom }
