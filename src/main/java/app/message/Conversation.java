/*
 * Holds one chat conversation's fields. Its identity rests on channelId alone: two conversations
 * with the same channel are equal whatever their other fields hold, and the hash follows the same
 * rule. The no-argument constructor stamps the current time and leaves the conversation visible
 * and unpinned.
 */
package app.message;

public final class Conversation {

    public String channelId;
    public String peerId;
    public String userId;
    public String lastMessage;
    public long timeStamp;
    public int unreadCount;
    public int state;
    public String extra;
    public String remark;
    public boolean pinned;
    public boolean visible;
    public boolean blocked;
    public Long rowId;

    public String getPeer_id() { return peerId; }
    public String getLast_message() { return lastMessage; }
    public boolean isPinned() { return pinned; }
    public void setPinned(boolean pinned) { this.pinned = pinned; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    public Conversation() {
        timeStamp = System.currentTimeMillis();
        pinned = false;
        visible = true;
    }

    // Leaves every field at its default value.
    public Conversation(int unused) {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;

        Conversation that = (Conversation) o;

        // Needs a non-null channelId on this object, or this line throws a NullPointerException.
        // If the other object's channelId is null, the result is simply false.
        return channelId.equals(that.channelId);
    }

    @Override
    public int hashCode() {
        // A null channel hashes to 0. Equal channels give equal hashes, which keeps this
        // consistent with equals.
        return channelId != null ? channelId.hashCode() : 0;
    }
    @Override
    public String toString() {
        // Only the channel, peer, user, time and extra are printed, and unread count, flags and
        // the last message are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("Conversation{");
        sb.append("channel_id='").append(channelId).append('\'');
        sb.append(", peer_id='").append(peerId).append('\'');
        sb.append(", user_id='").append(userId).append('\'');
        sb.append(", time_stamp=").append(timeStamp);
        sb.append(", extra='").append(extra).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
