/*
 * Names two weight-update variants whose string values equal their constant names, with a lookup
 * that maps a string back to a constant.
 */
package com.sellaren.ips.internal.obfuscated;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SoftDeadEndUpdateType {
  HEADING_AND_DISTANCE_DEPENDENT_UPDATE("HEADING_AND_DISTANCE_DEPENDENT_UPDATE"),
  /**
   * Both names also occur in HeadingUpdateType, but the two enums are separate types.
   */
  HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END("HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END");

  public static final Lookup lookup = new Lookup(null);
  private final String value;

  SoftDeadEndUpdateType(String value) {
    this.value = value;
  }

  public final String getValue() {
    return value;
  }

  /**
   * This class is used to map a String value of SoftDeadEndUpdateType to the matching enum.
   */
  public static final class Lookup {
    private Lookup() {
    }

    public Lookup(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Matching ignores case, since the flag passed to StringsKt.equals is true. For example,
     * "heading_dependent_update_soft_dead_end" returns the second constant. A value that matches
     * nothing throws IllegalArgumentException with no message.
     */
    public final SoftDeadEndUpdateType fromValue(String value) {
      for (SoftDeadEndUpdateType type : SoftDeadEndUpdateType.values()) {
        if(StringsKt.equals(type.getValue(), value, true)) {
          return type;
        }
      }
      throw new IllegalArgumentException();
    }
  }
}
