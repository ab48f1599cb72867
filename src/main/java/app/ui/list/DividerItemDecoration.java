/*
 * RecyclerView decoration that reserves space around each row and draws a horizontal divider line
 * just above and just below it. The constructor reads the divider size and color from resources
 * into a Paint whose stroke width equals the divider height, and getItemOffsets and onDraw use
 * that same height so the lines fall inside the reserved gap.
 */
package app.ui.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.yandex.mobile.avia.R;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final float dividerHeight;
    public final int dividerColor;
    public final float halfDivider;
    public final Paint paint;
    public final int topSpacing;

    /** Dividers with no spacing above the rows. */
    public DividerItemDecoration(Context context) {
        this(context, 0);
    }

    public DividerItemDecoration(Context context, int topSpacing) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.topSpacing = topSpacing;
        this.dividerHeight = (float) context.getResources().getDimensionPixelSize(
                R.dimen.default_divider_size);
        this.dividerColor = context.getColor(R.color.divider);
        // A line's stroke is centered on its y, so offsetting by half the height keeps the whole
        // stroke outside the child; for example, a 2 px divider is centered 1 px past the edge and
        // covers 0 to 2 px beyond it.
        this.halfDivider = this.dividerHeight / 2;
        Paint paint2 = new Paint();
        paint2.setColor(this.dividerColor);
        paint2.setStrokeWidth(this.dividerHeight);
        this.paint = paint2;
    }

    // item offsets: room for the top spacing and the dividers
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        // Example: topSpacing 8 with a 2 px divider gives 10 px above and 2 px below each row; the
        // float height is truncated to int.
        outRect.top = this.topSpacing + ((int) this.dividerHeight);
        outRect.bottom = (int) this.dividerHeight;
    }

    // draws a divider line below and above every child
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        Intrinsics.checkParameterIsNotNull(canvas, "c");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            canvas.drawLine((float) child.getLeft(), ((float) child.getBottom()) + this.halfDivider,
                    (float) child.getRight(), ((float) child.getBottom()) + this.halfDivider, this.paint);
            canvas.drawLine((float) child.getLeft(), ((float) child.getTop()) - this.halfDivider, (float) child.getRight(), ((float) child.getTop()) - this.halfDivider, this.paint);
        }
    }
}
