// Stand-in for Agora RTM 1.x RtmChannelMember: who sent a channel message.
package io.agora.rtm;

public class RtmChannelMember {
    private final String userId, channelId;

    public RtmChannelMember(String userId, String channelId) { this.userId = userId; this.channelId = channelId; }

    public String getUserId() { return userId; }

    public String getChannelId() { return channelId; }
}
