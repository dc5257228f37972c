/*
 * Copies Parcelable objects by writing them into a Parcel and reading them back, and converts a
 * single Parcelable to and from a byte array. The list deepCopy overloads loop over the items and
 * delegate each one to the single-object deepCopy, which differs only in the ClassLoader used for
 * reading. marshall and the public unmarshall form a pair: bytes from marshall must be read back
 * with the Creator of the same type. Parcels obtained here are recycled once read, except the one
 * the private unmarshall returns to its public caller.
 */
package com.branoro.common.sdk.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class McParcelableUtil {

    /**
     * 深拷贝
     */
    public static  <T extends Parcelable> List<T> deepCopy(@NonNull List<T> list) {
        AppMethodBeat.i(105617);
        List<T> results = new ArrayList<>();
        for (T parceable : list) {
            T copy = (T) deepCopy(parceable);
            results.add(copy);
        }
        AppMethodBeat.o(105617);
        return results;
    }

    public static byte[] marshall(Parcelable parceable) {
        AppMethodBeat.i(105605);
        Parcel parcel = Parcel.obtain();
        // writeToParcel stores only the object's fields and no class name, which is why unmarshall
        // needs an explicit Creator.
        parceable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        AppMethodBeat.o(105605);
        return bytes;
    }

    public static <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
        AppMethodBeat.i(105611);
        Parcel parcel = unmarshall(bytes);
        // Reading starts at position 0, which the private unmarshall set.
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        AppMethodBeat.o(105611);
        return result;
    }

    /**
     * 深拷贝
     */
    public static  <T extends Parcelable> List<T> deepCopy(@NonNull List<T> list, Class[] classLoaderClass) {
        AppMethodBeat.i(105621);
        List<T> results = new ArrayList<>();
        for (T item : list) {
            // Null items are kept as nulls, so their positions in the list are preserved.
            if (item == null) {
                results.add(item);
            } else {
                // The first class in the array that the item's class can be assigned to supplies
                // the loader. An item matching none of them is left out, so the result can be
                // shorter than the input, and an empty array drops every non-null item.
                for(Class clazz : classLoaderClass){
                    if (clazz.isAssignableFrom(item.getClass())) {
                        T itemCopy = (T)deepCopy(item, clazz.getClassLoader());
                        results.add(itemCopy);
                        break;
                    }
                }
            }
        }
        AppMethodBeat.o(105621);
        return results;
    }

    private static Parcel unmarshall(byte[] bytes) {
        AppMethodBeat.i(105614);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end of the data, so it is rewound for the Creator.
        parcel.setDataPosition(0);
        AppMethodBeat.o(105614);
        return parcel;
    }


    public static Parcelable deepCopy(@NonNull Parcelable original) {
        AppMethodBeat.i(105623);
        Parcelable parcelable = deepCopy(original, original.getClass().getClassLoader());
        AppMethodBeat.o(105623);
        return parcelable;
    }

    /**
     * 深拷贝
     */
    public static Parcelable deepCopy(@NonNull Parcelable original, @NonNull ClassLoader classLoader) {
        AppMethodBeat.i(105627);
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            // writeParcelable also records the class name, which readParcelable resolves through
            // the given loader.
            parcel.writeParcelable(original, 0);
            parcel.setDataPosition(0);
            Parcelable parcelable = parcel.readParcelable(classLoader);
            return parcelable;
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
            AppMethodBeat.o(105627);
        }
    }
}
