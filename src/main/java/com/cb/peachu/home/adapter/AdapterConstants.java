/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.cb.peachu.home.adapter;

public final class AdapterConstants {
}
