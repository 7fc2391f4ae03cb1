/*
 * ClockSource that starts a background thread running a TaskRunnable for this clock at
 * construction, then converts elapsed realtime using serverMillis and localElapsed.
 */
package util;

import app.callback.TaskRunnable;

import android.os.SystemClock;

import java.util.Date;

public final class NtpClock implements ClockSource {
   public final Thread syncThread;
   public final String[] servers;
   public long serverMillis;
   public long localElapsed;

   public NtpClock(String... servers) {
      this.syncThread = new Thread(new TaskRunnable(this));
      this.servers = servers;
      this.syncThread.start();
   }

   @Override
   public final Date toDate(long elapsedRealtime) {
      try {
         this.syncThread.join(3000L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      // After waiting up to 3 s for the thread, the device clock is used while localElapsed is 0.
      // Otherwise, for example, serverMillis 10,000, localElapsed 2,000 and input 2,500 give
      // 10,500.
      return this.localElapsed == 0L ? new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + elapsedRealtime) : new Date(elapsedRealtime - this.localElapsed + this.serverMillis);
   }
}
