// Stand-in for SVGAPlayer's SVGAParser: every decode completes with an empty SVGAVideoEntity on the main looper.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) { }

    public void decodeFromAssets(String name, ParseCompletion callback) { done(name, callback); }

    public void decodeFromURL(URL url, ParseCompletion callback) { done(String.valueOf(url), callback); }

    private static void done(String source, ParseCompletion cb) {
        // onError is never called in this stub, unlike SVGAPlayer, which reports a failed parse
        // through it.
        if (cb != null) new Handler(Looper.getMainLooper()).post(() -> cb.onComplete(new SVGAVideoEntity(source)));
    }
}
