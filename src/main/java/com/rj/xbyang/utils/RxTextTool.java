/*
 * Builds styled text by wrapping the given text in one SpannableStringBuilder and laying each
 * requested span over its full length through chained calls. The result is either handed out by
 * create() or set straight onto a TextView by into().
 */
package com.rj.xbyang.utils;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * Styles a whole text with spans: getBuilder(text).setSize(px).setBold()...into(textView).
 */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        /**
         * The same instance is returned by create(), so setter calls made after create() still
         * change text the caller already holds.
         */
        private final SpannableStringBuilder text;

        Builder(CharSequence text) {
            this.text = new SpannableStringBuilder(text);
        }

        private Builder span(Object span) {
            // The span covers index 0 to the current length; with INCLUSIVE_INCLUSIVE, text later
            // inserted at either end is styled too. On empty text the span has zero length.
            text.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return this;
        }

        /** Text size in px. */
        public Builder setSize(int size) {
            return span(new AbsoluteSizeSpan(size));
        }

        public Builder setAlign(Layout.Alignment align) {
            return span(new AlignmentSpan.Standard(align));
        }

        public Builder setBold() {
            return span(new StyleSpan(Typeface.BOLD));
        }

        public Builder setItalic() {
            return span(new StyleSpan(Typeface.ITALIC));
        }

        public Builder setUnderline() {
            return span(new UnderlineSpan());
        }

        /** A family name such as "serif"; an empty name keeps the default family. */
        public Builder setFontFamily(String family) {
            return span(new TypefaceSpan(family));
        }

        public Builder setCustomFamily(final Typeface typeface) {
            // Bold or italic set before keep applying on top of the custom face.
            return span(new MetricAffectingSpan() {
                @Override
                public void updateMeasureState(TextPaint paint) {
                    // The style comes from the paint's current typeface, which earlier StyleSpans
                    // have already set. A paint with no typeface counts as NORMAL.
                    Typeface old = paint.getTypeface();
                    paint.setTypeface(Typeface.create(typeface, old == null ? Typeface.NORMAL : old.getStyle()));
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    // Drawing applies the same change as measuring, so the measured widths match
                    // the glyphs drawn.
                    updateMeasureState(paint);
                }
            });
        }

        public SpannableStringBuilder create() {
            return text;
        }

        public void into(TextView textView) {
            // A Spanned passed to setText keeps its spans on screen.
            textView.setText(text);
        }
    }
}
