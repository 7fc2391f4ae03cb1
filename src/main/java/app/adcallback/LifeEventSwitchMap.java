/*
 * Builds a table indexed by LifeEvent ordinal, with ON_CREATE set to 1 and every other constant
 * left at 0.
 */
package app.adcallback;

import com.net.httpworker.entity.LifeEvent;

public abstract class LifeEventSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LifeEvent.values().length];
        // If ON_CREATE is missing at runtime, the error is swallowed and the table stays all
        // zeros.
        try {
            mapping[LifeEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
