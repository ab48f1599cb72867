/*
 * Holds a session id, its lifetime in seconds and the wall-clock millisecond at which the object
 * was made, with value-style equals, hashCode and toString over the first two. ValidSessionFilter
 * decides expiry, not this class. EMPTY is one shared instance with an empty id and zero lifetime.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

public final class ApiSession {
    public static final Companion COMPANION = new Companion(null);
    public static final ApiSession EMPTY = new ApiSession("", 0);
    public final String sessionId;
    public final long timeToLiveSeconds;
    /**
     * This is set when the object is built, not taken from the server. equals, hashCode and
     * toString leave it out, so two sessions with the same id and lifetime are equal however far
     * apart they were made.
     */
    public final long createdAt = System.currentTimeMillis();

    public ApiSession(String sessionId, long timeToLiveSeconds) {
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        this.sessionId = sessionId;
        this.timeToLiveSeconds = timeToLiveSeconds;
    }

    /**
     * True for EMPTY and once more whole seconds have passed since creation than the session lives.
     */
    public boolean isExpired() {
        return !(Boolean) ValidSessionFilter.INSTANCE.call(this);
    }

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ApiSession) {
                ApiSession apiSession = (ApiSession) obj;
                if (Intrinsics.areEqual(this.sessionId, apiSession.sessionId)) {
                    if (this.timeToLiveSeconds == apiSession.timeToLiveSeconds) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.sessionId;
        long j = this.timeToLiveSeconds;
        // The long is folded into an int by XOR of its two halves. For a lifetime of 3600 the high
        // half is 0, so the result is 31 times the id's hash plus 3600.
        return ((str != null ? str.hashCode() : 0) * 31) + ((int) (j ^ (j >>> 32)));
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ApiSession(sessionId=");
        sb.append(this.sessionId);
        sb.append(", timeToLiveSeconds=");
        sb.append(this.timeToLiveSeconds);
        sb.append(")");
        return sb.toString();
    }
}
