package app.encoding;

public final class UrlEncoder {

    // Upper-case hex digit for a value from 0 to 15
    public static final char hexDigit(int ch) {
        // 48 is '0' and 97 is 'a', so 11 gives 'b' (98), then minus 32 gives 'B'.
        char digit = ch < 10 ? (char) (ch + 48) : (char) ((char) (ch + 97) - 10);
        if (Character.isLetter(digit)) {
            digit -= 32;
        }

        return digit;
    }

    // true for characters other than ASCII letters, digits, ' ', '_' and '.'
    public static final boolean isUnreserved(char c) {
        // Non-ASCII characters such as 'é' also return true, since only ASCII ranges are tested.
        return  ('a' > c || 'z' < c) &&
                ('A' > c || 'Z' < c) &&
                ('0' > c || '9' < c) &&
                 ' ' != c && '_' != c && '.' != c;
    }

}
