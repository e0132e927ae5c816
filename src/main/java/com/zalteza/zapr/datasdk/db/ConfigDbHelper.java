/*
 * Keeps configuration settings in a single SQLite table with one row per key, holding the value as
 * text plus a DATA_TYPE name and a timestamp set by the column default when a row is inserted. The
 * typed put overloads write through insertOrUpdateRecord. The opt and OrThrow getters read one row
 * through getRecordFromDb and parse its text back, and getAllSettings turns each row into a Bundle
 * entry chosen by its stored type name. One shared instance comes from getInstance, and the
 * methods that touch the database are synchronized on it. On its normal path, each of them opens
 * the database and closes it again before returning.
 */
package com.zalteza.zapr.datasdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalteza.zapr.basesdk.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * ConfigDbHelper Manages config params
 */
public class ConfigDbHelper extends SQLiteOpenHelper {
    private final String TAG = "ConfigDbHelper";
    /**
     * Raising this makes the next open call onUpgrade, which drops and recreates the table and so
     * discards every stored setting.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DB_NAME = "z_config_db";
    /**
     * Volatile so that the unlocked first test in getInstance sees a fully built helper published
     * by another thread.
     */
    private static volatile ConfigDbHelper INSTANCE;

    /**
     * The CREATE TABLE statement spells the column names out as literals, so these constants must
     * stay equal to those literals or queries will name columns that do not exist.
     */
    static final String TABLE_NAME = "z_config_settings_table";
    static final String COL_KEY_NAME = "key";
    static final String COL_VALUE = "value";
    static final String COL_TYPE = "data_type";
    static final String COL_MODIFIED_TIMESTAMP = "modified_at";

    /**
     * Constructor should be private to prevent direct instantiation. make call
     * to static method "getInstance()" instead.
     *
     * @param context
     */
    private ConfigDbHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    /**
     * Drops and recreates the table, so both first creation and any version upgrade start with no
     * rows. A SQLException is only logged, which can leave the database without the table; later
     * queries then fail inside their own catch blocks.
     */
    private void createUpgradeDb(SQLiteDatabase db) {
        // Recreating config settings table
        try {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            // The key column is both PRIMARY KEY and UNIQUE ON CONFLICT REPLACE, so a plain insert
            // of a stored key replaces the old row, including its modified_at, instead of failing.
            db.execSQL("CREATE TABLE "
                    + TABLE_NAME
                    + " (key TEXT PRIMARY KEY, data_type TEXT, value TEXT, modified_at DATETIME DEFAULT CURRENT_TIMESTAMP, UNIQUE (key) ON CONFLICT REPLACE )");
        } catch (SQLException e) {
            Log.printStackTrace(e);
        }
    }

