/*
 * Shows one place suggestion as country, code and title, and shortens the country and title to fit
 * the width the code leaves. availableWidth stays -1 until the row is measured, so the adapter
 * calls bindSuggest directly or waits for DirectionLayoutListener. A click passes the bound
 * suggest to the function given to the constructor, so suggest must be set first.
 */
package app.search.direction;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.list.BaseViewHolder;
import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggest;

public final class DirectionViewHolder extends BaseViewHolder {

    public final TextView countryView;
    public final TextView codeView;
    public final TextView titleView;
    public ServerPlaceSuggest suggest;
    /**
     * -1 means not yet measured; DirectionLayoutListener sets it once, and later binds of this
     * holder reuse it.
     */
    public int availableWidth = -1;

    /**
     * Returns the pixel width the text needs in that view, padding included, with null or empty
     * text counted as 0. A 40-pixel string with 8 pixels of padding on each side gives 8 + 40 + 8
     * = 56; the text width is truncated to an int.
     */
    public final int measureTextWidth(TextView view, String text) {
        boolean empty = false;
        if (text != null) {
            if (text.length() == 0) {
                empty = true;
            }

            if (!empty) {
                int paddingLeft = view.getPaddingLeft();
                int textWidth = (int)view.getPaint().measureText((CharSequence)text, 0, text.length());
                int paddingRight = view.getPaddingRight();
                return paddingLeft + textWidth + paddingRight;
            }
        }

        return 0;
    }

    public final void bindSuggest(ServerPlaceSuggest suggest, boolean showRegion) {
        String title = suggest.getName();
        // The region is added only when requested and present, giving "name, region".
        if (showRegion && suggest.getRegion() != null) {
            title = suggest.getName() + ", " + suggest.getRegion();
        }

        int countryWidth = measureTextWidth(this.countryView, suggest.getCountry());
        int titleWidth = measureTextWidth(this.titleView, title);
        int codeWidth = measureTextWidth(this.codeView, suggest.getCode());
        // The code is never shortened. The country gets at most half of what the code leaves, and
        // the title gets the rest: available 300 and code 60 leave 240, so the country is capped
        // at 120.
        int innerWidth = this.availableWidth - codeWidth;
        int maxWidthBorder = innerWidth / 2;
        if (countryWidth > maxWidthBorder) {
            countryWidth = maxWidthBorder;
            this.countryView.setText(TextUtils.ellipsize(suggest.getCountry(), this.countryView.getPaint(), maxWidthBorder, TextUtils.TruncateAt.END));
        } else {
            this.countryView.setText(suggest.getCountry());
        }

        // The country's final width is used here, so a 90-pixel country leaves 240 - 90 = 150 for
        // the title instead of only 120.
        int titleWidthBorder = innerWidth - countryWidth;
        if (titleWidth > titleWidthBorder) {
            this.titleView.setText(TextUtils.ellipsize(title, this.titleView.getPaint(), titleWidthBorder, TextUtils.TruncateAt.END));
        } else {
            this.titleView.setText(title);
        }
    }

    public DirectionViewHolder(View view, final Function1<? super ServerPlaceSuggest, Unit> onItemClick) {
        super(view, 0, 2);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
        View foundView = view.findViewById(R.id.vh_search_direction_country);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.v\u2026search_direction_country)");
        this.countryView = (TextView)foundView;
        foundView = view.findViewById(R.id.vh_search_direction_code);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.vh_search_direction_code)");
        this.codeView = (TextView)foundView;
        foundView = view.findViewById(R.id.vh_search_direction_title);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.vh_search_direction_title)");
        this.titleView = (TextView)foundView;
        // The listener reads suggest when the click happens, so it always reports the latest bound
        // suggest; a click before the first bind throws.
        this.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                Function1<? super ServerPlaceSuggest, Unit> clickHandler = onItemClick;
                ServerPlaceSuggest current = DirectionViewHolder.this.suggest;
                if (current != null) {
                    clickHandler.invoke(current);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("suggest");
                    throw null;
                }
            }
        }));
    }
}
