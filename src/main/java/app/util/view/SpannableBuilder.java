/*
 * Appends text and styles just the newly added range, returning itself so calls can chain. The
 * color overload wraps the color in a ForegroundColorSpan.
 */
package app.util.view;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * A SpannableStringBuilder that appends text with one span over it.
 */
public class SpannableBuilder extends SpannableStringBuilder {

    public SpannableBuilder appendStyled(CharSequence text, Object span) {
        int start = length();
        append(text);
        // Example: after "Price: " (length 7), appending "100" spans 7 to 10. Text added later at
        // either edge stays unstyled.
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableBuilder appendStyled(CharSequence text, int color) {
        return appendStyled(text, new ForegroundColorSpan(color));
    }

    public SpannableBuilder appendSpanned(CharSequence text, Object span) {
        return appendStyled(text, span);
    }
}
