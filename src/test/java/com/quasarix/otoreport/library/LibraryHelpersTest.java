/*
 * Checks two static AppUtils helpers: contains, which must match only whole pipe-delimited
 * entries, and formatNumber, which groups thousands with dots.
 */
package com.quasarix.otoreport.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {

    @Test
    public void containsMatchesWholePipeEntriesAndFormatNumberGroupsThousands() {
        assertTrue(AppUtils.contains("1|2", "|2|"));
        // "12|3" holds 2 only inside 12, so a whole-entry match must fail.
        assertFalse(AppUtils.contains("12|3", "|2|"));
        assertFalse(AppUtils.contains("", "|1|"));
        // An empty level in an empty list: the list holds no entry.
        assertFalse(AppUtils.contains("", "||"));
        assertTrue(AppUtils.contains("|155503|160014|", "|160014|"));

        assertEquals("1.250.000", AppUtils.formatNumber("1250000"));
        assertEquals("999", AppUtils.formatNumber("999"));
        assertEquals("0", AppUtils.formatNumber("0"));
        // An empty string formats as 0 rather than failing.
        assertEquals("0", AppUtils.formatNumber(""));
    }
}
