// Stand-in for Agora RTM 1.x SendMessageOptions (the relay always queues messages for offline peers).
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging, enableHistoricalMessaging;
}
