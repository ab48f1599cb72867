/*
 * Value object holding the three session codes, with equality and hashing over all of them so
 * equal code sets match.
 */
package app.data.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshSessionTaskArgs {
    @Override
    public String toString() {
        return "RefreshSessionTaskArgs(currencyCode=" + this.currencyCode + ", countryCode=" + this.countryCode + ", langCode=" + this.langCode + ")";
    }

    @Override
    public int hashCode() {
        // Null codes hash as 0 and the three are combined with factor 31: codes hashing to 2, null
        // and 5 give (2*31+0)*31+5 = 1927; all null gives 0.
        int result2 = currencyCode != null ? this.currencyCode.hashCode() : 0;
        int result = result2;
        result2 = countryCode != null ? this.countryCode.hashCode() : 0;
        result = result * 31 + result2;
        result2 = langCode != null ? this.langCode.hashCode() : 0;

        return result * 31 + result2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof RefreshSessionTaskArgs) {
            String otherCurrencyCode = ((RefreshSessionTaskArgs)o).currencyCode;
            // Each field is compared with null-safe equality, matching hashCode, which treats null
            // as 0.
            if (Intrinsics.areEqual(this.currencyCode, otherCurrencyCode) && Intrinsics.areEqual(this.countryCode, ((RefreshSessionTaskArgs)o).countryCode) && Intrinsics.areEqual(this.langCode, ((RefreshSessionTaskArgs)o).langCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Fields are mutable; changing one after the object is used as a hash key breaks its lookup.
     */
    public String currencyCode;
    public String countryCode;
    public String langCode;

    public RefreshSessionTaskArgs(String currencyCode, String countryCode, String langCode) {
        this.currencyCode = currencyCode;
        this.countryCode = countryCode;
        this.langCode = langCode;
    }

    public RefreshSessionTaskArgs() {
        this.currencyCode = null;
        this.countryCode = null;
        this.langCode = null;
    }
}