    /**
     * Compares the text with the enum constant names exactly and case-sensitively: "INT" gives
     * true, while "int" or " INT" give false. Null or empty text gives false without looping.
     */
    public static boolean doesEnumContainType(String value) {
        if (!TextUtils.isEmpty(value)) {
            for (DATA_TYPE type : DATA_TYPE.values()) {
                if (type.name().equals(value)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Returns the shared instance, creating it if needed.
     *
     * @param context
     * @return
     */
    public static ConfigDbHelper getInstance(Context context) {
        // Only the context passed on the call that creates the instance is used; later calls
        // return the existing helper and ignore their argument.
        if (INSTANCE == null) {
            synchronized (ConfigDbHelper.class) {
                // Checked again under the class lock because another thread may have created the
                // instance between the first test and taking the lock.
                if (INSTANCE == null) {
                    INSTANCE = new ConfigDbHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.
     * sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creating config settings table
        createUpgradeDb(db);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.
     * sqlite .SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading Table.
        createUpgradeDb(db);
    }

    /**
     * Deletes every row whose key appears in the comma-separated list parsed by parseKeyList,
     * binding each key as a parameter instead of placing it in the SQL text. Keys not in the table
     * are ignored, and any failure is logged, not thrown.
     */
    public synchronized void deleteDynamicFrequency(String dynamic_freq_ids) {
        Log.i(TAG," deleteDynamicFrequency -- start ");
        try{
            List<String> keys = parseKeyList(dynamic_freq_ids);
            SQLiteDatabase db = this.getWritableDatabase();
            // With no keys there is nothing to bind, so the delete is skipped, though the database
            // is still opened and closed.
            if (!keys.isEmpty()) {
                StringBuilder placeholders = new StringBuilder();
                for (int i = 0; i < keys.size(); i++) {
                    // One placeholder per key, e.g. three keys give "?, ?, ?", matching the length
                    // of the argument array passed below.
                    placeholders.append(i == 0 ? "?" : ", ?");
                }
                db.delete(TABLE_NAME, COL_KEY_NAME + " IN (" + placeholders + ")",
                        keys.toArray(new String[keys.size()]));
            }
            db.close();
        }catch (Exception e){
            Log.printStackTrace(e);
            Log.e(TAG," error in deleteDynamicFrequency ");
        }
    }
    /**
     * Splits a comma-separated list into keys. Blanks and commas between items are skipped, and an
     * unquoted item runs to the next comma and is trimmed. An item opened by ' or " runs to the
     * matching quote, keeps commas, and reads a doubled quote as one quote character. For example
     * a, 'b''c' ,"d,e"x, f gives [a, b'c, d,e, f]. Null or blank input gives an empty list.
     */
    private static List<String> parseKeyList(String keys) {
        List<String> result = new ArrayList<String>();
        if (keys == null) {
            return result;
        }
        int i = 0;
        int n = keys.length();
        while (i < n) {
            char c = keys.charAt(i);
            // Separators and leading blanks are consumed here, so runs such as ",, ," add no empty
            // items.
            if (Character.isWhitespace(c) || c == ',') {
                i++;
                continue;
            }
            StringBuilder sb = new StringBuilder();
            if (c == '\'' || c == '"') {
                i++;
                while (i < n) {
                    char ch = keys.charAt(i++);
                    if (ch == c) {
                        // A quote followed by the same quote is an escaped quote: one is appended
                        // and the second is stepped over. Any other matching quote ends the item,
                        // and if the input ends first, the item takes everything up to the end.
                        if (i < n && keys.charAt(i) == c) {
                            sb.append(c);
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        sb.append(ch);
                    }
                }
                // Characters after the closing quote up to the next comma are dropped, so "d,e"x
                // yields d,e.
                while (i < n && keys.charAt(i) != ',') {
                    i++;
                }
            } else {
                // Without a later comma the item runs to the end of the string. Its first
                // character is already non-blank, so trim only removes trailing blanks.
                int end = keys.indexOf(',', i);
                if (end < 0) {
                    end = n;
                }
                sb.append(keys.substring(i, end).trim());
                // i now points at the comma or at n, so the outer loop either skips that comma or
                // stops.
                i = end;
            }
            result.add(sb.toString());
        }
        return result;
    }

    /**
     * In SQLite LIKE each _ matches any single character and ASCII letters match regardless of
     * case. So keys such as dynamic_freq_7 and also DYNAMICxFREQy7 are removed, while a key that
     * is exactly dynamic_freq is kept, because the last _ needs one more character.
     */
    public synchronized void deleteAllDynamicFrequencies() {
        Log.i(TAG," deleteAllDynamicFrequency -- start ");
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM " + TABLE_NAME + " WHERE key LIKE  '%dynamic_freq_%';");
            db.close();
        }catch (Exception e){
            Log.printStackTrace(e);
            Log.e(TAG," error in deleteAllDynamicFrequency ");
        }
    }

    /*
        retrieving all records form table
     */
    public synchronized List<ConfigDataRecord> getAllRecords() {
        // Stays null when the table is empty or the read fails, so callers receive null rather
        // than an empty list.
        List<ConfigDataRecord> listConfigRecords = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    listConfigRecords = new ArrayList<ConfigDataRecord>();
                    do {
                        ConfigDataRecord dataRecord = new ConfigDataRecord();
                        // Columns are looked up by name on each row, so the column order in CREATE
                        // TABLE does not matter here.
                        dataRecord.key = cursor.getString(cursor.getColumnIndex(COL_KEY_NAME));
                        dataRecord.value = cursor.getString(cursor.getColumnIndex(COL_VALUE));
                        dataRecord.datatype = cursor.getString(cursor.getColumnIndex(COL_TYPE));
                        dataRecord.timestamp = cursor.getString(cursor.getColumnIndex(COL_MODIFIED_TIMESTAMP));
                        listConfigRecords.add(dataRecord);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            db.close();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return listConfigRecords;
    }

    /*
        deleting all records from table
     */
    public synchronized void DELETE_ALL_RECORDS_FROM_DB() {
        try {

            SQLiteDatabase db = this.getWritableDatabase();

            // A null where clause removes every row while keeping the table itself.
            db.delete(TABLE_NAME, null, null);

            db.close();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
    }

    /**
     * Returns true only when at least one row was removed. A null or empty key returns false
     * without opening the database, and so does a failure, which is logged.
     */
    public synchronized boolean deleteRecordFromDb(String key) {
        boolean deleted = false;
        if (!TextUtils.isEmpty(key)) {
            try {

                SQLiteDatabase db = this.getWritableDatabase();

                // It's a good practice to use parameter ?, instead of
                // concatenate
                // string feed.
                deleted = db.delete(TABLE_NAME, COL_KEY_NAME + "=?",
                        new String[]{key}) > 0;

                db.close();

            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }

        return deleted;
    }

    /*
     * Get All settings as bundle
     */
    public synchronized Bundle getAllSettings() {
        // Stays null for an empty table. If a later row throws, the catch runs after the bundle
        // was created, so the entries added before that row are still returned.
        Bundle bundle = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    bundle = new Bundle();
                    do {
                        // The stored type name picks the Bundle put method. A row whose type
                        // matches no DATA_TYPE name is skipped, and a null type throws here and
                        // ends the scan through the catch.
                        String datatype = cursor.getString(cursor
                                .getColumnIndex(COL_TYPE));
                        if (datatype.equals(DATA_TYPE.STRING.name())) {
                            bundle.putString(
                                    cursor.getString(cursor
                                            .getColumnIndex(COL_KEY_NAME)),
                                    cursor.getString(cursor
                                            .getColumnIndex(COL_VALUE)));
                        } else if (datatype.equals(DATA_TYPE.INT.name())) {
                            // A value that does not parse, for example "1.5" tagged INT, throws
                            // NumberFormatException and ends the scan through the catch below.
                            bundle.putInt(
                                    cursor.getString(cursor
                                            .getColumnIndex(COL_KEY_NAME)),
                                    Integer.parseInt(cursor.getString(cursor
                                            .getColumnIndex(COL_VALUE))));
                        } else if (datatype.equals(DATA_TYPE.FLOAT.name())) {
                            bundle.putFloat(
                                    cursor.getString(cursor
                                            .getColumnIndex(COL_KEY_NAME)),
                                    Float.parseFloat(cursor.getString(cursor
                                            .getColumnIndex(COL_VALUE))));
                        } else if (datatype.equals(DATA_TYPE.LONG.name())) {
                            bundle.putLong(
                                    cursor.getString(cursor
                                            .getColumnIndex(COL_KEY_NAME)),
                                    Long.parseLong(cursor.getString(cursor
                                            .getColumnIndex(COL_VALUE))));
                        } else if (datatype.equals(DATA_TYPE.DOUBLE.name())) {
                            bundle.putDouble(
                                    cursor.getString(cursor
                                            .getColumnIndex(COL_KEY_NAME)),
                                    Double.parseDouble(cursor.getString(cursor
                                            .getColumnIndex(COL_VALUE))));
                        } else if (datatype.equals(DATA_TYPE.BOOLEAN.name())) {
                            // Boolean.parseBoolean does not throw: only "true" in any letter case
                            // gives true, and any other text, including null, gives false.
                            bundle.putBoolean(
                                    cursor.getString(cursor
                                            .getColumnIndex(COL_KEY_NAME)),
                                    Boolean.parseBoolean(cursor.getString(cursor
                                            .getColumnIndex(COL_VALUE))));
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Log.printStackTrace(e);
            // The normal path already closed these; this path closes them when the exception came
            // before that point.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return bundle;
    }

    /**
     * Writes a batch: one query finds which of the given keys are already stored, those rows are
     * updated in place, and the remaining records are inserted. For keys [a, b, c] with only a
     * stored, a is updated and b and c are inserted. A null or empty list does nothing, and the
     * datatype text is stored as given.
     */
    public synchronized void updateSettings(List<ConfigDataRecord> dataList) {
        try {
            if (dataList != null && dataList.size() > 0) {
                SQLiteDatabase db = this.getWritableDatabase();
                int size = dataList.size();
                StringBuilder sb = new StringBuilder();
                String[] keyArgs = new String[size];
                for (int i = 0; i < size; i++) {
                    // String.valueOf turns a null key into the text "null", so the argument array
                    // holds no null element.
                    keyArgs[i] = String.valueOf(dataList.get(i).key);
                    if (i == size - 1) {
                        sb.append("?");
                    } else {
                        sb.append("?, ");
                    }
                }
                Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME
                        + " WHERE " + COL_KEY_NAME + " IN ("
                        + sb.toString() + ");", keyArgs);
                List<String> updatedKeyList = new ArrayList<String>();
                if (cursor.moveToFirst()) {
                    do {
                        String existKey = cursor.getString(cursor
                                .getColumnIndex(COL_KEY_NAME));
                        // Each stored key is compared with every record, so when the list repeats
                        // a key, each copy updates the same row in list order and the last one
                        // wins.
                        for (ConfigDataRecord dataRecord : dataList) {
                            if (dataRecord.key.equals(existKey)) {
                                ContentValues pairs = new ContentValues();
                                pairs.put(COL_TYPE, dataRecord.datatype);
                                pairs.put(COL_KEY_NAME, dataRecord.key);
                                pairs.put(COL_VALUE, dataRecord.value);

                                // Updates leave modified_at unchanged, because its default applies
                                // only when a row is inserted.
                                db.update(TABLE_NAME, pairs, COL_KEY_NAME
                                        + " = ?", new String[]{existKey});
                                updatedKeyList.add(dataRecord.key);
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();

                // Each matched record adds exactly one entry, so equal sizes mean every record was
                // matched and the insert loop can be skipped.
                if (updatedKeyList.size() != dataList.size()) {
                    for (ConfigDataRecord dataRecord : dataList) {
                        // Two unmatched records with the same key are both inserted, and the later
                        // one replaces the earlier through the table's ON CONFLICT REPLACE.
                        if (!updatedKeyList.contains(dataRecord.key)) {
                            ContentValues pairs = new ContentValues();
                            pairs.put(COL_TYPE, dataRecord.datatype);
                            pairs.put(COL_KEY_NAME, dataRecord.key);
                            pairs.put(COL_VALUE, dataRecord.value);

                            db.insert(TABLE_NAME, null, pairs);
                        }
                    }
                }

                db.close();
            }
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

    }

    /*
        individual methods for get operations with exception throwing
     */
    public boolean getBooleanOrThrow(String key) throws NoSuchFieldException {
        // A missing row or empty value raises NoSuchFieldException. Any stored text other than
        // "true" in some letter case, such as "1" or "yes", returns false.
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {
                return Boolean.parseBoolean(configDataRecord.value);
            } catch (Exception e) {
                Log.printStackTrace(e);
                throw new ClassCastException("Invalid data-type of value for key " + key);
            }
        }
        throw new NoSuchFieldException("Value not found in DB for key " + key);
    }

    /**
     * Absence raises the checked NoSuchFieldException, while a parse failure raises the unchecked
     * ClassCastException. The stored type name is not consulted, so a value saved by put(key, 5)
     * as "5" reads back as 5.0.
     */
    public double getDoubleOrThrow(String key) throws NoSuchFieldException {
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {
                return Double.parseDouble(configDataRecord.value);
            } catch (Exception e) {
                Log.printStackTrace(e);
                throw new ClassCastException("Invalid data-type of value for key " + key);
            }
        }
        throw new NoSuchFieldException("Value not found in DB for key " + key);
    }

    /**
     * A value written by the double overload, such as "0.1", reads back as the nearest float.
     */
    public float getFloatOrThrow(String key) throws NoSuchFieldException {
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {
                return Float.parseFloat(configDataRecord.value);
            } catch (Exception e) {
                Log.printStackTrace(e);
                throw new ClassCastException("Invalid data-type of value for key " + key);
            }
        }
        throw new NoSuchFieldException("Value not found in DB for key " + key);
    }


    /**
     * Integer.parseInt rejects decimals, so a value stored by put(key, 2.0f) as "2.0" raises
     * ClassCastException here.
     */
    public int getIntOrThrow(String key) throws NoSuchFieldException {
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {

                return Integer.parseInt(configDataRecord.value);
            } catch (Exception e) {
                Log.printStackTrace(e);
                throw new ClassCastException("Invalid data-type of value for key " + key);
            }
        }
        throw new NoSuchFieldException("Value not found in DB for key " + key);
    }

    /**
     * A value stored by the int overload, such as "42", parses as 42L; text outside the long range
     * raises ClassCastException.
     */
    public long getLongOrThrow(String key) throws NoSuchFieldException {
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {
                return Long.parseLong(configDataRecord.value);
            } catch (Exception e) {
                Log.printStackTrace(e);
                throw new ClassCastException("Invalid data-type of value for key " + key);
            }
        }
        throw new NoSuchFieldException("Value not found in DB for key " + key);
    }

    /**
     * Returns the raw stored text whatever the type tag, e.g. "true" for a stored boolean; an
     * empty string counts as absent and raises NoSuchFieldException.
     */
    public String getStringOrThrow(String key) throws NoSuchFieldException {
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {
                return configDataRecord.value;
            } catch (Exception e) {
                Log.printStackTrace(e);
                throw new ClassCastException("Invalid data-type of value for key " + key);
            }
        }
        throw new NoSuchFieldException("Value not found in DB for key " + key);
    }

    /*
        individual methods for get operations
     */
    public boolean optBoolean(String key, boolean defaultValue) {
        // The default is returned only for an absent key or empty value, so stored text like "yes"
        // gives false, not defaultValue.
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {
                return Boolean.parseBoolean(configDataRecord.value);
            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }

        return defaultValue;
    }

    /**
     * Falls back to defaultValue when the row is missing, the value is empty or null, or parsing
     * fails, e.g. for "abc".
     */
    public double optDouble(String key, double defaultValue) {
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {
                return Double.parseDouble(configDataRecord.value);
            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }

        return defaultValue;
    }

    /**
     * Same fallback rules as optDouble, parsing with Float.parseFloat.
     */
    public float optFloat(String key, float defaultValue) {
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {
                return Float.parseFloat(configDataRecord.value);
            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }

        return defaultValue;
    }

    /**
     * A value written by put(key, 10L) as "10" parses fine, but one beyond the int range, such as
     * "3000000000", fails and yields defaultValue.
     */
    public int optInt(String key, int defaultValue) {
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {
                return Integer.parseInt(configDataRecord.value);
            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }

        return defaultValue;

    }

    /**
     * Accepts values stored by the int and long overloads alike; decimal text such as "1.0" fails
     * and yields defaultValue.
     */
    public long optLong(String key, long defaultValue) {
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {
                return Long.parseLong(configDataRecord.value);
            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }

        return defaultValue;

    }

    /**
     * An empty stored string is treated like a missing key and yields defaultVal, as does a row
     * written with a null value.
     */
    public String optString(String key, String defaultVal) {
        ConfigDataRecord configDataRecord = getRecordFromDb(key);
        if (configDataRecord != null
                && !TextUtils.isEmpty(configDataRecord.value)) {
            try {
                return configDataRecord.value;
            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }

        return defaultVal;

    }


    /*
        individual methods for put operations
     */

    public long put(String key, boolean val) {
        // Each overload stores String.valueOf of the value together with its DATA_TYPE name and
        // returns whatever insertOrUpdateRecord returns.
        return insertOrUpdateRecord(DATA_TYPE.BOOLEAN, key, String.valueOf(val));
    }

    public long put(String key, double val) {
        // For example put(k, 0.1) stores "0.1" with type DOUBLE.
        return insertOrUpdateRecord(DATA_TYPE.DOUBLE, key, String.valueOf(val));
    }

    public long put(String key, float val) {
        return insertOrUpdateRecord(DATA_TYPE.FLOAT, key, String.valueOf(val));
    }

    public long put(String key, int val) {
        return insertOrUpdateRecord(DATA_TYPE.INT, key, String.valueOf(val));
    }

    public long put(String key, long val) {
        return insertOrUpdateRecord(DATA_TYPE.LONG, key, String.valueOf(val));
    }

    public long put(String key, String val) {
        // A null val stores a NULL value, which every getter treats as missing.
        return insertOrUpdateRecord(DATA_TYPE.STRING, key, val);
    }


    /*
     * Get SingleRecord from Db
     */
    private synchronized ConfigDataRecord getRecordFromDb(String key) {
        // Returns null when no row has exactly this key or when the query fails. The record's key
        // is the argument itself, and the other fields come from the matching row.
        ConfigDataRecord configDataRecord = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query(TABLE_NAME, null, COL_KEY_NAME + "=?",
                    new String[]{key}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    configDataRecord = new ConfigDataRecord();
                    configDataRecord.key = key;
                    configDataRecord.value = cursor.getString(cursor
                            .getColumnIndex(COL_VALUE));
                    configDataRecord.datatype = cursor.getString(cursor
                            .getColumnIndex(COL_TYPE));
                    configDataRecord.timestamp = cursor.getString(cursor
                            .getColumnIndex(COL_MODIFIED_TIMESTAMP));
                }
                cursor.close();
            }

            db.close();
        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return configDataRecord;
    }

    /*
     * Insert or Update records
     */
    private synchronized long insertOrUpdateRecord(DATA_TYPE type, String key,
                                                   String val) {
        // Returns -1 for a null or empty key or after a logged failure. Otherwise the insert path
        // returns the new row id and the update path returns the number of rows changed, normally
        // 1, so the two results are not comparable.
        long retVal = -1;
        if (!TextUtils.isEmpty(key)) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.query(TABLE_NAME, new String[]{COL_KEY_NAME},
                        COL_KEY_NAME + "=?", new String[]{key}, null, null, null);
                boolean update = false;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // The query already matched the key with =, so any returned row sets
                        // update to true.
                        update = key.equalsIgnoreCase(cursor.getString(cursor
                                .getColumnIndex(COL_KEY_NAME)));
                    }
                    cursor.close();
                }

                ContentValues pairs = new ContentValues();
                pairs.put(COL_TYPE, type.name());
                pairs.put(COL_KEY_NAME, key);
                pairs.put(COL_VALUE, val);
                if (!update) {
                    // CONFLICT_REPLACE replaces any row with the same key instead of failing, and
                    // the new row gets a fresh CURRENT_TIMESTAMP.
                    retVal = db.insertWithOnConflict(TABLE_NAME, null, pairs, SQLiteDatabase.CONFLICT_REPLACE);
                } else {
                    // Updating keeps the modified_at value that the row received when it was
                    // inserted.
                    retVal = db.update(TABLE_NAME, pairs, COL_KEY_NAME
                            + " = ?", new String[]{key});
                }
                db.close();

            } catch (Exception e) {
                Log.printStackTrace(e);
            }

        }
        return retVal;
    }

    /**
     * Changes only a stored row. It returns the number of rows updated, 0 when the key is not
     * stored (nothing is inserted), and -1 when the update throws. Empty keys are not rejected
     * here.
     */
    public synchronized int updateRecord(DATA_TYPE type, String key,
                                         String val) {
        int retVal = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues value = new ContentValues();

            value.put(COL_TYPE, type.name());
            value.put(COL_KEY_NAME, key);
            value.put(COL_VALUE, val);
            // updating row
            retVal = db.update(TABLE_NAME, value, COL_KEY_NAME + " = ?",
                    new String[]{key});
            db.close();

        } catch (Exception e) {
            Log.printStackTrace(e);
        }

        return retVal;
    }

    /**
     * The constant names are the text stored in data_type and compared by getAllSettings and
     * doesEnumContainType, so renaming a constant makes getAllSettings skip existing rows of that
     * type.
     */
    public static enum DATA_TYPE {
        INT, STRING, FLOAT, LONG, DOUBLE, BOOLEAN
    }

    /**
     * Holds one row with every column as text. datatype must be a DATA_TYPE name for
     * getAllSettings to include the row, and timestamp is filled only when the row is read from
     * the database.
     */
    public static class ConfigDataRecord {
        public String key;
        public String value;
        public String datatype;
        public String timestamp;

        @Override
        public String toString() {
            return "ConfigDataRecord{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", datatype='" + datatype + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    '}';
        }
    }
}
