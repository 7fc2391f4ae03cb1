/*
 * Holds the work of one batch as a map of key to remaining count, plus a list copy of its keys and
 * the sum of all counts. For example, {a=2, b=3} gives total 5 and two keys. The round-robin
 * position `index` is updated by ThrottledBatchRunnable.
 */
package R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class BatchState {
    public int index;
    public final Map counts;
    public final ArrayList keys;
    public int total;

    public BatchState(HashMap hashMap) {
        this.counts = hashMap;
        // The ArrayList constructor copies the key set, so removing from `keys` leaves the map's
        // key view untouched, and vice versa.
        this.keys = new ArrayList(hashMap.keySet());
        for (Integer count : (Collection<Integer>) hashMap.values()) {
            this.total = count.intValue() + this.total;
        }
    }
}
