/*
 * Clock that pins baseTime to the moment of construction and then advances with elapsed realtime.
 * Example: with base 1000, built at 500, toDate(800) gives 1300.
 */
package util;

import android.os.SystemClock;

import java.util.Date;

public final class FixedClock implements ClockSource {
   public final long baseTime;
   public final long elapsedAtCreation;

   public FixedClock(long baseTime) {
      this.baseTime = baseTime;
      this.elapsedAtCreation = SystemClock.elapsedRealtime();
   }

   @Override
   public final Date toDate(long elapsedRealtime) {
      return new Date(elapsedRealtime - this.elapsedAtCreation + this.baseTime);
   }
}
