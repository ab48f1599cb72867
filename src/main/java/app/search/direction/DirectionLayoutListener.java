/*
 * One-time layout callback that sets a DirectionViewHolder's availableWidth from the measured row
 * and then runs the bindSuggest call that was put off, with the suggest and region flag captured
 * when the row was bound.
 */
package app.search.direction;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggest;

public final class DirectionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DirectionViewHolder holder;
    public final ServerPlaceSuggest suggest;
    public final boolean showRegion;

    @Override
    public void onGlobalLayout() {
        View itemView = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ViewTreeObserver observer = itemView.getViewTreeObserver();
        // Removes itself before doing anything else, so each registration runs once and later
        // layout passes do not measure and rebind again.
        observer.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
        DirectionViewHolder target = this.holder;
        itemView = target.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        int measuredWidth = itemView.getMeasuredWidth();
        View paddedView = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(paddedView, "itemView");
        int widthWithoutLeft = measuredWidth - paddedView.getPaddingLeft();
        paddedView = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(paddedView, "itemView");
        // The usable width is the measured width minus the left and right padding, for example 360
        // - 16 - 16 = 328 pixels.
        target.availableWidth = widthWithoutLeft - paddedView.getPaddingRight();
        this.holder.bindSuggest(this.suggest, this.showRegion);
    }

    public DirectionLayoutListener(DirectionViewHolder holder, ServerPlaceSuggest suggest, boolean showRegion) {
        this.holder = holder;
        this.suggest = suggest;
        this.showRegion = showRegion;
    }
}
