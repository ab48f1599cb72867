/*
 * Static helpers for the login screens: resolving theme attributes, tinting progress bars,
 * keyboard and layout tweaks, and building the legal-agreement text. The agreement text is HTML
 * built with bold and buildLink, then parsed into spans. Its links are swapped for spans without
 * underline, and clicks are routed to onEulaLinkClick. That method reports which document was
 * opened and shows it in a web view activity. The agreement URLs come from the accounts retriever
 * when it has them, otherwise from string resources.
 */
package com.yandex.passport.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.webcase.UrlWebCase;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public class UiUtils {
    // Intentionally does nothing.
    public static void ignoreProgressTint(ProgressBar progressBar, int i) {
    }

    /**
     * Only the indeterminate drawable is tinted. Here i is a color resource id, not a color value.
     */
    public static void setProgressTint(Context context, ProgressBar progressBar, int i) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(context.getColor(i)));
    }

    /**
     * A URL supplied through the accounts retriever wins. A null or empty one falls back to the
     * bundled string resource.
     */
    public static String getConfidentialUrl(Context context, AccountsRetriever accountsRetriever) {
        String legalConfidentialUrl = accountsRetriever.getLegalConfidentialUrl();
        if (!TextUtils.isEmpty(legalConfidentialUrl)) {
            return legalConfidentialUrl;
        }
        return context.getString(R.string.passport_eula_privacy_policy_url);
    }

    /**
     * Uses the same fallback rule as getConfidentialUrl, but for the user agreement link.
     */
    public static String getUserAgreementUrl(Context context, AccountsRetriever accountsRetriever) {
        String str;
        String legalRulesUrl = accountsRetriever.getLegalRulesUrl();
        if (!TextUtils.isEmpty(legalRulesUrl)) {
            str = legalRulesUrl;
        } else {
            str = context.getString(R.string.passport_eula_user_agreement_url);
        }
        return str;
    }

    /**
     * The rfc822 type narrows the chooser to email clients. The recipient and subject are fixed,
     * and only the body comes from the caller. startActivity is called directly, so a device with
     * no email client throws ActivityNotFoundException.
     */
    public static void sendReportEmail(Context context, String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@accounts.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "Acme Accounts report");
        intent.putExtra("android.intent.extra.TEXT", str);
        context.startActivity(intent);
    }

    public static void showToast(Context context, String str) {
        Toast.makeText(context, str, 1).show();
    }

    public static void showToastRes(Context context, int i) {
        Toast.makeText(context, i, 1).show();
    }

    public static boolean isYapDevice(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.type.yap");
    }

    /**
     * Resolves theme attribute i to a drawable resource id, using i2 as the fallback resource id.
     * The TypedArray is recycled in finally, even when the drawable lookup throws.
     */
    public static Drawable getDrawableAttr(Context context, Resources.Theme theme, int i, int i2) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(new int[]{i});
        try {
            return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, obtainStyledAttributes.getResourceId(0, i2));
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Unlike getDrawableAttr, here i2 is the default color value returned when the attribute is
     * unset, not a resource id.
     */
    public static int getColorAttr(Resources.Theme theme, int i, int i2) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(new int[]{i});
        try {
            return obtainStyledAttributes.getColor(0, i2);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Uses -1 as a marker for an attribute that does not resolve to a resource reference. Any real
     * id counts as present.
     */
    public static boolean hasAttrResource(Resources.Theme theme, int i) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(new int[]{i});
        try {
            boolean z = true;
            if (obtainStyledAttributes.getResourceId(0, -1) == -1) {
                z = false;
            }
            return z;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Walks the view tree depth-first. Every ProgressBar at any depth gets color resource i, and
     * other leaf views are skipped.
     */
    public static void tintProgressBars(View view, int i) {
        if (view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            setProgressTint(view.getContext(), progressBar, i);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                tintProgressBars(viewGroup.getChildAt(i2), i);
            }
        }
    }

    /**
     * Colors only the range [0,1), so "ivan" gets its "i" colored. An empty string returns an
     * unstyled, empty Spannable.
     */
    public static Spannable highlightFirstCharacter(Context context, String str) {
        SpannableString spannableString = new SpannableString(str);
        if (!TextUtils.isEmpty(str)) {
            spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.passport_login_first_character)), 0, 1, 33);
        }
        return spannableString;
    }

    /**
     * The receiver is bound to the main looper so its callback touches views on the UI thread. The
     * view is focused first because the input method shows the keyboard for the focused view. When
     * the input method answers, the receiver moves the keyboard to textView.
     */
    public static void showKeyboard(View view, TextView textView) {
        Context context = view.getContext();
        if (context != null) {
            KeyboardResultReceiver keyboardResultReceiver = new KeyboardResultReceiver(new Handler(Looper.getMainLooper()), textView, view);
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            view.requestFocus();
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(view, 0, keyboardResultReceiver);
            }
        }
    }

    /**
     * Uses the view's window token, so the keyboard is hidden for the whole window, not just this
     * view.
     */
    public static void hideKeyboard(View view) {
        Context context = view.getContext();
        if (context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * i is in dp and is converted with dpToPx. The layout params must already be
     * MarginLayoutParams, or the cast throws. Setting them back makes the view lay out again.
     */
    public static void setTopMargin(View view, int i) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.topMargin = dpToPx(view.getContext(), i);
        view.setLayoutParams(marginLayoutParams);
    }

    public static boolean isLandscape(View view) {
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        return view.getResources().getConfiguration().orientation == 2;
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the result is truncated. For example, 10 dp at
     * density 2.625 gives 26.25, which becomes 26 px.
     */
    public static int dpToPx(Context context, int i) {
        return (int) TypedValue.applyDimension(1, (float) i, context.getResources().getDisplayMetrics());
    }

    public static void setupEulaText(final DomikStatefulReporter domikStatefulReporter, AccountsRetriever accountsRetriever, final TextView textView, final PassportTheme passportTheme) {
        Context context = textView.getContext();
        // This string selects the wording variant and is compared with "taxi" and "money" below.
        String string = context.getString(R.string.passport_use_eula_agreement);
        final String userAgreementUrl = getUserAgreementUrl(context, accountsRetriever);
        final String confidentialUrl = getConfidentialUrl(context, accountsRetriever);
        final String string2 = context.getString(R.string.passport_eula_wallet_license_url);
        final String string3 = context.getString(R.string.passport_eula_taxi_agreement_url_override);
        String string4 = context.getString(R.string.passport_eula_user_agreement_text);
        String string5 = context.getString(R.string.passport_eula_privacy_policy_text);
        String string6 = context.getString(R.string.passport_eula_wallet_license_text);
        String string7 = context.getString(R.string.passport_eula_taxi_agreement_text_override);
        // There are three templates: the taxi variant has its own agreement first, the money
        // variant (chosen by package-name prefix or by the selector) adds a wallet license, and
        // the default has two links. Each link is wrapped as <b><a href='url'>text</a></b> before
        // it goes into the format string.
        String string8 = "taxi".equalsIgnoreCase(string) ? context.getString(R.string.passport_eula_reg_taxi_format_android, bold(buildLink(string3, string7)), bold(buildLink(userAgreementUrl, string4)), bold(buildLink(confidentialUrl, string5))) : context.getPackageName().startsWith("ru.yandex.money") || "money".equalsIgnoreCase(string) ? context.getString(R.string.passport_eula_reg_money_format_android, bold(buildLink(userAgreementUrl, string4)), bold(buildLink(confidentialUrl, string5)), bold(buildLink(string2, string6))) : context.getString(R.string.passport_eula_reg_format_android, bold(buildLink(userAgreementUrl, string4)), bold(buildLink(confidentialUrl, string5)));
        SpannableString spannableString = new SpannableString(Html.fromHtml(string8));
        // getSpans returns an array snapshot, so removing spans inside the loop does not disturb
        // the iteration.
        URLSpan[] uRLSpanArr = (URLSpan[]) spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        int length = uRLSpanArr.length;
        for (int i = 0; i < length; i++) {
            URLSpan uRLSpan = uRLSpanArr[i];
            int spanStart = spannableString.getSpanStart(uRLSpan);
            int spanEnd = spannableString.getSpanEnd(uRLSpan);
            // The old span is removed before the new one is added over the same start and end.
            // This keeps the link target and range while dropping the underline.
            spannableString.removeSpan(uRLSpan);
            spannableString.setSpan(new NoUnderlineUrlSpan(uRLSpan.getURL()), spanStart, spanEnd, 0);
        }
        textView.setText(spannableString);
        // Each captured URL is passed along with the clicked one, so onEulaLinkClick can tell
        // which document was tapped.
        textView.setMovementMethod(new EulaMovementMethod(url -> onEulaLinkClick(userAgreementUrl, domikStatefulReporter, confidentialUrl, string2, string3, textView, passportTheme, url)));
    }

    public static void copyToClipboard(Context context, String str) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("AM debug info", str));
        }
    }

    /**
     * Compares the clicked URL str5 with the agreement, privacy, wallet and taxi URLs in that
     * order, and reports only the first match. The web view still opens for a link that matches
     * none of them, for example one added by a translated template. The URL travels in a bundle
     * built with UrlWebCase's factory, under its "url" key.
     */
    public static void onEulaLinkClick(String str, DomikStatefulReporter domikStatefulReporter, String str2, String str3, String str4, TextView textView, PassportTheme passportTheme, String str5) {
        if (TextUtils.equals(str5, str)) {
            domikStatefulReporter.reportEulaClicked();
        } else if (TextUtils.equals(str5, str2)) {
            domikStatefulReporter.reportConfidentialClicked();
        } else if (TextUtils.equals(str5, str3)) {
            domikStatefulReporter.reportMoneyEulaClicked();
        } else if (TextUtils.equals(str5, str4)) {
            domikStatefulReporter.reportTaxiEulaClicked();
        }
        Intent intent = WebViewActivity.createIntent(Environment.PRODUCTION, textView.getContext(), passportTheme, WebViewActivity.WebCaseType.VIEW_LEGAL, UrlWebCase.Companion.createBundle(str5));
        textView.getContext().startActivity(intent);
    }

    /**
     * Used together with buildLink, so that bold(buildLink("u","t")) gives "<b><a
     * href='u'>t</a></b>".
     */
    public static String bold(String str) {
        return String.format("<b>%s</b>", str);
    }

    /**
     * Both arguments go into the HTML as they are, with no escaping.
     */
    public static String buildLink(String str, String str2) {
        return String.format("<a href='%s'>%s</a>", str, str2);
    }

    /**
     * A non-empty string wins. Otherwise resource id i is shown.
     */
    public static void setTextOrRes(TextView textView, String str, int i) {
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        } else {
            textView.setText(i);
        }
    }

    /**
     * Empty or null text clears the view and makes it GONE (8). Otherwise it is VISIBLE (0).
     * Clearing the text stops stale text from showing if the view is made visible later.
     */
    public static void setTextOrHide(TextView textView, String str) {
        boolean isEmpty = TextUtils.isEmpty(str);
        textView.setText(isEmpty ? "" : str);
        textView.setVisibility(isEmpty ? 8 : 0);
    }

    /**
     * Returns false when the theme does not set the attribute.
     */
    public static boolean getBooleanAttr(Resources.Theme theme, int i) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(new int[]{i});
        try {
            return obtainStyledAttributes.getBoolean(0, false);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Keeps URLSpan's link color and click handling and turns off only the underline.
     */
    public static class NoUnderlineUrlSpan extends URLSpan {
        public NoUnderlineUrlSpan(String str) {
            super(str);
        }

        @Override // android.text.style.URLSpan, android.text.style.CharacterStyle
        public void updateDrawState(TextPaint textPaint) {
            // The super call comes first because it turns the underline on. Reversing the order
            // would bring the underline back.
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
        }
    }
}
