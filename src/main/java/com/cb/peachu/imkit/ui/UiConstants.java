/*
 * Declares an empty final class that holds no constants or members.
 */
package com.cb.peachu.imkit.ui;

public final class UiConstants {
}
