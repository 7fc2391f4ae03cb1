// Stand-in for SVGAPlayer's SVGAVideoEntity: a parsed animation with no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final String source;

    public SVGAVideoEntity(String source) { this.source = source; }
}
