// Stand-in for the Kwai ad SDK entry: only the init flag the project sets.
package com.kwai.network.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

public final class KwaiAdSDK {
    public static final AtomicBoolean sHasInit = new AtomicBoolean(false);
}
