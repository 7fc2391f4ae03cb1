// Stand-in for Agora RTM 1.x RtmChannelListener: the channel callback the project consumes.
package io.agora.rtm;

public interface RtmChannelListener {
    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);
}
