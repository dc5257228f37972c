package com.dradebex.hgutils

import android.text.TextUtils
import android.util.Log
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

@KeepAllPublic
object hgutils {


    /**
     * 时间格式化
     * @param format String
     * @param time Date
     * @return String
     */
    @JvmStatic
    @JvmOverloads
    fun dateFormat(format: String, time: Date = Date()): String {
        // A new formatter per call means no SimpleDateFormat is shared between threads.
        return SimpleDateFormat(format, Locale.CHINA).format(time)
    }

    /**
     * 时间格式化
     * @param format String
     * @param time Long
     * @return String
     */
    @JvmStatic
    fun dateFormat(format: String, time: Long): String {
        return dateFormat(format, Date(time))
    }

    /**
     * 计算长度
     * @param str String?
     * @return Int
     */
    @JvmStatic
    fun length(str: String?): Int {
        return str?.length ?: 0
    }

    /**
     * 计算长度
     * @param collection Collection<*>?
     * @return Int
     */
    @JvmStatic
    fun length(collection: Collection<*>?): Int {
        return collection?.size ?: 0
    }

    /**
     * 计算长度
     * @param hashMap HashMap<*, *>?
     * @return Int
     */
    @JvmStatic
    fun length(hashMap: HashMap<*, *>?): Int {
        return hashMap?.size ?: 0
    }

    /**
     * 判断是否为空
     * @param str CharSequence?
     * @return Boolean
     */
    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean {
        return TextUtils.isEmpty(str)
    }

