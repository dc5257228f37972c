/*
 * Small generic array helpers for membership, position lookup and joining strings.
 */
package com.branoro.utils;

import androidx.annotation.NonNull;

public class ArrayUtil {

    public static <T> boolean contain(T[] array, T object) {
        // A null array or a null object gives false.
        if (array == null || object == null) return false;
        for (int i = 0; i < array.length; i++) {
            if (object.equals(array[i])) {
               return true;
            }
        }
        return false;
    }

    public static <T> int indexOf(@NonNull T[] arrays, @NonNull T object){
        for (int i = 0; i < arrays.length; i++) {
            T o = arrays[i];
            // Identity is checked before equals, and the first matching index wins; -1 means not
            // found.
            if(o == object || object.equals(o)){
                return i;
            }
        }
        return -1;
    }

    public static String toString(String[] arr) {
        if (arr == null || arr.length == 0) {
            // Null and empty arrays both give the text "null".
            return "null";
        }
        StringBuilder sb = new StringBuilder(arr.length * 7);
        // Example: {"a", "b"} becomes "a, b", and a null element prints as "null".
        sb.append(arr[0]);
        for (int i = 1; i < arr.length; i++) {
            sb.append(", ");
            sb.append(arr[i]);
        }
        return sb.toString();
    }
}
