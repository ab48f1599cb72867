package app.util2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

public final class StackTraces {

    /**
     * The text is read before the writer is closed; closing a StringWriter keeps its contents.
     */
    public static final String formatThrowable(Throwable t) {
        Writer buf = new StringWriter();
        PrintWriter pw = new PrintWriter(buf);
        printThrowable(pw, t);
        String text = buf.toString();
        pw.close();
        return text;
    }

    /**
     * Starts at -1 so t itself is not counted: null gives -1, no cause gives 0, and t→c1→c2 gives
     * 2.
     */
    private static int countCauses(Throwable t) {
        int causes = -1;
        Throwable cause = t;
        while (cause != null) {
            cause = cause.getCause();
            causes++;
        }
        return causes;
    }

    /**
     * For t→c1→c2→c3 this prints t with 4 frames, "... 2 intermediate causes were omitted.", then
     * c3's full trace. A throwable with no cause gets only its full trace.
     */
    private static void printThrowable(PrintWriter pw, Throwable t) {
        String msg;
        int causes = countCauses(t);
        // Only a throwable that has a cause gets a truncated trace, and at most one does
        int maxStackTraces = Math.min(causes, 1);

        // result : current Throwable we are printing the stacktrace of
        // numStackTraces : number of truncated stacktraces we have printed so far
        Throwable result = t;
        int numStackTraces = 0;

        // Print up to maxStackTraces truncated traces
        // of at most minStackTraceSize (4) stack frames each.
        while (result != null && numStackTraces < maxStackTraces) {
            pw.println(result.toString());
            // Print at most the first 4 frames of the stack
            StackTraceElement[] stackTrace = result.getStackTrace();
            int minStackTraceSize = 4;
            for (int m = 0, n = Math.min(stackTrace.length, minStackTraceSize); m < n; m++) {
                pw.println(new StringBuilder().append("\tat ").append(stackTrace[m]));
            }
            result = result.getCause();
            ++numStackTraces;
            pw.print("Caused by: ");
        }

        // Skip to the root cause, counting the causes in between
        int skipped = 0;
        // Stops at the last throwable in the chain, so the root cause is always printed in full.
        while (result != null && result.getCause() != null) {
            skipped++;
            result = result.getCause();
        }
        if (skipped != 0) {
            // Locale.US keeps the count in ASCII digits whatever the default locale is.
            msg = String.format(Locale.US, "... %d intermediate causes were omitted.", skipped);
            pw.println(msg);
        }
        if (result != null) { // only null when t is null
            if (t != result) { // if a truncated trace was printed before
                pw.print("Caused by: ");
            }
            result.printStackTrace(pw);
        }
    }
}
