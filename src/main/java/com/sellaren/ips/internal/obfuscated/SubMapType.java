package com.sellaren.ips.internal.obfuscated;

/** What a sub-map covers: a floor, or a sub path (SubPathMap). */
public enum SubMapType {
    FLOOR,
    SUBPATH;

    /** The type that name() gives; any other text is an InvalidIdException. */
    public static SubMapType fromString(String name) throws InvalidIdException {
        for (SubMapType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        throw new InvalidIdException("Unknown sub-map type " + name);
    }
}
