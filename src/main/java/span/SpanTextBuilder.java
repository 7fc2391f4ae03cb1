package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text segment by segment into a TextView. Each append starts a segment; the style
 * fields and setClickSpan set after it apply to that segment, up to the next append, applyStyle
 * or build. segmentType 2 makes the pending segment a blank of spaceSize px in spaceColor.
 */
public final class SpanTextBuilder {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_SPACE = 2;

    private final TextView view;
    private final SpannableStringBuilder out = new SpannableStringBuilder();
    private CharSequence text;
    private ClickableSpan clickSpan;
    private boolean clickable;

    public int segmentType = -1;
    /** 0 = none. */
    public int foregroundColor;
    public boolean bold;
    /** Extra span objects for the segment. */
    public Object[] spans;
    /** Marks that the segment carries spans; spans apply whenever set. */
    public boolean spanEnabled;
    public int spaceSize;
    public int spaceColor;

    private SpanTextBuilder(TextView view) {
        this.view = view;
    }

    public static SpanTextBuilder with(TextView view) {
        return new SpanTextBuilder(view);
    }

    public static SpanTextBuilder of(TextView view) {
        return with(view);
    }

    public static SpanTextBuilder from(TextView view) {
        return with(view);
    }

    public static SpanTextBuilder create(TextView view) {
        return with(view);
    }

    public SpanTextBuilder append(CharSequence segment) {
        applyStyle();
        text = segment;
        segmentType = TYPE_TEXT;
        return this;
    }

    public SpanTextBuilder text(CharSequence segment) {
        return append(segment);
    }

    public SpanTextBuilder setClickSpan(ClickableSpan span) {
        clickSpan = span;
        return this;
    }

    /** Writes the pending segment with its style and clears the style. */
    public SpanTextBuilder applyStyle() {
        int start = out.length();
        if (segmentType == TYPE_SPACE) {
            out.append(' ');
            out.setSpan(new Space(spaceSize, spaceColor), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (segmentType == TYPE_TEXT && text != null) {
            out.append(text);
            int end = out.length();
            if (foregroundColor != 0) set(new ForegroundColorSpan(foregroundColor), start, end);
            if (bold) set(new StyleSpan(Typeface.BOLD), start, end);
            if (clickSpan != null) {
                set(clickSpan, start, end);
                clickable = true;
            }
            if (spans != null) for (Object span : spans) set(span, start, end);
        }
        text = null;
        segmentType = -1;
        foregroundColor = 0;
        bold = false;
        spans = null;
        spanEnabled = false;
        clickSpan = null;
        spaceSize = 0;
        spaceColor = 0;
        return this;
    }

    private void set(Object span, int start, int end) {
        out.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Finishes the text and shows it in the view (links made clickable). */
    public SpannableStringBuilder build() {
        applyStyle();
        if (view != null) {
            if (clickable) {
                view.setMovementMethod(LinkMovementMethod.getInstance());
                view.setHighlightColor(0);
            }
            view.setText(out);
        }
        return out;
    }

    public SpannableStringBuilder create() {
        return build();
    }

    /** A blank of a fixed width, painted in a colour (0 = transparent). */
    private static final class Space extends ReplacementSpan {
        private final int width;
        private final int color;

        Space(int width, int color) {
            this.width = width;
            this.color = color;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            if (color == 0) return;
            int old = paint.getColor();
            Paint.Style style = paint.getStyle();
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, x + width, bottom, paint);
            paint.setColor(old);
            paint.setStyle(style);
        }
    }
}
