package app.message;

/**
 * A plain storage row for a conversation with no behaviour of its own.
 */
public final class ConversationRow {
    public Long rowId;
    public String channelId;
    public long timeStamp;
    public int type;
    public String peerId;
    public int status;

}
