// Stand-in for Agora RTM 1.x RtmClientListener: the client callbacks the project consumes.
package io.agora.rtm;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();
}
