/*
 * Puts a logo into an ImageView when the frozen experiments enable it, as a drawable showing a
 * themed icon followed by one line of text. The text is the caller's string; if that is null or
 * blank, it is a string resource chosen by the host app's package name, or a default. LogoDrawable
 * measures the text once in its constructor and reuses those bounds for drawing and for its
 * intrinsic size.
 */
package com.yandex.passport.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.yandex.passport.R;
import com.yandex.passport.internal.experiments.FrozenExperiments;
import com.yandex.passport.utils.UiUtils;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

public final class PassportLogoHelper {
    public static final PassportLogoHelper INSTANCE = new PassportLogoHelper();
    /**
     * Logo text per package; any package not listed here gets the default logo text.
     */
    public static final Map<String, Integer> logoTextByPackage = kotlin.collections.MapsKt.mapOf(new Pair<>("ru.yandex.music", Integer.valueOf(R.string.passport_logo_text_music)));

    public static final void applyLogo(FrozenExperiments frozenExperiments, ImageView imageView, String str) {
        String str2;
        // When the experiment is off, the view is left unchanged.
        if (frozenExperiments.isPassportLogoEnabled()) {
            Context context = imageView.getContext();
            String packageName = context.getPackageName();
            if (str == null || kotlin.text.StringsKt.isBlank(str)) {
                Resources resources = imageView.getContext().getResources();
                Map<String, Integer> map = logoTextByPackage;
                Integer num = map.get(packageName);
                if (num != null) {
                    str2 = resources.getString(num.intValue());
                } else {
                    str2 = resources.getString(R.string.passport_default_logo_text);
                }
                str = str2;
            }
            Context context2 = imageView.getContext();
            imageView.setImageDrawable(new LogoDrawable(context2, str));
        }
    }

    public static final class LogoDrawable extends Drawable {
        public final Drawable icon;
        public final float iconSize;
        public final Paint paint;
        public final String text;
        public final Rect textBounds;
        public final int textColor;
        public final float textSize;
        public final Typeface typeface;
        public final float spaceWidth;

        public LogoDrawable(Context context, String str) {
            this.text = str;
            // Takes the icon from the theme attribute, with the light drawable as the fallback.
            // requireNonNull throws at once if neither yields a drawable.
            Drawable drawable = UiUtils.getDrawableAttr(context, context.getTheme(), R.attr.passportIcLogoYa, R.drawable.passport_ic_logo_ya_ru_light);
            Objects.requireNonNull(drawable);
            this.icon = drawable;
            this.iconSize = context.getResources().getDimension(R.dimen.passport_logo_icon_size);
            Typeface font = ResourcesCompat.getFont(context, R.font.ya_medium);
            this.typeface = font;
            this.textSize = context.getResources().getDimension(R.dimen.passport_text_size_logo);
            int colorAttr = UiUtils.getColorAttr(context.getTheme(), android.R.attr.textColorPrimary, R.color.passport_black);
            this.textColor = colorAttr;
            Paint paint2 = new Paint();
            paint2.setColor(colorAttr);
            paint2.setTextSize(this.textSize);
            paint2.setAntiAlias(true);
            paint2.setStyle(Paint.Style.FILL);
            paint2.setTextAlign(Paint.Align.LEFT);
            paint2.setTypeface(font);
            this.paint = paint2;
            // The width of one space is the gap between icon and text, and it is counted again as
            // right padding in the intrinsic width.
            this.spaceWidth = paint2.measureText(" ");
            Rect rect = new Rect();
            this.textBounds = rect;
            paint2.getTextBounds(str, 0, str.length(), rect);
            // The vertical bounds are replaced with the font's ascent and descent, so the height
            // does not depend on which characters the text has. Ascent is negative, so top lies
            // above the baseline.
            rect.top = (int) paint2.ascent();
            rect.bottom = (int) paint2.descent();
        }

        @Override
        public void draw(Canvas canvas) {
            this.icon.setBounds(0, 0, (int) this.iconSize, (int) this.iconSize);
            this.icon.draw(canvas);
            // The vertical offset that centres the text block against the icon. For example, icon
            // 48 and text height 30 give 9; text taller than the icon gives a negative offset.
            float height = (this.iconSize - ((float) this.textBounds.height())) / 2.0f;
            canvas.translate(this.iconSize + this.spaceWidth, height);
            // Drawing at y = -top puts the baseline the ascent's distance below the translated
            // origin, so the top of the text lines up with that origin.
            canvas.drawText(this.text, 0.0f, -((float) this.textBounds.top), this.paint);
        }

        @Override
        public int getIntrinsicHeight() {
            // For example, icon 48 and text height 30 give 48.
            return Math.max((int) this.iconSize, this.textBounds.height());
        }

        @Override
        public int getIntrinsicWidth() {
            // Text width plus two space widths plus the icon. For example, text 100, space 10 and
            // icon 48 give 168.
            return (int) (((float) this.textBounds.width()) + (2.0f * this.spaceWidth) + this.iconSize);
        }

        @Override
        public int getOpacity() {
            // -3 is PixelFormat.TRANSLUCENT.
            return -3;
        }

        @Override
        public void setAlpha(int i) {
            // Alpha and the colour filter apply only to the text paint; the icon is drawn
            // unaffected.
            this.paint.setAlpha(i);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }
    }
}
