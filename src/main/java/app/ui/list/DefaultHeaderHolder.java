/*
 * View holder for a default list header, inflated from vh_default_header without attaching to the
 * parent; setText writes into the item view when it is a TextView.
 */
package app.ui.list;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.yandex.mobile.avia.R;

public class DefaultHeaderHolder extends BaseViewHolder {

    public DefaultHeaderHolder(View view) {
        // Passes view type 2, which BaseViewHolder ignores.
        super(view, 2);
    }

    public static final DefaultHeaderHolder create(LayoutInflater inflater,
            ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.vh_default_header, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…lt_header, parent, false)");
        return new DefaultHeaderHolder(view);
    }

    public final void setText(CharSequence charSequence) {
        View view = this.itemView;
        // If the layout root is not a TextView, setText does nothing; a null text shows " - ".
        if (view instanceof TextView) {
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            ((TextView) view).setText(charSequence == null ? " - " : charSequence);
        }
    }

}
