/*
 * Holds a suggested beacon placement as an unchanging x, y and floor value, and moves it to and
 * from JSON. Reading goes through the nested adapter. The adapter collects the three fields as
 * they arrive, checks that all three were seen, and only then builds the location. Writing emits
 * the same three field names the adapter reads.
 */
package com.sellaren.ips.internal.obfuscated;

import java.io.IOException;
import java.util.Objects;

/** Where a suggested beacon goes: a metric point (m) on a floor, as the map's beacons give it. */
public class PlacementLocation implements JsonEntity {
    public final double x;
    public final double y;
    public final int floor;

    public PlacementLocation(double x, double y, int floor) {
        this.x = x;
        this.y = y;
        this.floor = floor;
    }

    /** Reads the object the reader stands on. */
    public static PlacementLocation parse(JsonReader jsonReader) throws IOException {
        // The cast holds because this adapter's buildEntity returns a PlacementLocation. A new
        // adapter on each call keeps fields from an earlier parse out.
        return (PlacementLocation) new PlacementLocationAdapter().parse(jsonReader);
    }

    /** Writes the fields into the object that is open. */
    public void writeFields(JsonWriter jsonWriter) throws IOException {
        jsonWriter.writeNumberField("x", x);
        jsonWriter.writeNumberField("y", y);
        jsonWriter.writeNumberField("floor", floor);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PlacementLocation)) {
            return false;
        }
        PlacementLocation other = (PlacementLocation) obj;
        // Coordinates are compared exactly, with no tolerance, so x of 1.0 and 1.0000001 make two
        // different locations.
        return x == other.x && y == other.y && floor == other.floor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, floor);
    }

    @Override
    public String toString() {
        return "PlacementLocation [x=" + x + ", y=" + y + ", floor=" + floor + "]";
    }

    public static class PlacementLocationAdapter extends JsonAdapter {
        /**
         * Boxed and null until read, so validate can tell a missing field from one that is zero.
         */
        private Double x = null;
        private Double y = null;
        private Integer floor = null;

        @Override
        public boolean readField(String jsonPropertyName, JsonReader jsonReader) throws IOException {
            if ("x".equals(jsonPropertyName)) {
                this.x = jsonReader.getDoubleValue();
            } else if ("y".equals(jsonPropertyName)) {
                this.y = jsonReader.getDoubleValue();
            } else if ("floor".equals(jsonPropertyName)) {
                this.floor = jsonReader.getIntValue();
            } else {
                // False marks the name as not one of this adapter's fields.
                return false;
            }
            return true;
        }

        @Override
        public void validate() throws MissingFieldException {
            // For example {"x":1,"y":2} fails here, because floor is still null.
            if (this.x == null || this.y == null || this.floor == null) {
                throw new MissingFieldException("x, y or floor field is missing");
            }
        }

        @Override
        public JsonEntity buildEntity() {
            // Relies on validate having passed: a field left null would make the unboxing throw
            // NullPointerException.
            return new PlacementLocation(x, y, floor);
        }
    }
}
