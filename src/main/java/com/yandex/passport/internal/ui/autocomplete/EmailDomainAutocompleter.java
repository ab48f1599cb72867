package com.yandex.passport.internal.ui.autocomplete;

import android.text.Editable;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

/**
 * Adds an autocompleted email domain after the typed text and marks it with a ForegroundColorSpan.
 * It watches text edits to rebuild that suffix, and selection moves to keep the cursor out of it.
 */
public class EmailDomainAutocompleter
    implements TextWatcher,
               SpanWatcher {

    public final String[] mDomains;
    public final int mSuffixColor;
    public boolean mIsTextUpdating = false;
    public boolean mIsSpanUpdating = false;

    public EmailDomainAutocompleter(String[] domains, int suffixColor) {
        mDomains = domains;
        mSuffixColor = suffixColor;
    }

    /**
     * The first colour span marks where the suffix begins. With no span, the suffix is empty and
     * begins at the end of the text.
     */
    public final int getSuffixStart(Spannable editable) {
        ForegroundColorSpan[] spans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
        if (spans != null && spans.length > 0) {
            return editable.getSpanStart(spans[0]);
        } else {
            return editable.length();
        }
    }

    /**
     * Returns the first match in array order, so earlier domains win. An empty prefix matches the
     * first domain. Returns null when nothing matches.
     */
    public final String findDomainByPrefix(String prefix) {
        for (String domain : mDomains) {
            if (domain.startsWith(prefix)) {
                return domain;
            }
        }
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // ignore
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // ignore
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The edits below fire afterTextChanged again, and this flag stops that re-entry.
        if (mIsTextUpdating) return;
        mIsTextUpdating = true;
        int suffixStart = getSuffixStart(editable);
        // A start of 0 means nothing typed by the user is left, so any leftover suffix text is
        // cleared as well.
        if (suffixStart == 0) {
            // suffix was removed
            if (editable.length() > 0) {
                editable.clear();
            }
            mIsTextUpdating = false;
            return;
        }

        // delete previous suffix, if present
        editable.delete(suffixStart, editable.length());

        int atPosition = TextUtils.indexOf(editable, "@");
        if (atPosition < 0) {
            // no @ char, that means no email address.
            // So, add @ and a default domain as suffix (it will be handled later in code below)
            editable.append("@");
            atPosition = editable.length() - 1;
        }

        int domainStart = atPosition + 1;
        // domainStart is always at least 1 here. A prefix exists only when the user typed past the
        // @. For example, "me@g" with the suffix at 4 gives the prefix "g". Without a prefix,
        // mDomains[0] is appended, so mDomains must not be empty.
        if (domainStart > 0 && suffixStart > domainStart) {
            String domainPrefix = TextUtils.substring(editable, domainStart, suffixStart);
            String matchedDomain = findDomainByPrefix(domainPrefix);
            if (matchedDomain != null) {
                // Replaces the typed prefix together with the rest, so the text after the @ is
                // exactly the matched domain. The span still starts at suffixStart, so only the
                // completed part gets the colour.
                editable.replace(domainStart, editable.length(), matchedDomain);
            }
        } else {
            // set default domain
            editable.append(mDomains[0]);
        }

        ForegroundColorSpan[] existingSuffixSpans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
        // reuse existing span, if present. In case of one SpanWatcher - span may be present, but length is zero.
        ForegroundColorSpan suffixSpan =
            existingSuffixSpans != null && existingSuffixSpans.length > 0 ? existingSuffixSpans[0] :
                new ForegroundColorSpan(mSuffixColor);
        // set suffix span from previous suffix position to the end of line
        editable.setSpan(suffixSpan, suffixStart, editable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIsTextUpdating = false;
    }

    @Override
    public void onSpanAdded(Spannable spannable, Object span, int start, int end) {
        // ignore
    }

    @Override
    public void onSpanRemoved(Spannable spannable, Object span, int start, int end) {
        // ignore
    }

    @Override
    public void onSpanChanged(Spannable spannable, Object span, int previousStart, int previousEnd, int newStart, int newEnd) {
        // setSpan below fires onSpanChanged again, and this flag stops that recursion. It is
        // raised only for selection spans.
        if (mIsSpanUpdating) return;
        // Selection situated at the end of Editable, but may appear in the place that suffix starts.
        mIsSpanUpdating = (span == Selection.SELECTION_START || span == Selection.SELECTION_END);
        if (mIsSpanUpdating) {
            int suffixStart = getSuffixStart(spannable);
            // A cursor placed inside the suffix is pulled back to where the suffix starts.
            if (suffixStart < newStart) {
                // move this span back to the suffix start, if newStart is inside the suffix
                spannable.setSpan(span, suffixStart, suffixStart, Spannable.SPAN_POINT_POINT);
            }
            mIsSpanUpdating = false;
        }
    }

    /**
     * Removes only the first colour span. The suffix text stays in place.
     */
    public void clearSuffixSpan(Spannable editable) {
        ForegroundColorSpan[] existingSuffixSpans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
        if (existingSuffixSpans.length > 0) {
            editable.removeSpan(existingSuffixSpans[0]);
        }
    }
}
