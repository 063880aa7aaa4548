package com.sellaren.ips.internal.obfuscated;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each value string equals its constant's name. ParticleFilterFactory.createWeightUpdater chooses
 * the weight updater by these constants.
 */
public enum HeadingUpdateType {
  HEADING_AND_DISTANCE_DEPENDENT_UPDATE("HEADING_AND_DISTANCE_DEPENDENT_UPDATE"),
  HEADING_DEPENDENT_UPDATE("HEADING_DEPENDENT_UPDATE"),
  HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END("HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END"),
  HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE("HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE"),
  IGNORE_HEADING_UPDATE("IGNORE_HEADING_UPDATE");

  public static final Lookup lookup = new Lookup(null);
  private final String value;

  HeadingUpdateType(String value) {
    this.value = value;
  }

  public final String getValue() {
    return value;
  }

  /**
   * This class is used to map a String value of HeadingUpdateType to the matching enum.
   */
  public static final class Lookup {
    private Lookup() {
    }

    public Lookup(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Returns the first constant whose value matches by StringsKt.equals with its flag set to
     * true. Throws IllegalArgumentException, with no message, when none matches.
     */
    public final HeadingUpdateType fromValue(String value) {
      for (HeadingUpdateType type : HeadingUpdateType.values()) {
        if(StringsKt.equals(type.getValue(), value, true)) {
          return type;
        }
      }
      throw new IllegalArgumentException();
    }
  }
}
