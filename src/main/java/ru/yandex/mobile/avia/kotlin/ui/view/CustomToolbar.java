/*
 * Builds a toolbar view from the layout_custom_action_bar layout, with a title, an optional
 * subtitle, a left button, a row of right icons, a bottom border and a lazily created progress
 * bar. Both constructors call readAttributes, which reads the XML attributes, inflates the layout,
 * binds the child views into the fields and then applies title, subtitle and border, so every
 * setter relies on that binding having run first. The setters return the toolbar so calls can be
 * chained, e.g. setTitle(t).setLeftIconRes(r, f).addRightIcon(i, g).
 */
package ru.yandex.mobile.avia.kotlin.ui.view;

import app.ui.click.InvokeClickListener;
import app.ui.click.ProgressBarFactory;
import app.common.shared.core.widget.SubtitleLayoutListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.R;

public final class CustomToolbar extends FrameLayout {
    /**
     * These view fields stay null until readAttributes binds them; each access below checks for
     * null and throws UninitializedPropertyAccessException naming the field rather than a
     * NullPointerException.
     */
    public View bottomBorder;
    public ImageView leftBtn;
    /**
     * Created by ProgressBarFactory on first use, so a toolbar that never calls setProgress never
     * builds one.
     */
    public final Lazy progressBar$delegate = kotlin.LazyKt.lazy(new ProgressBarFactory(this));
    public LinearLayout rightBtnContainer;
    public TextView subtitleView;
    public RelativeLayout toolbarLayout;
    public TextView titleView;

    private final ProgressBar getProgressBar() {
        return (ProgressBar) this.progressBar$delegate.getValue();
    }

