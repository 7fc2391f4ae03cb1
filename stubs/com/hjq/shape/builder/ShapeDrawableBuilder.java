// Stand-in for ShapeView's ShapeDrawableBuilder: solid/gradient colours, radius and stroke, applied as a GradientDrawable background.
package com.hjq.shape.builder;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ShapeDrawableBuilder {
    private final View view;
    private int solidColor, strokeColor;
    private int[] gradientColors;
    private float radius, strokeWidth;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) return;
        Integer start = null, end = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String n = attrs.getAttributeName(i), v = attrs.getAttributeValue(i);
            if (n == null || v == null) continue;
            switch (n) {
                case "shape_solidColor": solidColor = color(attrs, i, v); break;
                case "shape_strokeColor": strokeColor = color(attrs, i, v); break;
                case "shape_startColor": start = color(attrs, i, v); break;
                case "shape_endColor": end = color(attrs, i, v); break;
                case "shape_radius": radius = dimen(attrs, i, v); break;
                case "shape_strokeWidth": strokeWidth = dimen(attrs, i, v); break;
                // Any other shape_* attribute is skipped, so this stub ignores styling that
                // ShapeView reads, such as a gradient angle or centre colour.
                default:
            }
        }
        if (start != null && end != null) gradientColors = new int[]{start, end};
        intoBackground();
    }

    private int color(AttributeSet a, int i, String v) {
        int id = a.getAttributeResourceValue(i, 0);
        if (id != 0) try { return view.getResources().getColor(id, null); } catch (Resources.NotFoundException e) { return 0; }
        try { return android.graphics.Color.parseColor(v); } catch (IllegalArgumentException e) { return 0; }
    }

    private float dimen(AttributeSet a, int i, String v) {
        int id = a.getAttributeResourceValue(i, 0);
        if (id != 0) try { return view.getResources().getDimension(id); } catch (Resources.NotFoundException e) { return 0; }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([-0-9.]+)\\s*(dip|dp|sp|px)?").matcher(v);
        if (!m.matches()) return 0;
        int unit = "px".equals(m.group(2)) ? TypedValue.COMPLEX_UNIT_PX : "sp".equals(m.group(2)) ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(unit, Float.parseFloat(m.group(1)), view.getResources().getDisplayMetrics());
    }

    public int getSolidColor() { return solidColor; }

    public ShapeDrawableBuilder setSolidColor(int color) { solidColor = color; return this; }

    public int[] getGradientColors() { return gradientColors; }

    public ShapeDrawableBuilder setGradientColors(int[] colors) { gradientColors = colors; return this; }

    public ShapeDrawableBuilder setGradientColors(int startColor, int endColor) { return setGradientColors(new int[]{startColor, endColor}); }

    public ShapeDrawableBuilder clearGradientColors() { gradientColors = null; return this; }

    public void intoBackground() {
        GradientDrawable d = new GradientDrawable();
        // Only a two-stop left-to-right gradient is built here, where ShapeView can also take its
        // direction from the gradient angle attribute.
        if (gradientColors != null && gradientColors.length > 1) {
            d.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            d.setColors(gradientColors);
        } else d.setColor(solidColor);
        d.setCornerRadius(radius);
        if (strokeWidth > 0) d.setStroke((int) strokeWidth, strokeColor);
        view.setBackground(d);
    }
}
