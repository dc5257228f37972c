package com.branoro.map.sdk.util.pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into pinyin (used for the index letters of lists), on pinyin4j. Characters
 * that are not Chinese are kept as they are.
 */
public class PinyinHelper {

    private PinyinHelper() {
    }

    /**
     * @param str       the text
     * @param separator put between the syllables of successive characters
     * @param format    with tone marks, tone numbers or without tones
     * @return the pinyin, or an empty string for null
     */
    public static String convertToPinyinString(String str, String separator, PinyinFormat format) {
        if (str == null) {
            return "";
        }
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        if (format == PinyinFormat.WITH_TONE_MARK) {
            outputFormat.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
            outputFormat.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        } else if (format == PinyinFormat.WITH_TONE_NUMBER) {
            outputFormat.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
        } else {
            outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        }
        StringBuilder sb = new StringBuilder();
        boolean lastWasPinyin = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String[] pinyins = null;
            try {
                pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, outputFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // Only WITH_TONE_MARK together with a 'v' for ü is refused, and that is never set.
            }
            if (pinyins != null && pinyins.length > 0) {
                if (lastWasPinyin && separator != null) {
                    sb.append(separator);
                }
                sb.append(pinyins[0]);
                lastWasPinyin = true;
            } else {
                sb.append(c);
                lastWasPinyin = false;
            }
        }
        return sb.toString();
    }
}
