// Stand-in for firebase-messaging's RemoteMessage: a data map, built with RemoteMessage.Builder.
package com.google.firebase.messaging;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String to;
    private final Map<String, String> data;

    RemoteMessage(String to, Map<String, String> data) { this.to = to; this.data = data; }

    public String getTo() { return to; }

    public Map<String, String> getData() { return data; }

    public static final class Builder {
        private final String to;
        private final Map<String, String> data = new LinkedHashMap<>();

        /**
         * An empty or null recipient is accepted in this stub, unlike Firebase, whose Builder
         * throws IllegalArgumentException for it.
         */
        public Builder(String to) { this.to = to; }

        public Builder addData(String key, String value) { data.put(key, value); return this; }

        public Builder setData(Map<String, String> d) { data.clear(); data.putAll(d); return this; }

        public RemoteMessage build() { return new RemoteMessage(to, new LinkedHashMap<>(data)); }
    }
}