    /**
     * 判断是否为空
     * @param collection Collection<*>?
     * @return Boolean
     */
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.size == 0
    }

    /**
     * 判断是否为空
     * @param hashMap HashMap<*, *>?
     * @return Boolean
     */
    @JvmStatic
    fun isEmpty(hashMap: HashMap<*, *>?): Boolean {
        return hashMap == null || hashMap.size == 0
    }

    /**
     * 判断是否为空
     * @param bArr ByteArray?
     * @return Boolean
     */
    @JvmStatic
    fun isEmpty(bArr: ByteArray?): Boolean {
        return bArr == null || bArr.isEmpty()
    }

    /**
     * 计算长度
     * @param bArr ByteArray?
     * @return Int
     */
    @JvmStatic
    fun length(bArr: ByteArray?): Int {
        return bArr?.size ?: 0
    }

    /**
     * 判断是否相等
     * @param s1 String?
     * @param s2 String?
     * @return Boolean
     */
    @JvmStatic
    fun isEqual(s1: String?, s2: String?): Boolean {
        return s1 == s2
    }

    /**
     * 判断是否相等
     * @param s1 Any?
     * @param s2 Any?
     * @return Boolean
     */
    @JvmStatic
    fun isEqual(s1: Any?, s2: Any?): Boolean {
        return s1 == s2
    }

    /**
     * 判断是否相等
     * @param v1 Double
     * @param v2 Double
     * @return Boolean
     */
    @JvmStatic
    fun isEqual(v1: Double, v2: Double): Boolean {
        return hgmath.almostEqualRelativeAndAbs(v1, v2)
    }



    /**
     * 判断是否为空
     * @param bArr List<*>?
     * @return Boolean
     */
    @JvmStatic
    fun isEmpty(bArr: List<*>?): Boolean {
        return bArr == null || bArr.isEmpty()
    }

    /**
     * 判断是否为空
     * @param obj Any?
     * @return Boolean
     */
    @JvmStatic
    fun isEmpty(obj: Any?): Boolean {
        hgcallme.hgCallMe()
        return hgcallme.alwaysCallMe {
            when(obj) {
                // Smart casts route these branches to the typed overloads, not back into this
                // method. Strings, maps and other collections held as Any give false here.
                null -> true
                is ByteArray -> isEmpty(obj)
                is Array<*> -> obj.isEmpty()
                is List<*> -> isEmpty(obj)
                else -> false
            }
        }!!
    }

    /**
     * 判断是否为真
     * @param v Any?
     * @return Boolean
     */
    @JvmStatic
    fun isTrue(v: Any?): Boolean {
        // Any non-null value other than Boolean or CharSequence is true, including 0. The string
        // "false" is non-empty, so it is true as well.
        return when (v) {
            null -> false
            is Boolean -> v
            is CharSequence -> !isEmpty(v)
            else -> true
        }
    }




    /**
     * 转换为Double
     * @param s String
     * @param defaultValue Double
     * @return Double
     */
    @JvmStatic
    fun parseDouble(s: String, defaultValue: Double): Double {
        return try {
            // Parse failures, including null-free malformed text, return defaultValue instead of
            // throwing.
            s.toDouble()
        } catch (t: Throwable) {
            defaultValue
        }
    }

    /**
     * 转换为Float
     * @param s String
     * @param defaultValue Float
     * @return Float
     */
    @JvmStatic
    fun parseFloat(s: String, defaultValue: Float): Float {
        return try {
            s.toFloat()
        } catch (t: Throwable) {
            defaultValue
        }
    }

    /**
     * 安全转换
     * @param s String
     * @param defaultValue Int
     * @return Int
     */
    @JvmStatic
    fun parseInt(s: String, defaultValue: Int): Int {
        return try {
            s.toInt()
        } catch (t: Throwable) {
            defaultValue
        }
    }

    /**
     * 安全转换
     * @param s String
     * @param radix Int
     * @param defaultValue Int
     * @return Int
     */
    @JvmStatic
    fun parseInt(s: String, radix: Int, defaultValue: Int): Int {
        return try {
            s.toInt(radix)
        } catch (t: Throwable) {
            defaultValue
        }
    }

    /**
     * 安全转换
     * @param s String
     * @param defaultValue Long
     * @return Long
     */
    @JvmStatic
    fun parseLong(s: String, defaultValue: Long): Long {
        return try {
            s.toLong()
        } catch (t: Throwable) {
            defaultValue
        }
    }

    /**
     * 安全转换
     * @param s String
     * @param radix Int
     * @param defaultValue Long
     * @return Long
     */
    @JvmStatic
    @JvmOverloads
    fun parseLong(s: String, radix: Int, defaultValue: Long = 0): Long {
        return try {
            s.toLong(radix)
        } catch (t: Throwable) {
            defaultValue
        }
    }

    /**
     * 安全转换
     * @param s String?
     * @param defaultValue Boolean
     * @return Boolean
     */
    @JvmStatic
    @JvmOverloads
    fun parseBoolean(s: String?, defaultValue: Boolean = false): Boolean {
        return try {
            // "true" or "false" in any letter case gives that value; null and every other string
            // give defaultValue.
            when {
                "true".equals(s, ignoreCase = true) -> true
                "false".equals(s, ignoreCase = true) -> false
                else -> defaultValue
            }
        } catch (t: Throwable) {
            defaultValue
        }
    }

    /**
     * 安全转换
     * @param s String?
     * @param format String
     * @param defaultValue Date
     * @return Date
     */
    @JvmStatic
    @JvmOverloads
    fun parseDate(
        s: String?,
        format: String = "yyyy-MM-dd HH:mm:ss.SSS",
        defaultValue: Date = Date()
    ): Date {
        return try {
            // A null input parses as "", which fails, so defaultValue is returned. The default
            // Date() is taken at call time.
            SimpleDateFormat(format, Locale.CHINA).parse(s ?: "")
        } catch (t: Throwable) {
            defaultValue
        } ?: defaultValue
    }














    /**
     * 转换为字符串
     * @param delimiter CharSequence?
     * @param elements Iterable<*>?
     * @return String
     */
    @JvmStatic
    fun toString(delimiter: CharSequence?, elements: Iterable<*>?): String {
        // This only swaps the arguments for the Iterable overload.
        return toString(elements, delimiter)
    }


    /**
     * 复制
     * @param source InputStream
     * @param sink OutputStream
     * @return Int
     */
    @JvmStatic
    fun copy(source: InputStream, sink: OutputStream): Int {
        val buf = ByteArray(8192)
        var copied = 0
        while (true) {
            try {
                val len = source.read(buf)
                // read returns -1 at end of stream. A zero-length read also ends the copy.
                if (len <= 0) {
                    break
                }
                sink.write(buf, 0, len)
                copied += len
            } catch (t: Throwable) {
                hglog.d(t)
                break
            }
        }
        return copied
    }

    /**
     * 复制
     * @param sink OutputStream
     * @param source InputStream
     * @return Int
     */
    @JvmStatic
    fun copy(sink: OutputStream, source: InputStream): Int = copy(source, sink)

    /**
     * 排序
     * @param jsons JSONArray
     * @param key String
     * @param asc Boolean
     * @return JSONArray
     */
    @JvmStatic
    fun sort(jsons: JSONArray, key: String, asc: Boolean): JSONArray {
        hgcallme.hgCallMe {
            hgcallme.hgCallMe()
            hgcallme.alwaysCallMe { hglog.d("") }!!
            object : hgcallme.AlwaysCallMe {
                override fun callMe() {
                    hglog.d("")
                }
            }
            hglog.d("")
        }
        val list = ArrayList<JSONObject>()
        for (i in 0 until jsons.length()) {
            try {
                // Entries that are not JSON objects are dropped, so the result can be shorter than
                // the input.
                list.add(jsons.getJSONObject(i))
            } catch (t: Throwable) {
                hglog.d(t)
            }
        }
        // sortWith is stable, so objects with equal keys keep their input order.
        list.sortWith(Comparator { lhs, rhs ->
            var strL = ""
            var strR = ""
            try {
                strL = lhs.getString(key)
            } catch (t: Throwable) {
                hglog.d(t)
            }
            try {
                strR = rhs.getString(key)
            } catch (t: Throwable) {
                hglog.d(t)
            }
            // Keys compare as strings, so "10" sorts before "9". A missing key counts as "". Each
            // side's key is read on its own.
            if (asc) strL.compareTo(strR) else strR.compareTo(strL)
        })
        val newTemps = JSONArray()
        for (i in list.indices) {
            newTemps.put(list[i])
        }
        return newTemps
    }

    /**
     * 转换为字符串
     * @param elements Array<out T>?
     * @return String
     */
    @JvmStatic
    fun <T>toString(elements: Array<out T>?): String {
        // This goes through the format check, so ["%d", 5] gives "5".
        return toString(elements, ",")
    }

    /**
     * 转换为字符串
     * @param elements List<out T>
     * @return String
     */
    @JvmStatic
    fun <T>toString(elements: List<out T>): String {
        hgcallme.hgCallMe {
            hgcallme.hgCallMe()
            hgcallme.alwaysCallMe { hglog.d("") }!!
        }
        val builder = StringBuilder()
        builder.append("[")
        for (i in elements.indices) {
            if (i > 0) {
                builder.append(",")
            }
            builder.append(toString(elements[i]))
        }
        builder.append("]")
        return builder.toString()
    }

    /**
     * 转换为字符串
     * @param elements IntArray?
     * @return String
     */
    @JvmStatic
    fun toString(elements: IntArray?): String {
        // Null gives "", while an empty array gives "[]".
        if (elements == null) return ""
        val builder = StringBuilder()
        builder.append("[")
        for (item in elements) {
            // A length above 1 means an item already follows "[", so [1, 2] gives "[1, 2]".
            if (builder.length > 1) {
                builder.append(", ")
            }
            builder.append(item)
        }
        builder.append("]")
        return builder.toString()
    }

    /**
     * 转换为字符串
     * @param elements LongArray?
     * @return String
     */
    @JvmStatic
    fun toString(elements: LongArray?): String {
        if (elements == null) return ""
        val builder = StringBuilder()
        builder.append("[")
        for (item in elements) {
            if (builder.length > 1) {
                builder.append(", ")
            }
            builder.append(item)
        }
        builder.append("]")
        return builder.toString()
    }

    /**
     * 转换为字符串
     * @param elements FloatArray?
     * @return String
     */
    @JvmStatic
    fun toString(elements: FloatArray?): String {
        if (elements == null) return ""
        val builder = StringBuilder()
        builder.append("[")
        for (item in elements) {
            if (builder.length > 1) {
                builder.append(", ")
            }
            // Six decimals in the default locale, so 1.5f gives "1.500000". Some locales use a
            // comma as the decimal mark.
            builder.append(toString("%.6f", item))
        }
        builder.append("]")
        return builder.toString()
    }

    /**
     * 转换为字符串
     * @param elements DoubleArray?
     * @return String
     */
    @JvmStatic
    fun toString(elements: DoubleArray?): String {
        if (elements == null) return ""
        val builder = StringBuilder()
        builder.append("[")
        for (item in elements) {
            if (builder.length > 1) {
                builder.append(", ")
            }
            builder.append(toString("%.6f", item))
        }
        builder.append("]")
        return builder.toString()
    }

    /**
     * 转换为字符串
     * @param elements ByteArray?
     * @return String
     */
    @JvmStatic
    fun toString(elements: ByteArray?): String {
        if (elements == null) return ""
        val builder = StringBuilder()
        builder.append("[")
        for (item in elements) {
            if (builder.length > 1) {
                builder.append(" ")
            }
            // Each byte is shown as two hex digits. Negative bytes are taken unsigned, so [10, -1]
            // gives "[0A FF]".
            builder.append(toString("%02X", item))
        }
        builder.append("]")
        return builder.toString()
    }

    /**
     * 转换为字符串
     * @param date Date?
     * @return String
     */
    @JvmStatic
    fun toString(date: Date?): String {
        if (date == null) return ""
        // This pattern matches parseDate's default, so the output can be parsed back.
        return dateFormat("yyyy-MM-dd HH:mm:ss.SSS", date)
    }

    /**
     * 转换为字符串
     * @param e Throwable?
     * @return String
     */
    @JvmStatic
    fun toString(e: Throwable?): String {
        if (e == null) return ""
        return "Throwable:" + Log.getStackTraceString(e)
    }

    /**
     * 转换为字符串
     * @param elements Iterable<*>?
     * @param delimiter CharSequence? = ","
     * @return String
     */
    @JvmStatic
    fun toString(elements: Iterable<*>?, delimiter: CharSequence? = ","): String {
        hgcallme.hgCallMe {
            hgcallme.hgCallMe()
            hgcallme.alwaysCallMe { hglog.d("") }!!
        }
        if (elements == null) return ""
        val builder = StringBuilder()
        builder.append("[")
        var index = 0
        for (element in elements) {
            // Post-increment puts the delimiter before every element but the first.
            if (index++ != 0) {
                builder.append(delimiter ?: ",")
            }
            builder.append(element)
        }
        builder.append("]")
        return builder.toString()
    }

    /**
     * 转换为字符串
     * @param format Any?
     * @param objs Array<out Any?>
     * @return String
     */
    @JvmStatic
    fun toString(format: Any?, vararg objs: Any?): String {
        if (format is String && format.contains("%")) {
            // A String with "%" is used as a format for objs, in the default locale. Format errors
            // are not caught here.
            return String.format(format, *objs)
        }
        val values = ArrayList<Any?>()
        // Without a format, the first value and objs are listed together: ("a", 1) gives "[a,1]".
        values.add(format)
        Collections.addAll(values, *objs)
        // This resolves to the List overload, so each value goes through toString(Any?) and arrays
        // are expanded.
        return toString(values)
    }

    /**
     * 转换为字符串
     * @param elements Array<out T>?
     * @param delimiter String? = ","
     * @return String
     */
    @JvmStatic
    fun <T>toString(elements: Array<out T>?, delimiter: String? = ","): String {
        hgcallme.hgCallMe {
            hgcallme.hgCallMe()
            hgcallme.alwaysCallMe { hglog.d("") }!!
        }
        if (elements == null) return ""
        when {
            // A single element is always listed as "[x]", even if it contains "%".
            elements.size == 1 -> Unit
            elements.size > 1 -> {
                if (elements[0] is String) {
                    try {
                        val format = elements[0] as String
                        if (format.contains("%")) {
                            when {
                                elements.size == 2 -> {
                                    if (elements[1] is Array<*>)
                                        return format.format(*(elements[1] as Array<*>))
                                    else return format.format(elements[1])
                                }
                                else -> {
                                    // Everything after the format string becomes its arguments:
                                    // ["%s-%d", "a", 3] gives "a-3". A format error is logged and
                                    // the bracketed list is returned instead.
                                    val args = Array<Any?>(elements.size - 1, {0 as Any?})
                                    System.arraycopy(elements, 1, args, 0, elements.size -1)
                                    return format.format(*args)
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        hglog.d(t)
                    }
                }
            }
        }
        val builder = StringBuilder()
        builder.append("[")
        for (i in elements.indices) {
            if (i > 0) {
                builder.append(delimiter ?: ",")
            }
            builder.append(toString(elements[i]))
        }
        builder.append("]")
        return builder.toString()
    }

    /**
     * 转换为字符串
     * @param obj Any?
     * @return String
     */
    @JvmStatic
    fun toString(obj: Any?): String {
        hgcallme.hgCallMe {
            hgcallme.hgCallMe()
            hgcallme.alwaysCallMe { hglog.d("") }!!
        }
        hgcallme.hgCallMe()
        return hgcallme.alwaysCallMe {
            when (obj) {
                null -> ""
                is ByteArray -> toString(obj)
                is IntArray -> toString(obj)
                is LongArray -> toString(obj)
                is FloatArray -> toString(obj)
                is DoubleArray -> toString(obj)
                is Array<*> -> toString(obj)
                is List<*> -> toString(obj as Iterable<*>)
                is Throwable -> toString(obj)
                is Date -> toString(obj)
                else -> obj.toString()
            }
        }!!
    }

}