    /**
     * Must run once, before any setter, because it is the only place the child views are bound.
     * Title and subtitle are applied only when their attribute is present, so a missing attribute
     * leaves whatever the layout defines.
     */
    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CustomToolbar, 0, 0);
        Intrinsics.checkExpressionValueIsNotNull(obtainStyledAttributes, "context.theme.obtainStyl…able.CustomToolbar, 0, 0)");
        String title;
        String subtitle;
        boolean borderless;
        try {
            title = obtainStyledAttributes.getString(R.styleable.CustomToolbar_toolbarTitle);
            subtitle = obtainStyledAttributes.getString(R.styleable.CustomToolbar_toolbarSubtitle);
            borderless = obtainStyledAttributes.getBoolean(R.styleable.CustomToolbar_toolbarWithoutBorder, false);
        } finally {
            obtainStyledAttributes.recycle();
        }
        // Inflating with this as the root attaches the layout's views as children of the toolbar,
        // which is why the findViewById calls on this find them.
        FrameLayout.inflate(getContext(), R.layout.layout_custom_action_bar, this);
        View findViewById = findViewById(R.id.custom_action_bar_title);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.custom_action_bar_title)");
        this.titleView = (TextView) findViewById;
        findViewById = findViewById(R.id.custom_action_bar_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.custom_action_bar_subtitle)");
        this.subtitleView = (TextView) findViewById;
        findViewById = findViewById(R.id.custom_action_bar_left_btn);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.custom_action_bar_left_btn)");
        this.leftBtn = (ImageView) findViewById;
        findViewById = findViewById(R.id.custom_action_bar_right_btn_container);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.custom…_bar_right_btn_container)");
        this.rightBtnContainer = (LinearLayout) findViewById;
        findViewById = findViewById(R.id.custom_toolbar_bottom_border);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.custom_toolbar_bottom_border)");
        this.bottomBorder = findViewById;
        findViewById = findViewById(R.id.custom_toolbar_layout);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.custom_toolbar_layout)");
        this.toolbarLayout = (RelativeLayout) findViewById;
        // Attributes are applied only after all views are bound, because setSubtitle and setTitle
        // throw if their field is still null.
        if (subtitle != null) {
            setSubtitle(subtitle);
        }
        if (title != null) {
            setTitle(title);
        }
        View view = this.bottomBorder;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBorder");
            throw null;
        }
        // Passes true unless toolbarWithoutBorder is set, and that attribute defaults to false, so
        // a toolbar declared without it passes true.
        app.util.AppUtils.B0(view, !borderless);
    }

    /**
     * Appends one icon to the right container on each call, so calling it twice with the same icon
     * adds two buttons, laid out in call order. If the drawable is null the button is still added,
     * clickable but without an image.
     */
    public final CustomToolbar addRightIcon(int iconRes, Function0<Unit> onClick) {
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        Drawable drawable = ContextCompat.getDrawable(getContext(), iconRes);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.custom_action_bar_icon_size);
        LinearLayout linearLayout = this.rightBtnContainer;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightBtnContainer");
            throw null;
        }
        InvokeClickListener invokeClickListener = new InvokeClickListener(onClick);
        ImageView imageView = new ImageView(getContext());
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.default_side_padding);
        imageView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnClickListener(invokeClickListener);
        imageView.setBackgroundResource(R.drawable.circle_selector_simple);
        // Width and height are both custom_action_bar_icon_size, so each button is square, with
        // the side padding inside that size.
        linearLayout.addView(imageView, iconSize, iconSize);
        return this;
    }

    /**
     * Replaces any earlier image and click listener on the single left button and makes it
     * visible; a null drawable leaves it visible with no image.
     */
    public final CustomToolbar setLeftIcon(Drawable drawable, Function0<Unit> onClick) {
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        ImageView imageView = this.leftBtn;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftBtn");
            throw null;
        }
        imageView.setImageDrawable(drawable);
        ImageView imageView2 = this.leftBtn;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftBtn");
            throw null;
        }
        imageView2.setOnClickListener(new ClickCallbackAdapter(onClick));
        ImageView imageView3 = this.leftBtn;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftBtn");
            throw null;
        }
        imageView3.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Resolves the resource against the view's context, then defers to setLeftIcon for binding and
     * visibility.
     */
    public final CustomToolbar setLeftIconRes(int iconRes, Function0<Unit> onClick) {
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        setLeftIcon(ContextCompat.getDrawable(getContext(), iconRes), onClick);
        return this;
    }

    /**
     * A null subtitle clears the text and uses GONE so the view takes no space. Otherwise the text
     * is limited to one line and shown, and a new SubtitleLayoutListener is attached to the view
     * tree observer on every such call.
     */
    public final CustomToolbar setSubtitle(CharSequence charSequence) {
        TextView textView;
        TextView textView2;
        if (charSequence == null) {
            textView = this.subtitleView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitleView");
                throw null;
            }
            textView.setText(null);
            textView2 = this.subtitleView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitleView");
                throw null;
            }
            textView2.setVisibility(View.GONE);
        } else {
            textView = this.subtitleView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitleView");
                throw null;
            }
            textView.setText(charSequence);
            textView2 = this.subtitleView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitleView");
                throw null;
            }
            textView2.setMaxLines(1);
            textView2 = this.subtitleView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitleView");
                throw null;
            }
            textView2.setVisibility(View.VISIBLE);
            textView2 = this.subtitleView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitleView");
                throw null;
            }
            textView2.getViewTreeObserver().addOnPreDrawListener(new SubtitleLayoutListener(textView2));
        }
        return this;
    }

    /**
     * Works like setSubtitle but without the line limit or pre-draw listener: null hides the title
     * with GONE, anything else shows it.
     */
    public final CustomToolbar setTitle(CharSequence charSequence) {
        if (charSequence == null) {
            TextView textView = this.titleView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleView");
                throw null;
            }
            textView.setText(null);
            TextView textView2 = this.titleView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleView");
                throw null;
            }
            textView2.setVisibility(View.GONE);
        } else {
            TextView textView3 = this.titleView;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleView");
                throw null;
            }
            textView3.setText(charSequence);
            TextView textView4 = this.titleView;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleView");
                throw null;
            }
            textView4.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * After setTitle(null) this returns an empty string, not null, since TextView stores null text
     * as empty.
     */
    public final CharSequence getTitle() {
        return titleView.getText();
    }

    /**
     * After setSubtitle(null) this likewise returns empty text rather than null.
     */
    public final CharSequence getSubtitle() {
        return subtitleView.getText();
    }

    // The progress bar is shown only while loading is incomplete.
    public final void setProgress(int progress) {
        // The progress value is set before the visibility flag is computed; e.g. 99 passes true
        // and 100 or more passes false to AppUtils.A0.
        getProgressBar().setProgress(progress);
        app.util.AppUtils.A0(getProgressBar(), progress < 100);
    }

    /**
     * attrs must be non-null, so both constructors serve XML inflation; defStyleAttr goes only to
     * the superclass, while readAttributes reads with default style 0.
     */
    public CustomToolbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        readAttributes(context, attributeSet);
    }

    /**
     * Used by the layout inflater for toolbars declared in XML; like the other constructor, it
     * inflates the content immediately.
     */
    public CustomToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        readAttributes(context, attributeSet);
    }
}
