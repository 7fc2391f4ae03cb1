// Stand-in for the gitkb translation service's generated messages: TranslateTextRequest/Response as plain builders.
package com.gitkb.go.translate;

public final class Translate {
    public static final class TranslateTextRequest {
        private final String text, target;

        private TranslateTextRequest(String text, String target) { this.text = text; this.target = target; }

        public static Builder newBuilder() { return new Builder(); }

        public String getText() { return text; }

        public String getTarget() { return target; }

        public static final class Builder {
            private String text = "", target = "";

            /**
             * Keeps a null as given; protobuf-generated builder setters throw NullPointerException
             * on a null string.
             */
            public Builder setText(String v) { text = v; return this; }

            public Builder setTarget(String v) { target = v; return this; }

            public TranslateTextRequest build() { return new TranslateTextRequest(text, target); }
        }
    }

    public static final class TranslateTextResponse {
        private final String text;

        private TranslateTextResponse(String text) { this.text = text; }

        public static Builder newBuilder() { return new Builder(); }

        public String getText() { return text; }

        public static final class Builder {
            private String text = "";

            public Builder setText(String v) { text = v; return this; }

            public TranslateTextResponse build() { return new TranslateTextResponse(text); }
        }
    }
}
