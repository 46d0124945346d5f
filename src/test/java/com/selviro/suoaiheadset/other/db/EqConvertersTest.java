/*
 * Checks EqValueConverter and EqFreqConverter, which convert between an EqInfo list and its text
 * column. Non-empty lists round-trip as JSON arrays. Empty or null lists are written as "", and
 * "", null and "[]" all read back as an empty list.
 */
package com.selviro.suoaiheadset.other.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** EqInfo's VALUES and FREQ columns: JSON arrays, with "" standing for an empty or missing list. */
public class EqConvertersTest {

    private final EqValueConverter values = new EqValueConverter();
    private final EqFreqConverter freq = new EqFreqConverter();

    @Test
    public void gainsRoundTripAsJsonWithDecimalPoints() {
        List<Float> gains = Arrays.asList(-3f, 2.5f, 0f, 12f);
        String stored = values.convertToDatabaseValue(gains);
        // Whole numbers keep a decimal point; for example, -3f becomes -3.0 and 12f becomes 12.0.
        assertEquals("[-3.0,2.5,0.0,12.0]", stored);
        // List equality compares elements with equals, so this also shows the gains come back as
        // Float, not Double.
        assertEquals(gains, values.convertToEntityProperty(stored));
    }

    @Test
    public void frequenciesRoundTripAsJson() {
        List<Integer> bands = Arrays.asList(31, 62, 125, 16000);
        String stored = freq.convertToDatabaseValue(bands);
        assertEquals("[31,62,125,16000]", stored);
        assertEquals(bands, freq.convertToEntityProperty(stored));
    }

    @Test
    public void emptyAndNullListsAreStoredAsEmptyString() {
        // An empty list is stored as "", not as "[]".
        assertEquals("", values.convertToDatabaseValue(new ArrayList<>()));
        assertEquals("", values.convertToDatabaseValue(null));
        assertEquals("", freq.convertToDatabaseValue(new ArrayList<>()));
        assertEquals("", freq.convertToDatabaseValue(null));
    }

    @Test
    public void emptyOrNullColumnReadsBackAsEmptyListNeverNull() {
        assertTrue(values.convertToEntityProperty("").isEmpty());
        // A null column yields an empty list rather than null.
        assertTrue(values.convertToEntityProperty(null).isEmpty());
        assertTrue(freq.convertToEntityProperty("").isEmpty());
        assertTrue(freq.convertToEntityProperty(null).isEmpty());
    }

    @Test
    public void emptyJsonArrayReadsAsEmptyList() {
        assertTrue(values.convertToEntityProperty("[]").isEmpty());
        assertTrue(freq.convertToEntityProperty("[]").isEmpty());
    }
}
