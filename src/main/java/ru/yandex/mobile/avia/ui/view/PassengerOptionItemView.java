/*
 * Builds a LinearLayout row that inflates its own children and reads its title and hint from the
 * optionTitle and optionHint XML attributes. The count lives only as text. setCount,
 * setMinusEnabled and setPlusEnabled are driven from outside, so the caller keeps the value and
 * its limits. The minus and plus views get click listeners built on this row, and a receiver is
 * registered through setCallback.
 */
package ru.yandex.mobile.avia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.snackbar.PassengerOptionMinusClickListener;
import app.ui.snackbar.PassengerOptionPlusClickListener;
import ru.yandex.mobile.avia.R;

/**
 * A row of the passengers screen: the passenger type's title and hint, the count, and minus and
 * plus buttons whose clicks go to the listener.
 */
public class PassengerOptionItemView extends LinearLayout {

    /** Receives the row's plus and minus clicks, with the row itself. */
    public interface Listener {
        void onPlusClick(PassengerOptionItemView view);

        void onMinusClick(PassengerOptionItemView view);
    }

    /**
     * Public and nullable; it stays null until setCallback is called or the field is set directly.
     */
    @Nullable
    public Listener listener;
    public final TextView countView;
    public final TextView minusView;
    public final TextView plusView;

    public PassengerOptionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_passenger_option_item, this);
        countView = findViewById(R.id.passenger_option_count);
        minusView = findViewById(R.id.passenger_option_minus);
        plusView = findViewById(R.id.passenger_option_plus);
        // getString gives null for an attribute missing from the XML, which leaves that text
        // empty; recycle must come after both reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PassengerOptionItemView);
        ((TextView) findViewById(R.id.passenger_option_title)).setText(a.getString(R.styleable.PassengerOptionItemView_optionTitle));
        ((TextView) findViewById(R.id.passenger_option_hint)).setText(a.getString(R.styleable.PassengerOptionItemView_optionHint));
        a.recycle();
        minusView.setOnClickListener(new PassengerOptionMinusClickListener(this));
        plusView.setOnClickListener(new PassengerOptionPlusClickListener(this));
    }

    public void setCallback(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * There is no range check: any int, negative ones included, is shown as its decimal text.
     */
    public void setCount(int count) {
        countView.setText(String.valueOf(count));
    }

    public void setMinusEnabled(boolean enabled) {
        minusView.setEnabled(enabled);
    }

    public void setPlusEnabled(boolean enabled) {
        plusView.setEnabled(enabled);
    }
}
