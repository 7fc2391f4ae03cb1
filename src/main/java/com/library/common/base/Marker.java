/*
 * Empty interface that declares no members and can serve as a type tag.
 */
package com.library.common.base;

abstract public interface Marker {
}
