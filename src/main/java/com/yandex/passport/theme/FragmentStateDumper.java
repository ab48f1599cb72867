/*
 * Builds a readable multi-line summary of a fragment's lifecycle flags, then strips it of shared
 * indentation. The blank first and last lines are dropped. Every other line loses the smallest
 * count of leading whitespace found among the non-blank lines, and the remaining lines are joined
 * with newlines.
 */
package com.yandex.passport.theme;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class FragmentStateDumper {
    public static final FragmentStateDumper INSTANCE = new FragmentStateDumper();

    public static final String dumpFragmentState(Fragment fragment) {
        StringBuilder sb = new StringBuilder();
        // The leading newline and the trailing four spaces appended below produce a blank first
        // line and a blank last line, both of which the trimming removes.
        sb.append("\n        isAdded = " + fragment.isAdded() + ",\n");
        sb.append("        isDetached = " + fragment.isDetached() + ",\n");
        sb.append("        isHidden = " + fragment.isHidden() + ",\n");
        sb.append("        isInLayout = " + fragment.isInLayout() + ",\n");
        sb.append("        isRemoving = " + fragment.isRemoving() + ",\n");
        sb.append("        isResumed = " + fragment.isResumed() + ",\n");
        sb.append("        isStateSaved = " + fragment.isStateSaved() + ",\n");
        sb.append("        isVisible = " + fragment.isVisible() + ",\n");
        sb.append("    ");
        String state = sb.toString();
        // Trim the common indent of all non-blank lines and drop blank first and last lines
        String[] delimiters = {"\r\n", "\n", "\r"};
        // Splits the text into lines. With the text built above there are ten: an empty first
        // line, eight flag lines and a last line of four spaces.
        List lines = kotlin.text.StringsKt.lines(state);
        ArrayList nonBlankLines = new ArrayList<>();
        for (Object next : lines) {
            if (!kotlin.text.StringsKt.isBlank((String) next)) {
                nonBlankLines.add(next);
            }
        }
        // Each non-blank line's indent is the count of its leading whitespace characters, which is
        // 8 for every flag line here.
        ArrayList indents = new ArrayList<>(nonBlankLines.size());
        for (Object next : nonBlankLines) {
            String str = (String) next;
            int length = str.length();
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (!Character.isWhitespace(str.charAt(i))) {
                    break;
                } else {
                    i++;
                }
            }
            if (i == -1) {
                i = str.length();
            }
            indents.add(Integer.valueOf(i));
        }
        // Keeps the smallest indent. It is null only when no line is non-blank, and that case
        // becomes 0 below.
        Iterator it = indents.iterator();
        Comparable minIndent;
        if (!it.hasNext()) {
            minIndent = null;
        } else {
            minIndent = (Comparable) it.next();
            while (it.hasNext()) {
                Comparable candidate = (Comparable) it.next();
                if (minIndent.compareTo(candidate) > 0) {
                    minIndent = candidate;
                }
            }
        }
        Integer num = (Integer) minIndent;
        int intValue = num != null ? num.intValue() : 0;
        // A capacity hint only; the untrimmed length is an upper bound on the result's length.
        int capacity = lines.size() * 0 + state.length();
        kotlin.jvm.functions.Function1<String, String> indentFunction = line -> line;
        int lastIndex = lines.size() - 1;
        ArrayList trimmedLines = new ArrayList<>();
        int index = 0;
        for (Object next : lines) {
            int nextIndex = index + 1;
            // Guards the running index against wrapping negative.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String str = (String) next;
            String trimmed;
            // Blank lines in the middle are kept and trimmed. Only a blank first or last line is
            // skipped, because trimmed stays null for it.
            if (index != 0 && index != lastIndex || !kotlin.text.StringsKt.isBlank(str)) {
                if (intValue < 0) {
                    throw new IllegalArgumentException(("Requested character count " + intValue + " is less than zero.").toString());
                }
                // Drops at most the line's own length, so a line shorter than the minimum indent
                // becomes empty instead of throwing.
                int dropCount = str.length();
                if (intValue <= dropCount) {
                    dropCount = intValue;
                }
                trimmed = (String) indentFunction.invoke(str.substring(dropCount));
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                trimmedLines.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder sb2 = new StringBuilder(capacity);
        // Joined with newlines and no trailing one, giving eight lines here such as isAdded =
        // true, with no indent.
        sb2.append(android.text.TextUtils.join("\n", trimmedLines));
        return sb2.toString();
    }
}
