/*
 * Enum of genders, each carrying its accepted spellings: a word, a letter and a digit. toString
 * gives the word, and Companion.from maps any spelling back to its constant.
 */
package com.yandex.passport.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PassportPersonProfile$PassportGender {
  MALE("male", "m", "1"),
  FEMALE("female", "f", "2"),
  UNKNOWN("unknown", "u", "0");

  public static final Companion Companion = new Companion(null);
  public final String[] variants;

  private PassportPersonProfile$PassportGender(String... variants) {
    this.variants = variants;
  }

  public final String[] getVariants() {
    return this.variants;
  }

  @Override
  public String toString() {
    // The first variant is the full word, so MALE prints as "male".
    return variants[0];
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    // Returns the gender that has the given variant, or null if none has it.
    public final PassportPersonProfile$PassportGender from(String str) {
      Intrinsics.checkNotNullParameter(str, "str");
      PassportPersonProfile$PassportGender[] genders = PassportPersonProfile$PassportGender.values();
      // The bound 3 covers exactly the three declared constants, searched in declaration order;
      // for example "f" and "2" both give FEMALE, while "x" matches nothing and yields null.
      for (int index = 0; index < 3; index++) {
        PassportPersonProfile$PassportGender gender = genders[index];
        String[] variants = gender.getVariants();
        for (String variant : variants) {
          if (Intrinsics.areEqual(str, variant)) {
            return gender;
          }
        }
      }
      return null;
    }
  }
}
