package app.message;

import com.cb.rtm.im.entity.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stored chat message that pairs envelope fields (ids, parties, type, time and status) with a
 * parsed IMMessage body. toJsonString merges both into one JSON text, with the body's keys written
 * first and the envelope's keys written over them.
 */
public final class MessageEntity {
    public Long rowId;
    public String messageId;
    public String channelId;
    public int appId;
    public String extraId;
    public String senderId;
    public String receiverId;
    public String senderName;
    public String receiverName;
    public int messageType;
    public long timeStamp;
    public Status status;
    public IMMessage message;

    public Boolean read;

    public boolean auto;

    public String extraFlag;

    public String scene;

    public String strategyType;

    public String strategyData;

    public String getSender_id() { return senderId; }
    public String getStrategy_type() { return strategyType; }
    public String getMsgId() { return messageId; }
    public String getMessage_id() { return messageId; }
    public boolean isAuto() { return auto; }
    public void setAuto(boolean auto) { this.auto = auto; }

    public String toJsonString () {
        try {
            JSONObject json = null;
            // The body's toJson is called once to test the result and again to get the object that
            // gets filled in. If there is no body, or toJson returns null, a fresh empty object is
            // used.
            if (this.message != null && this.message.toJson() != null) {
                json = this.message.toJson();
            } else {
                json = new JSONObject();
            }

            // Envelope keys are written after the body's keys, so they replace any body key of the
            // same name. In org.json, putting a null value removes the key, so a null field such
            // as scene also removes that key.
            json.put("message_id", this.messageId);
            json.put("channel_id", this.channelId);
            json.put("app_id", this.appId);
            json.put("auto", this.auto);
            json.put("sender_id", this.senderId);
            json.put("receiver_id", this.receiverId);
            json.put("sender_name", this.senderName);
            json.put("receiver_name", this.receiverName);
            json.put("message_type", this.messageType);
            json.put("time_stamp", this.timeStamp);
            json.put("extra_id", this.extraId);

            json.put("scene", this.scene);
            json.put("strategy_type", this.strategyType);
            json.put("strategy_data", this.strategyData);

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
