/*
 * Four directions a card can leave in, plus fixed-size lists used as sets of allowed directions;
 * ALL is in declaration order.
 */
package com.ui.view.cardstack;

import java.util.Arrays;
import java.util.List;

/** The way a card leaves the stack. */
public enum Direction {
    Left, Right, Top, Bottom;

    public static final List<Direction> HORIZONTAL = Arrays.asList(Left, Right);
    public static final List<Direction> VERTICAL = Arrays.asList(Top, Bottom);
    public static final List<Direction> ALL = Arrays.asList(values());
}
