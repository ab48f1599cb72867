/*
 * Holds a country row's title view and reports taps on it to the listener as the code of the row's
 * currentItem. Nothing in this class sets currentItem, so whatever binds the row must assign it
 * before a tap, or the click throws UninitializedPropertyAccessException.
 */
package app.countries.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.R;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public CountryItem currentItem;
    public final CountrySelectionListener listener;
    public final TextView title;

    public CountryViewHolder(View itemView, CountrySelectionListener listener) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        View findViewById = itemView.findViewById(R.id.country_item_title);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.country_item_title)");
        this.title = (TextView) findViewById;
        // Only the title view gets the click listener, not itemView as a whole.
        this.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CountryViewHolder countryViewHolder = CountryViewHolder.this;
                CountrySelectionListener countrySelectionListener = countryViewHolder.listener;
                // currentItem is read at tap time, so a holder rebound to another item reports the
                // new item's code.
                CountryItem countryItem = countryViewHolder.currentItem;
                if (countryItem != null) {
                    countrySelectionListener.onCountrySelected(countryItem.code);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentItem");
                    throw null;
                }
            }
        });
    }

}
