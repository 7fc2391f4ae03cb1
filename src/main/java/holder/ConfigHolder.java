/*
 * Mutable holder for one CallbackConfig, which is null until assigned.
 */
package holder;

import app.callback.CallbackConfig;

public final class ConfigHolder {
    public CallbackConfig config;
}
