/*
 * Adds nothing, so the dialog keeps the base's centred gravity and default 0.8 width rate.
 */
package com.library.common.base;

public abstract class BaseCenterDialog extends BaseNewDialog {
}
