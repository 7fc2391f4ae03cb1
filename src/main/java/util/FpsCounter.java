/*
 * Frame callback that turns the gap since AgeCalculator.lastFrameTime into frames per second and
 * stores the result in AgeCalculator.fps.
 */
package util;

import android.view.Choreographer;

public final class FpsCounter implements Choreographer.FrameCallback {
   @Override
   public final void doFrame(long frameTimeNanos) {
      int fps = 60;
      long lastFrameTime = AgeCalculator.lastFrameTime;
      if (frameTimeNanos > lastFrameTime) {
         long measured = 1000000000L / (frameTimeNanos - lastFrameTime);
         // A 20 ms gap gives 50; rates above 70, or a frame time not later than the last one,
         // leave 60.
         if (measured <= 70L) {
            fps = (int)measured;
         }
      }
      AgeCalculator.fps = fps;
   }
}
