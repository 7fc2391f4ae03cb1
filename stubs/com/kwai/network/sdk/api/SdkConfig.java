// Stand-in for the Kwai ad SDK's config: holds the init callback the project forwards to.
package com.kwai.network.sdk.api;

public class SdkConfig {
    public KwaiInitCallback ksInitCallback;
}
