/*
 * Wraps one result row as index-aligned column names and values, which are found by a
 * case-insensitive name scan. The typed getters build on getString, which builds on getObject. The
 * numeric getters need a non-null value whose text parses.
 */
package com.drarezo.im.api.model;

import androidx.annotation.Nullable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class IMRawColumn {
    private List<String> columnNames;
    private Object[] resultColumns;

    public IMRawColumn(String[] columnNames, Object[] resultColumns) {
        AppMethodBeat.i(25182);
        // Arrays.asList stays backed by the passed array, and resultColumns is kept as given. Name
        // i must describe value i.
        this.columnNames = Arrays.asList(columnNames);
        this.resultColumns = resultColumns;
        AppMethodBeat.o(25182);
    }

    public byte[] getBlob(String columnName) {
        AppMethodBeat.i(25184);
        Object object = getObject(columnName);
        // Null and byte[] values pass through as they are. Any other value is encoded from its
        // toString with the platform default charset, so 42 becomes the bytes of "42".
        if (object == null || object instanceof byte[]) {
            byte[] blob = (byte[]) object;
            AppMethodBeat.o(25184);
            return blob;
        }
        byte[] bytes = object.toString().getBytes();
        AppMethodBeat.o(25184);
        return bytes;
    }

    public boolean getBoolean(String columnName) {
        AppMethodBeat.i(25185);
        // parseBoolean gives true only for "true", in any case. null, "1" and "yes" all give
        // false.
        boolean value = Boolean.parseBoolean(getString(columnName));
        AppMethodBeat.o(25185);
        return value;
    }

    public int getInt(String columnName) {
        AppMethodBeat.i(25187);
        String value = getString(columnName);
        // A null column value throws NullPointerException here. Text that is not an integer, such
        // as "1.5", throws NumberFormatException.
        Objects.requireNonNull(value);
        int intValue = Integer.valueOf(value).intValue();
        AppMethodBeat.o(25187);
        return intValue;
    }


    public long getLong(String columnName) {
        AppMethodBeat.i(25186);
        String value = getString(columnName);
        // Same rules as getInt, with the long range applied.
        Objects.requireNonNull(value);
        long longValue = Long.valueOf(value).longValue();
        AppMethodBeat.o(25186);
        return longValue;
    }

    public Object getObject(String columnName) {
        AppMethodBeat.i(25189);
        // A linear scan in which the first match wins: columns ["id","ID"] both resolve to index
        // 0.
        for (int i = 0; i < this.columnNames.size(); i++) {
            if (this.columnNames.get(i).equalsIgnoreCase(columnName)) {
                Object value = this.resultColumns[i];
                AppMethodBeat.o(25189);
                return value;
            }
        }
        // An unknown name throws rather than returning null. A null from the getters therefore
        // means the column exists and holds null.
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Can not find columnName");
        AppMethodBeat.o(25189);
        throw illegalArgumentException;
    }

    public short getShort(String columnName) {
        AppMethodBeat.i(25183);
        String value = getString(columnName);
        Objects.requireNonNull(value);
        // Values outside -32768..32767, such as "40000", throw NumberFormatException.
        short parseShort = Short.parseShort(value);
        AppMethodBeat.o(25183);
        return parseShort;
    }


    /**
     * Returns null only when the stored value is null, and otherwise the value's toString.
     */
    @Nullable
    public String getString(String columnName) {
        AppMethodBeat.i(25188);
        Object object = getObject(columnName);
        String str = null;
        if (object != null) {
            str = object.toString();
        }
        AppMethodBeat.o(25188);
        return str;
    }
}
