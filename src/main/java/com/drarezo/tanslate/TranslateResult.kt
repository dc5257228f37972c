/*
 * Parsed translation reply, where isSuccess is true only when status equals that literal code.
 */
package com.drarezo.tanslate

data class TranslateResult(val status: String, val desc: String?, val query: String, val translation: String) {

    fun isSuccess(): Boolean {
        return "000000" == status
    }
}
