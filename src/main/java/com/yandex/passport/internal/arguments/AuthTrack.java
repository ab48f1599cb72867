/*
 * Holds one auth track: a required track id and state plus an optional session id and extra
 * string, all fixed at construction. The companion exposes one shared, fixed list of state values.
 */
package com.yandex.passport.internal.arguments;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthTrack {
   public final String trackId;
   public final String sessionId;
   public final String extra;
   public final String state;
   public static final Companion Companion = new Companion(null);
   /**
    * Arrays.asList returns a fixed-size list, so set works but add or remove throws. The last
    * entry is an empty string.
    */
   public static final List<String> knownStates = java.util.Arrays.asList(new String[]{"complete_social", "complete_social_with_login",
           "complete_lite", "complete_neophonish", ""});

   public final String getSessionId() {
      return this.sessionId;
   }

   public final String getTrackId() {
      return this.trackId;
   }

   public final String getExtra() {
      return this.extra;
   }

   public final String getState() {
      return this.state;
   }

   /**
    * trackId and state must be non-null or checkNotNullParameter throws; sessionId and extra may
    * be null.
    */
   public AuthTrack(String trackId, String sessionId, String extra, String state) {
      Intrinsics.checkNotNullParameter(trackId, "trackId");
      Intrinsics.checkNotNullParameter(state, "state");
      this.trackId = trackId;
      this.sessionId = sessionId;
      this.extra = extra;
      this.state = state;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker constructorMarker) {
      }

      public final List<String> getKnownStates() {
         return AuthTrack.knownStates;
      }
   }
}
