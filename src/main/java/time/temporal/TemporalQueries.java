/*
 * Holds shared single-instance queries, each exposed both as a public static field and as a method
 * that returns that field. The zoneId, chronology and precision queries pass themselves to the
 * accessor's query method, so the accessor alone decides their answer. The offset, localDate and
 * localTime queries read one ChronoField when the accessor supports it and return null otherwise.
 * The zone query combines zoneId and offset.
 */
package time.temporal;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

public final class TemporalQueries {
    public static final TemporalQuery<ZoneId> zoneId() {
        return zoneId;
    }

    public static final TemporalQuery<ZoneId> zone() {
        return zone;
    }

    // Falls back to the offset when no zone id is present
    public static final TemporalQuery<ZoneId> zone = new TemporalQuery<ZoneId>() {
        @Override
        public ZoneId queryFrom(TemporalAccessor temporal) {
            // zone is declared before zoneId and offset, but it reads them only when queryFrom
            // runs, after class initialisation has set both fields.
            ZoneId id = temporal.query(zoneId);
            // The offset is returned as the zone, and the result is null when neither a zone id
            // nor an offset is available.
            return id != null ? id : temporal.query(TemporalQueries.offset);
        }
    };

    public static final TemporalQuery<ZoneId> zoneId = new TemporalQuery<ZoneId>() {
        @Override
        public ZoneId queryFrom(TemporalAccessor temporal) {
            // The query hands itself back to the accessor, so the answer, including null for
            // "none", comes from the accessor.
            return temporal.query(this);
        }
    };

    public static final TemporalQuery<Chronology> chronology() {
        return chronology;
    }

    public static final TemporalQuery<Chronology> chronology = new TemporalQuery<Chronology>() {
        @Override
        public Chronology queryFrom(TemporalAccessor temporal) {
            return temporal.query(this);
        }
    };

    public static final TemporalQuery<TemporalAmount> precision() {
        return precision;
    }

    public static final TemporalQuery<TemporalAmount> precision = new TemporalQuery<TemporalAmount>() {
        @Override
        public TemporalAmount queryFrom(TemporalAccessor temporal) {
            return temporal.query(this);
        }
    };

    public static final TemporalQuery<ZoneOffset> offset() {
        return offset;
    }

    public static final TemporalQuery<ZoneOffset> offset = new TemporalQuery<ZoneOffset>() {
        @Override
        public ZoneOffset queryFrom(TemporalAccessor temporal) {
            if (temporal.isSupported(ChronoField.OFFSET_SECONDS)) {
                // For example, an OFFSET_SECONDS value of 19800 gives the offset +05:30.
                return ZoneOffset.ofTotalSeconds(temporal.get(ChronoField.OFFSET_SECONDS));
            }

            return null;
        }
    };

    public static final TemporalQuery<LocalDate> localDate() {
        return localDate;
    }

    public static final TemporalQuery<LocalDate> localDate = new TemporalQuery<LocalDate>() {
        @Override
        public LocalDate queryFrom(TemporalAccessor temporal) {
            if (temporal.isSupported(ChronoField.EPOCH_DAY)) {
                // EPOCH_DAY counts days from 1970-01-01, so 0 gives that date and 365 gives
                // 1971-01-01.
                return LocalDate.ofEpochDay(temporal.getLong(ChronoField.EPOCH_DAY));
            }

            return null;
        }
    };

    public static final TemporalQuery<LocalTime> localTime() {
        return localTime;
    }

    public static final TemporalQuery<LocalTime> localTime = new TemporalQuery<LocalTime>() {
        @Override
        public LocalTime queryFrom(TemporalAccessor temporal) {
            if (temporal.isSupported(ChronoField.NANO_OF_DAY)) {
                // NANO_OF_DAY counts nanoseconds from midnight, so 3600000000000 gives 01:00.
                return LocalTime.ofNanoOfDay(temporal.getLong(ChronoField.NANO_OF_DAY));
            }

            return null;
        }
    };
}
