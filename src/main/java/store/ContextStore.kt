/*
 * Pairs an Android Context with the StoreConfig settings that go with it.
 */
package store

import android.content.Context

class ContextStore(val context: Context, val config: StoreConfig)
