/*
 * Tests ConfigDbHelper, a key-value store run under Robolectric in which each row keeps its value
 * as text along with a datatype name and a timestamp. setUp clears the private static INSTANCE by
 * reflection, so each test gets a new helper on the current application. The tests cover typed put
 * with strict get, the defaulting opt getters, the Bundle and record listings, bulk updates,
 * deletion by key, by list and for all rows, the datatype-name check, and the shared instance.
 */
package com.zalteza.zapr.datasdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.zalteza.zapr.datasdk.db.ConfigDbHelper.ConfigDataRecord;
import com.zalteza.zapr.datasdk.db.ConfigDbHelper.DATA_TYPE;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigDbHelperTest {
    /**
     * Helper under test, built anew for each test by setUp.
     */
    private ConfigDbHelper db;

    @Before
    public void setUp() throws Exception {
        // getInstance keeps the first test's Context, whose data folder Robolectric drops after
        // that test: start each test with no shared helper.
        Field instance = ConfigDbHelper.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        db = ConfigDbHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a row in the form updateSettings takes: key, value as text and datatype name, with
     * the timestamp left unset.
     */
    private static ConfigDataRecord record(String key, String value, String datatype) {
        ConfigDataRecord r = new ConfigDataRecord();
        r.key = key;
        r.value = value;
        r.datatype = datatype;
        return r;
    }

    @Test
    public void putThenGetOrThrowReadsTypedValuesStrictly() throws Exception {
        db.put("b", true);
        db.put("d", 2.5d);
        db.put("f", 1.5f);
        db.put("i", 7);
        // 1L << 40 is 1099511627776, beyond int range, so the round trip would fail if the value
        // were narrowed to an int.
        db.put("l", 1L << 40);
        db.put("s", "text");
        assertTrue(db.getBooleanOrThrow("b"));
        assertEquals(2.5d, db.getDoubleOrThrow("d"), 0);
        assertEquals(1.5f, db.getFloatOrThrow("f"), 0);
        assertEquals(7, db.getIntOrThrow("i"));
        assertEquals(1L << 40, db.getLongOrThrow("l"));
        assertEquals("text", db.getStringOrThrow("s"));

        // Putting an existing key replaces its row: i now reads 8, and the count stays at six, one
        // row per key.
        db.put("i", 8);
        assertEquals(8, db.getIntOrThrow("i"));
        assertEquals(6, db.getAllRecords().size());

        // The empty string is stored, yet getStringOrThrow treats it like a missing key and throws
        // NoSuchFieldException.
        db.put("empty", "");
        for (String key : new String[]{"missing", "empty"}) {
            try {
                db.getStringOrThrow(key);
                fail(key);
            } catch (NoSuchFieldException expected) {
            }
        }
        try {
            // f holds a FLOAT row, and the strict getters throw ClassCastException instead of
            // converting it.
            db.getIntOrThrow("f");
            fail();
        } catch (ClassCastException expected) {
        }

        // An empty key is refused with -1; the count of seven is the six rows above plus the row
        // for key "empty", with nothing added for "".
        assertEquals(-1, db.put("", 1));
        assertEquals(7, db.getAllRecords().size());
    }

    @Test
    public void optFallsBackOnMissingEmptyOrUnparsable() {
        db.put("i", 3);
        db.put("f", 1.5f);
        db.put("empty", "");
        assertEquals(3, db.optInt("i", 9));
        assertEquals(9, db.optInt("missing", 9));
        // The opt getters never throw: a FLOAT row read as int yields the default 9, while
        // optString renders any type as text, giving "3" from the INT row.
        assertEquals(9, db.optInt("f", 9));
        assertEquals(1.5f, db.optFloat("f", 0f), 0);
        // "empty" holds "", which counts as absent, so 4 comes back; "s" was never put in this
        // test, so 2.0 comes back.
        assertEquals(4L, db.optLong("empty", 4L));
        assertEquals(2.0d, db.optDouble("s", 2.0d), 0);
        assertTrue(db.optBoolean("missing", true));
        assertEquals("dflt", db.optString("empty", "dflt"));
        assertEquals("3", db.optString("i", "dflt"));
    }

    @Test
    public void getAllSettingsAndRecordsAreTypedByRow() {
        // On an empty table both listings return null, not an empty collection.
        assertNull(db.getAllSettings());
        assertNull(db.getAllRecords());

        db.put("i", 5);
        db.put("b", true);
        // BYTE is not a known type name: the row is written, but getAllSettings skips it while
        // getAllRecords still lists it, giving 2 settings and 3 records.
        db.updateSettings(Arrays.asList(record("odd", "x", "BYTE")));
        Bundle settings = db.getAllSettings();
        assertEquals(5, settings.getInt("i"));
        assertTrue(settings.getBoolean("b"));
        assertFalse(settings.containsKey("odd"));
        assertEquals(2, settings.size());

        List<ConfigDataRecord> records = db.getAllRecords();
        assertEquals(3, records.size());
        // i, the first key put, comes first in the list.
        ConfigDataRecord first = records.get(0);
        assertEquals("i", first.key);
        assertEquals("5", first.value);
        assertEquals("INT", first.datatype);
        // The timestamp is text: a four-digit year, month and day, then hours, minutes and
        // seconds.
        assertTrue(first.timestamp.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void updateSettingsUpdatesKnownKeysAndInsertsTheRest() throws Exception {
        db.put("a", 1);
        // "a" already exists, so its row is updated to 2; "b" is new, so it is inserted.
        db.updateSettings(Arrays.asList(record("a", "2", "INT"), record("b", "x", "STRING")));
        assertEquals(2, db.getIntOrThrow("a"));
        assertEquals("x", db.getStringOrThrow("b"));

        // updateRecord returns the number of rows changed, 0 for an absent key, and does not
        // insert a row.
        assertEquals(0, db.updateRecord(DATA_TYPE.INT, "absent", "1"));
        assertNull(db.optString("absent", null));
        // The datatype can change on update: "a", an INT row, becomes a STRING row that
        // getStringOrThrow accepts.
        assertEquals(1, db.updateRecord(DATA_TYPE.STRING, "a", "three"));
        assertEquals("three", db.getStringOrThrow("a"));
    }

    @Test
    public void deleteRecordAndDeleteAll() {
        db.put("a", 1);
        db.put("b", 2);
        assertTrue(db.deleteRecordFromDb("a"));
        // True only when a row was removed; a second delete of the same key and an empty key both
        // give false.
        assertFalse(db.deleteRecordFromDb("a"));
        assertFalse(db.deleteRecordFromDb(""));
        assertEquals(1, db.getAllRecords().size());

        // Removes every row, so getAllRecords returns null as it does for a new table.
        db.DELETE_ALL_RECORDS_FROM_DB();
        assertNull(db.getAllRecords());
    }

    @Test
    public void deleteDynamicFrequencyDeletesExactlyTheListedKeys() {
        for (String key : new String[]{"a", "b'c", "d", "b", "x", "dynamic_freq_1", "Dynamic_Freq_2"}) {
            db.put(key, 1);
        }
        // The expected result: a, b'c (the doubled quote inside single quotes stands for one
        // quote) and d (from its double quotes) are deleted, while x, written after the quoted
        // item with no comma, and plain b remain.
        db.deleteDynamicFrequency("a, 'b''c' x, \"d\"");
        assertEquals(Arrays.asList(-1, -1, -1, 1, 1), Arrays.asList(db.optInt("a", -1),
                db.optInt("b'c", -1), db.optInt("d", -1), db.optInt("b", -1), db.optInt("x", -1)));

        // Both dynamic_freq rows go, whatever their letter case, leaving only b and x, the two
        // rows counted below.
        db.deleteAllDynamicFrequencies();
        assertEquals(-1, db.optInt("dynamic_freq_1", -1));
        assertEquals(-1, db.optInt("Dynamic_Freq_2", -1));
        assertEquals(2, db.getAllRecords().size());
    }

    @Test
    public void doesEnumContainTypeMatchesNamesExactly() {
        assertTrue(ConfigDbHelper.doesEnumContainType("INT"));
        // Matching is by the exact, case-sensitive enum name; empty and null give false rather
        // than throwing.
        assertFalse(ConfigDbHelper.doesEnumContainType("int"));
        assertFalse(ConfigDbHelper.doesEnumContainType(""));
        assertFalse(ConfigDbHelper.doesEnumContainType(null));
    }

    @Test
    public void getInstanceSharesOneStore() throws Exception {
        db.put("shared", "yes");
        ConfigDbHelper later = ConfigDbHelper.getInstance(RuntimeEnvironment.getApplication());
        // A second getInstance returns the very same object, so data put through one helper is
        // read through the other.
        assertSame(db, later);
        assertEquals("yes", later.getStringOrThrow("shared"));
    }
}
