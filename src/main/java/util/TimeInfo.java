/*
 * Time value that reports its zone offset in hours and formats itself as a string.
 */
package util;

public interface TimeInfo {
   Double getOffsetHours();

   String format();
}
