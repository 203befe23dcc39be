/*
 * Checks two constants: the second feed date pattern parses a numeric zone offset, and the A4 page
 * ratio is the square root of two.
 */
package com.melvarex.model;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class GenericConstTest {

    @Test
    public void feedDateKeepsItsZoneAndPageRatioIsA4() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat(GenericConst.RSS_DATE_FORMAT_2, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        // 10:00 at +02:00 is 08:00 in UTC; 10:00 at -05:00 is 15:00.
        assertEquals("2026-12-17T08:00:00Z", format.format(format.parse("2026-12-17T10:00:00+02:00")));
        assertEquals("2026-12-17T15:00:00Z", format.format(format.parse("2026-12-17T10:00:00-05:00")));
        assertEquals(Math.sqrt(2), GenericConst.ISO_A4_RATIO, 1e-9);
    }
}
