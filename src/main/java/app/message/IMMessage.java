/*
 * Base type for instant messages. Subclasses supply JSON parsing and output, whether the message
 * is stored, and their ids, while getMsgFlag labels five specific custom kinds by a numeric type.
 */
package app.message;

import com.cb.rtm.im.entity.custom.AnchorContactMessage;
import com.cb.rtm.im.entity.custom.BlurImageMessage;
import com.cb.rtm.im.entity.custom.BlurTextMessage;
import com.cb.rtm.im.entity.custom.BlurVideoMessage;
import com.cb.rtm.im.entity.custom.CallVideoMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IMMessage {
    abstract public void parseJson(String jsonStr) throws JSONException;
    abstract public JSONObject toJson() throws JSONException;
    abstract public boolean intoDb ();
    abstract public int appId();
    abstract public int identity();
    abstract public String short_content();

    @NotNull
    public final String getMsgFlag(@Nullable Integer imMessageType) {
        String flag;
        // A message that is none of the five listed custom types gets an empty flag, whatever the
        // type number is.
        if (!(this instanceof BlurImageMessage) && !(this instanceof BlurTextMessage) && !(this instanceof BlurVideoMessage) && !(this instanceof AnchorContactMessage) && !(this instanceof CallVideoMessage)) {
            flag = "";
        } else {
            // For the listed types, 1 gives "VIP", 2 gives "coins", 3 gives "card" and 4 gives
            // "AD". Null or any other value gives "". For example, a BlurImageMessage with type 2
            // returns "coins".
            flag = imMessageType != null && imMessageType == 1 ? "VIP" :
                    imMessageType != null && imMessageType == 2 ? "coins" :
                            imMessageType != null && imMessageType == 3 ? "card" :
                                    imMessageType != null && imMessageType == 4 ? "AD" : "";
        }

        return flag;
    }
}
