package app.tasks

import app.crashreport.CrashReportStore
import app.crashreport.FensaTixReport

import com.facebook.k_2
import com.facebook.q_2

import org.json.JSONException

/**
 * Callback for a request that sent the given items.
 *
 * When the response has no error and its JSON reports `success`, each item's key
 * is passed to [CrashReportStore.remove].
 *
 * @property items Items that were sent.
 * @property kind Selects the handling branch; both branches do the same.
 */
class SyncCallback : k_2 {

    constructor(items: List<FensaTixReport>, kind: Int) {
        this.items = items
        this.kind = kind
    }

    val items: List<FensaTixReport>
    val kind: Int

    /**
     * Removal is all or nothing for the batch: either every item's key is removed or none are.
     */
    override fun a(response: q_2) {
        if (kind != 0) {
            try {
                val error = response.d
                val json = response.a
                // The && chain calls getBoolean only on a non-null json with no error. A missing
                // or non-boolean "success" throws JSONException, which is swallowed, so every item
                // stays in the store.
                if (error == null && json != null && json.getBoolean("success")) {
                    for (item in items) {
                        CrashReportStore.remove(item.key)
                    }
                }
            } catch (ignored: JSONException) {
            }
        } else {
            try {
                val error = response.d
                val json = response.a
                if (error == null && json != null && json.getBoolean("success")) {
                    for (item in items) {
                        CrashReportStore.remove(item.key)
                    }
                }
            } catch (ignored: JSONException) {
            }
        }
    }
}
