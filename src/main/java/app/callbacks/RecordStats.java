package app.callbacks;

/**
 * Audio format parameters of a recording; each is zero until set.
 */
public final class RecordStats {

    public int sampleRate;
    public int channelCount;
    public int bitRate;
    public int bitDepth;
    /** AudioFormat encoding of the samples (2 = ENCODING_PCM_16BIT). */
    public int encoding;
}
