/*
 * Maps a stored font-size grade to a scale factor. The grade lives in McPreferences.default, and
 * the in-memory grade-to-scale table can be swapped through resetFontScaleMap.
 */
package com.drarezo.base

import com.drarezo.util.McPreferences

import kotlin.jvm.JvmStatic

/**
 * 字体缩放工具类（通过[resetFontScaleMap]传入缩放表）
 *
 */

object FontScaleHelper {

    private const val PREF_FONT_SCALE_GRADE = "PREF_FONT_SCALE_GRADE"
    private var FONT_SCALE_MAP = mapOf(0 to 1f, 1 to 1.3f, 2 to 1.4f, 3 to 1.5f)

    @JvmStatic
    fun resetFontScaleMap(fontScaleMap: Map<Int, Float>) {
        // An empty map is ignored, so the current table stays.
        if (fontScaleMap.isEmpty()) return
        FONT_SCALE_MAP = fontScaleMap
    }

    @JvmStatic
    fun setCurrFontScaleGrade(grade: Int) {
        McPreferences.default.putInt(PREF_FONT_SCALE_GRADE, grade)
    }

    @JvmStatic
    fun getCurrFontScaleGrade(): Int {
        return McPreferences.default.getInt(PREF_FONT_SCALE_GRADE, 0)
    }

    @JvmStatic
    fun getFontScaleByGrade(grade: Int): Float {
        // Example: grade 2 gives 1.4f with the default table. A grade missing from the table fails
        // with a null-pointer exception from !!.
        return FONT_SCALE_MAP[grade]!!
    }

    @JvmStatic
    fun getCurrFontScale(): Float {
        // With no stored grade this looks up key 0.
        return FONT_SCALE_MAP[getCurrFontScaleGrade()]!!
    }
}
