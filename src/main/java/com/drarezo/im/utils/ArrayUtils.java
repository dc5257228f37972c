package com.drarezo.im.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 数组工具类
 */
public class ArrayUtils {

    /**
     * contain.
     *
     * @param <T>          a T object.
     * @param array        a T[] object.
     * @param objectToFind a T object.
     * @return a boolean.
     */
    public static final <T> boolean contain(T[] array, T objectToFind) {
        AppMethodBeat.i(26920);
        boolean contain = contain(array, objectToFind, 0);
        AppMethodBeat.o(26920);
        return contain;
    }

    /**
     * contain.
     *
     * @param <T>          a T object.
     * @param array        a T[] object.
     * @param objectToFind a T object.
     * @param startIndex   a int.
     * @return a boolean.
     */
    public static final <T> boolean contain(T[] array, T objectToFind, int startIndex) {
        AppMethodBeat.i(26921);
        // A null array means not found.
        if (array == null) {
            AppMethodBeat.o(26921);
            return false;
        }
        // A negative start is treated as 0, and a start at or past the end finds nothing.
        if (startIndex < 0) {
            startIndex = 0;
        }
        // A null target matches the first null element instead of calling equals.
        if (objectToFind == null) {
            for (int i = startIndex; i < array.length; i++) {
                if (array[i] == null) {
                    AppMethodBeat.o(26921);
                    return true;
                }
            }
        } else if (array.getClass().getComponentType().isInstance(objectToFind)) {
            for (int i = startIndex; i < array.length; i++) {
                if (objectToFind.equals(array[i])) {
                    AppMethodBeat.o(26921);
                    return true;
                }
            }
        }
        AppMethodBeat.o(26921);
        return false;
    }

}
