// Stand-in for Agora RTM 1.x RtmClient: login, peer messages and call invitations through the stand-in server's RTM relay over HTTP;
// channels (the relay offers none) stay in-process between the clients of this JVM.
package io.agora.rtm;

import android.content.Context;

public abstract class RtmClient {
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        return new RelayRtmClient(listener);
    }

    public abstract void login(String token, String userId, ResultCallback<Void> callback);

    public abstract void logout(ResultCallback<Void> callback);

    public abstract RtmMessage createMessage();

    public abstract void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback);

    public abstract RtmChannel createChannel(String channelId, RtmChannelListener listener);

    public abstract RtmCallManager getRtmCallManager();

    public abstract void release();
}
