/*
 * Declares an empty final class with no members or behaviour.
 */
package com.cb.peachu.home.fragment;

public final class HotFragmentPlaceholder {}
