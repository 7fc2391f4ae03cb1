// Stand-in for Agora RTM 1.x RtmChannel: a channel joined through RtmClient.createChannel (the members the project calls).
package io.agora.rtm;

public abstract class RtmChannel {
    public abstract String getId();

    public abstract void join(ResultCallback<Void> callback);

    public abstract void leave(ResultCallback<Void> callback);

    public abstract void sendMessage(RtmMessage message, ResultCallback<Void> callback);

    public abstract void release();
}
