/*
 * Records the current frame time and then posts the delegate for the next frame, so FpsCounter
 * measures the gap between two consecutive frames.
 */
package util;

import android.view.Choreographer;

public final class FrameCallbackForwarder implements Choreographer.FrameCallback {
   public final Choreographer.FrameCallback delegate;

   public FrameCallbackForwarder(FpsCounter delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void doFrame(long frameTimeNanos) {
      AgeCalculator.lastFrameTime = frameTimeNanos;
      Choreographer.getInstance().postFrameCallback(this.delegate);
   }
}
