/*
 * TimeInfo whose date is read once from a ClockSource and then cached; the read uses the elapsed
 * realtime captured at construction. Offset and formatting use the given time zone or, when it is
 * null, the device default.
 */
package util;

import android.os.SystemClock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class LazyTimestamp implements TimeInfo {
   public final ClockSource dateSource;
   public final TimeZone zone;
   public final long createdElapsed;
   public Date cachedDate;

   public LazyTimestamp(ClockSource dateSource, TimeZone zone) {
    this.dateSource = dateSource;
    this.zone = zone;
    this.createdElapsed = SystemClock.elapsedRealtime();
   }

   @Override
   public final Double getOffsetHours() {
      long time = this.currentDate().getTime();
      TimeZone zone = this.zone;
      TimeZone effectiveZone = zone;
      if (zone == null) {
         effectiveZone = TimeZone.getDefault();
      }

      // The offset in milliseconds is divided by 3,600,000; for example, 19,800,000 ms gives 5.5
      // hours.
      return effectiveZone.getOffset(time) / 3600000.0D;
   }

   @Override
   public final String format() {
      try {
         DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
         format.setTimeZone(this.zone == null ? TimeZone.getDefault() : this.zone);
         return format.format(this.currentDate());
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Synchronized so concurrent callers make one call to the source and share the cached Date;
    * with a blocking source such as NtpClock, the first call may wait.
    */
   public final synchronized Date currentDate() {
      if (this.cachedDate == null) {
         this.cachedDate = this.dateSource.toDate(this.createdElapsed);
      }

      return this.cachedDate;
   }
}
