/*
 * Registered on the subtitle's ViewTreeObserver, it acts on the next pre-draw pass only. It then
 * either lets that frame draw or cancels it.
 */
package app.common.shared.core.widget;

import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Once the toolbar's subtitle is laid out on its one line, lets a subtitle that does not fit
 * there take a second line. It runs once.
 */
public final class SubtitleLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    public final TextView subtitleView;

    public SubtitleLayoutListener(TextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so that the relayout caused by setMaxLines cannot call this listener a
        // second time.
        subtitleView.getViewTreeObserver().removeOnPreDrawListener(this);
        Layout layout = subtitleView.getLayout();
        // Example: a single-line layout with ellipsized characters on its last line gets two
        // lines. A layout not built yet, or text that fits, draws as is.
        if (layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
            subtitleView.setMaxLines(2);
            // Returning false cancels this frame, so the view is measured again with two lines
            // before anything is drawn.
            return false;
        }
        return true;
    }
}
