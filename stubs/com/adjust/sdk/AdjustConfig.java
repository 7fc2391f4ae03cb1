// Stand-in for the Adjust SDK's config (kept in memory).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    public static final String URL_STRATEGY_INDIA = "url_strategy_india";
    public final Context context;
    public final String appToken, environment;
    public String urlStrategy;
    public LogLevel logLevel;
    public OnAttributionChangedListener attributionListener;

    /**
     * Stores token and environment unchecked, where the real config validates both.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setUrlStrategy(String urlStrategy) { this.urlStrategy = urlStrategy; }

    public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel; }

    public void setOnAttributionChangedListener(OnAttributionChangedListener l) { attributionListener = l; }
}
