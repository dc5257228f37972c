/*
 * Renders an array as text, working out its depth and element kind from the JVM class name that an
 * array's default toString begins with. parseArray hands a fresh StringBuilder to traverseArray,
 * which uses isArray, getArrayDimension and getType to pick a branch. One-dimensional primitive
 * arrays go through Arrays.toString, while object arrays and nested arrays are written element by
 * element through ObjectUtil.objectToString. No state is kept between calls.
 */
package com.drarezo.log.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Arrays;

public final class ArrayUtil {

    /**
     * 获取数组的维度
     */
    public static int getArrayDimension(Object array) {
        // Every AppMethodBeat.i(n) in this class is matched by AppMethodBeat.o(n) with the same
        // number before each return, so any new return path needs its own o call.
        AppMethodBeat.i(23289);
        int i = 0;
        // Arrays keep Object.toString, which starts with the class name and has one '[' per
        // dimension. An int[][] gives something like "[[I@1b6d3586", so the loop stops at 'I' and
        // returns 2. A non-array whose toString starts with '[' would also be counted, which is
        // why traverseArray checks isArray first.
        while (i < array.toString().length() && array.toString().charAt(i) == '[') {
            i++;
        }
        AppMethodBeat.o(23289);
        return i;
    }

    /**
     * 获取数组中每个元素的类型
     */
    public static char getType(Object array) {
        AppMethodBeat.i(23292);

        if (isArray(array)) {
            // Takes the single character after the last '['. That is the primitive letter for
            // primitive elements, such as 'I' in "[I@...", or 'L' for any reference element type,
            // as in "[Ljava.lang.String;@...".
            String basicType = array.toString().substring(array.toString().lastIndexOf("[") + 1, array.toString().lastIndexOf("[") + 2);
            char c = basicType.charAt(0);
            AppMethodBeat.o(23292);
            return c;
        } else {
            AppMethodBeat.o(23292);
            return '\0';
        }
    }

    /**
     * 检查对象是否为数组对象
     */
    public static boolean isArray(Object array) {
        AppMethodBeat.i(23290);
        // Throws NullPointerException on null, as the other public methods do, so a null argument
        // never reaches the "not a array!!" text.
        boolean b = array.getClass().isArray();
        AppMethodBeat.o(23290);
        return b;
    }

    /**
     * 格式化输出数组
     */
    public static String parseArray(Object array) {
        AppMethodBeat.i(23295);
        StringBuilder builder = new StringBuilder();
        traverseArray(builder, array);
        String s = builder.toString();
        AppMethodBeat.o(23295);
        return s;
    }


    private static void traverseArray(final StringBuilder builder, final Object array) {
        AppMethodBeat.i(23294);
        if (isArray(array)) {
            int arrayDimension = getArrayDimension(array);
            switch (arrayDimension) {
                case 1: // 数组
                {
                    switch (getType(array)) {
                        // Reference elements are joined by a comma with no space, while the
                        // primitive cases below use Arrays.toString, which puts ", " between
                        // elements. An empty array gives "[]" either way.
                        case 'L':
                            Object[] objectArray = (Object[]) array;
                            builder.append("[");
                            for (int i = 0; i < objectArray.length; ++i) {
                                builder.append(ObjectUtil.objectToString(objectArray[i]));
                                if (i != objectArray.length - 1) {
                                    builder.append(",");
                                }
                            }
                            builder.append("]");
                            break;
                        case 'Z':
                            boolean[] booleanArray = (boolean[]) array;
                            builder.append(Arrays.toString(booleanArray));
                            break;
                        case 'B':
                            byte[] byteArray = (byte[]) array;
                            builder.append(Arrays.toString(byteArray));
                            break;
                        case 'S':
                            short[] shortArray = (short[]) array;
                            builder.append(Arrays.toString(shortArray));
                            break;
                        case 'C':
                            char[] charArray = (char[]) array;
                            builder.append(Arrays.toString(charArray));
                            break;
                        case 'I':
                            int[] intArray = (int[]) array;
                            builder.append(Arrays.toString(intArray));
                            break;
                        case 'F':
                            float[] floatArray = (float[]) array;
                            builder.append(Arrays.toString(floatArray));
                            break;
                        case 'J':
                            long[] longArray = (long[]) array;
                            builder.append(Arrays.toString(longArray));
                            break;
                        case 'D':
                            double[] doubleArray = (double[]) array;
                            builder.append(Arrays.toString(doubleArray));
                            break;
                        default: {
                            builder.append(Arrays.toString((Object[]) array));
                            break;
                        }
                    }
                    break;
                }
                // Every array of depth 2 or more is an Object[], so this cast holds. A null inner
                // array is written as null.
                default: // 嵌套数组
                {
                    builder.append("[");
                    Object[] codes = (Object[]) array;
                    for (int i = 0; i < codes.length; ++i) {
                        builder.append(ObjectUtil.objectToString(codes[i]));
                        if (i != codes.length - 1) {
                            builder.append(",");
                        }
                    }
                    builder.append("]");
                    break;
                }
            }
        } else {
            // Non-array input is not rejected; this fixed text is what parseArray returns.
            builder.append("not a array!!");
        }

        AppMethodBeat.o(23294);
    }
}
