// Stand-in for Agora RTM 1.x LocalInvitation (an outgoing call invitation).
package io.agora.rtm;

public class LocalInvitation {
    private final String calleeId;
    private String channelId = "", content = "", response = "";

    LocalInvitation(String calleeId) { this.calleeId = calleeId; }

    public String getCalleeId() { return calleeId; }

    public String getChannelId() { return channelId; }

    public void setChannelId(String channelId) { this.channelId = channelId == null ? "" : channelId; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content == null ? "" : content; }

    public String getResponse() { return response; }

    void setResponse(String response) { this.response = response; }
}
