/*
 * Turns a SystemClock elapsedRealtime reading into a wall-clock Date.
 */
package util;

import java.util.Date;

public interface ClockSource {
   Date toDate(long elapsedRealtime);
}
