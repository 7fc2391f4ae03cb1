/*
 * Declares an empty final class with no members.
 */
package com.cb.peachu.home.activity;

public final class HomeUtils {
}
