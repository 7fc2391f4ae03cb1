package progress;

/** Drawing state of MaterialProgressDrawable: arc trim (0-1 of a turn), rotation (turns), arrow and colours. */
public final class MaterialProgressConfig {
    public int[] colors = {0xFF000000};
    public int colorIndex;
    public int currentColor = 0xFF000000;
    public float startTrim, endTrim, rotation, arrowScale;
    public boolean showArrow;
}
