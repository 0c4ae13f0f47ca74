/*
 * Pins down DateTimeUtil's fixed text shapes, which are zero-padded year-month-day,
 * hour-minute-second and both joined by a space, together with how it splits and joins values and
 * answers null input. Every test reuses one shared date and time, so a change to a pattern shows
 * up as a mismatch in several tests at once.
 */
package com.dramevo.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import org.junit.Test;

public class DateTimeUtilTest {

    /**
     * Single-digit month, day, hour, minute and second make every check also prove two-digit zero
     * padding.
     */
    private static final LocalDate DATE = LocalDate.of(2026, 3, 5);
    private static final LocalTime TIME = LocalTime.of(8, 7, 9);
    private static final LocalDateTime DATE_TIME = LocalDateTime.of(DATE, TIME);

    @Test
    public void valuesFormatWithFixedPatterns() {
        assertEquals("2026-03-05 08:07:09", DateTimeUtil.formatString(DATE_TIME));
        assertEquals("2026-03-05", DateTimeUtil.formatString(DATE));
        assertEquals("08:07:09", DateTimeUtil.formatString(TIME));
        assertEquals("2026-03-05", DateTimeUtil.formatDateStr(DATE_TIME));
        assertEquals("08:07:09", DateTimeUtil.formatTimeStr(DATE_TIME));
    }

    @Test
    public void textParsesWithFixedPatterns() {
        assertEquals(DATE_TIME, DateTimeUtil.formatDateTime("2026-03-05 08:07:09"));
        assertEquals(TIME, DateTimeUtil.formatTime("08:07:09"));
        assertEquals(DATE, DateTimeUtil.formatDate("2026-03-05"));
    }

    @Test
    public void textInAnotherShapeIsRejected() {
        // A T separator or unpadded fields must throw, so the parsing is strict about shape rather
        // than lenient.
        assertThrows(DateTimeParseException.class, () -> DateTimeUtil.formatDateTime("2026-03-05T08:07:09"));
        assertThrows(DateTimeParseException.class, () -> DateTimeUtil.formatTime("8:07:09"));
        assertThrows(DateTimeParseException.class, () -> DateTimeUtil.formatDate("2026-3-5"));
    }

    @Test
    public void datesAndTimesCombineAndSplitToWholeSeconds() {
        assertEquals(LocalDateTime.of(2026, 3, 5, 0, 0), DateTimeUtil.dateToDateTime(DATE));
        // The 0.25 s fraction is dropped on merge, so the result equals DATE_TIME at whole
        // seconds.
        assertEquals(DATE_TIME, DateTimeUtil.mergeToDateTime(DATE, TIME.withNano(250_000_000)));
        assertEquals(DATE, DateTimeUtil.getDateFromDateTime(DATE_TIME));
        // 0.9 s still gives 08:07:09, not 08:07:10, so fractions are cut off, not rounded.
        assertEquals(TIME, DateTimeUtil.getTimeFromDateTime(DATE_TIME.withNano(900_000_000)));
    }

    @Test
    public void nullOrBlankGivesNull() {
        // Whitespace-only text counts as blank like null and the empty string, and parses to null
        // instead of throwing.
        for (String blank : new String[]{null, "", "  "}) {
            assertNull(DateTimeUtil.formatDateTime(blank));
            assertNull(DateTimeUtil.formatTime(blank));
            assertNull(DateTimeUtil.formatDate(blank));
        }
        // The casts pick among the three formatString overloads; a bare null would be ambiguous
        // and not compile.
        assertNull(DateTimeUtil.formatString((LocalDateTime) null));
        assertNull(DateTimeUtil.formatString((LocalDate) null));
        assertNull(DateTimeUtil.formatString((LocalTime) null));
        assertNull(DateTimeUtil.formatDateStr(null));
        assertNull(DateTimeUtil.formatTimeStr(null));
        assertNull(DateTimeUtil.dateToDateTime(null));
        // Only the time is null here, and the result is null rather than a default time, unlike
        // dateToDateTime which supplies midnight.
        assertNull(DateTimeUtil.mergeToDateTime(DATE, null));
        assertNull(DateTimeUtil.getDateFromDateTime(null));
        assertNull(DateTimeUtil.getTimeFromDateTime(null));
    }
}
