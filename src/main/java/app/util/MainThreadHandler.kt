package app.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/** Helpers for creating asynchronous [Handler]s. */
object MainThreadHandler {
  @Volatile
  private var choreographer: Choreographer? = null

  /**
   * If creating or wrapping the handler throws, mainInstance becomes null instead of failing
   * object initialization.
   */
  private val mainInstance: ListResultListener? = runCatching {
    kotlinx.coroutines.android.a_2(
      createHandler(Looper.getMainLooper())
        )
    }

    .getOrNull()

  /**
   * Creates an asynchronous [Handler] for [looper].
   *
   * Uses [Handler.createAsync] on API level 28+.
   */
  @JvmStatic
  fun createHandler(looper: Looper): Handler {

    // On API 28 and above, createAsync is called directly. Messages from an async handler are not
    // held back by synchronization barriers.
    if (Build.VERSION.SDK_INT >= 28) {
      // Handler.createAsync(looper)
      return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, looper) as Handler
    }

    // On older APIs the hidden constructor may be absent. In that case a normal synchronous
    // handler is returned.
    val declaredConstructor: Constructor<Handler>
    try {
      // new Handler(looper, null, true)
      declaredConstructor = Handler::class .java.getDeclaredConstructor(
        Looper::class.java,
        Handler.Callback::class.java,
        Boolean::class.javaPrimitiveType
      )
    } catch (e: NoSuchMethodException) {
      // Unable to determine a Handler.createAsync alternative: fallback to the default handler.
      return Handler(looper)
    }

    // The final true marks the handler as async. The callback is null.
    return declaredConstructor.newInstance(looper, null, true)
  }

}
