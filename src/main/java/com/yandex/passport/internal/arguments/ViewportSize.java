/*
 * Describes an optional viewport size in integer width and height. Companion.create with two
 * strings parses them into an enabled size, while the no-argument create yields a disabled 0 by 0
 * size.
 */
package com.yandex.passport.internal.arguments;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewportSize {
   public final boolean enabled;
   public final int width;
   public final int height;
   public static final ViewportSize.Companion Companion = new ViewportSize.Companion(null);

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getHeight() {
      return this.height;
   }

   public ViewportSize(boolean enabled, int width, int height, DefaultConstructorMarker constructorMarker) {
      this.enabled = enabled;
      this.width = width;
      this.height = height;
   }

   public static final class Companion {
      public final ViewportSize create(String width, String height) {
         try {
            // A null string becomes 0 without parsing. A non-numeric or out-of-int-range string
            // throws NumberFormatException, which the catch turns into 0 by 0 for both sides. For
            // example, "800" and "abc" give 0 by 0 even though "800" parses, and the result is
            // still enabled.
            return new ViewportSize(true, width != null ? Integer.parseInt(width) : 0, height != null ? Integer.parseInt(height) : 0, null);
         } catch (Exception e) {
            // unparsable sizes fall back to zero
            return new ViewportSize(true, 0, 0, null);
         }
      }

      public final ViewportSize create() {
         return new ViewportSize(false, 0, 0, null);
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
      }
   }
}
