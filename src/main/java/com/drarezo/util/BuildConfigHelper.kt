/*
 * Exposes build settings as static getters that Java can call through @JvmStatic. Each getter
 * passes one fixed field name to one of three private readers, and each reader asks the helper of
 * the same name in another package with a default. This object keeps no state of its own. Integer
 * fields take a default that the caller chooses per field.
 */
package com.drarezo.util

import com.branoro.agent.trace.core.AppMethodBeat

/**
 * Named access to the app's build settings (com.branoro.connect.BuildConfig): server addresses,
 * SDK keys and feature switches. Values are read by field name through
 * com.branoro.utils.BuildConfigHelper; a field that is missing gives "" / false.
 */
class BuildConfigHelper {
    companion object {

        /**
         * The lookup is wrapped in AppMethodBeat.i and AppMethodBeat.o with the same id, so that
         * pair must stay matched. A null result from the lookup becomes "" through the ?:
         * fallback.
         */
        private fun string(key: String): String {
            AppMethodBeat.i(200100)
            val value = com.branoro.utils.BuildConfigHelper.string(key, "") ?: ""
            AppMethodBeat.o(200100)
            return value
        }

        /**
         * Passes false as the default for a missing field and returns the result as it comes.
         */
        private fun flag(key: String): Boolean = com.branoro.utils.BuildConfigHelper.booleanV(key, false)

        /**
         * A null lookup result also falls back to defaultValue. For example, a missing
         * GROUP_NAME_LENGTH gives 30, and a missing port gives 0.
         */
        private fun int(key: String, defaultValue: Int): Int =
            com.branoro.utils.BuildConfigHelper.intV(key, defaultValue) ?: defaultValue

        /**
         * Every getter from here to the end maps one method to one field name. The string getters
         * cover hosts, API addresses and keys, and an empty result means the field is absent or
         * empty.
         */
        @JvmStatic fun appKey(): String = string("APP_KEY")
        @JvmStatic fun baseHost(): String = string("BASE_HOST")
        @JvmStatic fun api(): String = string("API")
        @JvmStatic fun mucApi(): String = string("MUC_API")
        @JvmStatic fun mamApi(): String = string("MAM_API")
        @JvmStatic fun mopApi(): String = string("MOP_API")
        @JvmStatic fun mpmApi(): String = string("MPM_API")
        @JvmStatic fun masApi(): String = string("MAS_API")
        @JvmStatic fun immApi(): String = string("IMM_API")
        @JvmStatic fun contactsApi(): String = string("CONTACTS_API")
        @JvmStatic fun translateApi(): String = string("TRANSLATE_API")
        @JvmStatic fun serviceImgtextDetailApi(): String = string("SERVICE_IMGTEXT_DETAIL_API")
        @JvmStatic fun pushApi(): String = string("PUSH_API")
        @JvmStatic fun pushSecret(): String = string("PUSH_SECRET")
        @JvmStatic fun imMsgHost(): String = string("IM_MSG_HOST")
        /**
         * Ports are read with 0 as the default, so callers can treat 0 as "no port configured".
         */
        @JvmStatic fun imMsgPort(): Int = int("IM_MSG_PORT", 0)
        @JvmStatic fun imFileHost(): String = string("IM_FILE_HOST")
        @JvmStatic fun imFilePort(): Int = int("IM_FILE_PORT", 0)
        @JvmStatic fun sidDelimiter(): String = string("SID_DELIMITER")
        /**
         * This is the only integer field with a non-zero default: it gives 30 when the field is
         * missing.
         */
        @JvmStatic fun groupNameLength(): Int = int("GROUP_NAME_LENGTH", 30)

        /**
         * SDK ids, keys and secrets start here. Each one goes through string, so a missing entry
         * reads as "" rather than null.
         */
        @JvmStatic fun buglyKey(): String = string("BUGLY_KEY")
        @JvmStatic fun weixinAppId(): String = string("WEIXIN_APP_ID")
        @JvmStatic fun weixinAppSecret(): String = string("WEIXIN_APP_SECRET")
        @JvmStatic fun qqAppId(): String = string("QQ_APP_ID")
        @JvmStatic fun qqAppSecret(): String = string("QQ_APP_SECRET")
        @JvmStatic fun miAppId(): String = string("MI_APP_ID")
        @JvmStatic fun miAppkey(): String = string("MI_APP_KEY")
        @JvmStatic fun oppoAppKey(): String = string("OPPO_APP_KEY")
        @JvmStatic fun oppoSecret(): String = string("OPPO_SECRET")

        /**
         * Feature switches start here. Each goes through flag, so a switch missing from the build
         * is off.
         */
        @JvmStatic fun fH5QuickEnter(): Boolean = flag("F_H5_QUICK_ENTER")
        @JvmStatic fun fAudioProgress(): Boolean = flag("F_AUDIO_PROGRESS")
        @JvmStatic fun fIdmToken(): Boolean = flag("F_IDM_TOKEN")
        @JvmStatic fun fDefaultHideAppBanner(): Boolean = flag("F_DEFAULT_HIDE_APP_BANNER")
        @JvmStatic fun fDisableForwardVoice(): Boolean = flag("F_DISABLE_FORWARD_VOICE")
        @JvmStatic fun fShortCut(): Boolean = flag("F_SHORT_CUT")
        @JvmStatic fun fEditImage(): Boolean = flag("F_EDIT_IMAGE")
        @JvmStatic fun fDepartGroup(): Boolean = flag("F_DEPART_GROUP")
        @JvmStatic fun fCallerInfo(): Boolean = flag("F_CALLER_INFO")
        @JvmStatic fun fZoom(): Boolean = flag("F_ZOOM")
        @JvmStatic fun fTranslate(): Boolean = flag("F_TRANSLATE")
        @JvmStatic fun fShowNonTrace(): Boolean = flag("F_SHOW_NON_TRACE")
        @JvmStatic fun fShowMergeLanguageName(): Boolean = flag("F_SHOW_MERGE_LANGUAGE_NAME")
        @JvmStatic fun fManagerRecall(): Boolean = flag("F_MANAGER_RECALL")
        @JvmStatic fun fMailCount(): Boolean = flag("F_MAIL_COUNT")
        @JvmStatic fun fGetEmpNew(): Boolean = flag("F_GET_EMP_NEW")
        @JvmStatic fun fDisableCocoGroup(): Boolean = flag("F_DISABLE_COCO_GROUP")
        @JvmStatic fun fCoco(): Boolean = flag("F_COCO")
        @JvmStatic fun fAppBrand(): Boolean = flag("F_APP_BRAND")
    }
}
