package com.drarezo.contacts.model

/**
 * The rows of a contact card. base picks the short list shown first (base rows) or every visible
 * row.
 */
interface VCardModel {
    fun getFields(base: Boolean): List<VCardField>

    fun getItem(base: Boolean, position: Int): VCardField

    /**
     * The row's layout, used as its view type.
     */
    fun getViewType(base: Boolean, position: Int): Int

    /**
     * The visible phone rows that hold a number.
     */
    fun getPhoneItem(): List<VCardField>
}
