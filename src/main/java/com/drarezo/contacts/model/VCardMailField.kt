package com.drarezo.contacts.model

import androidx.annotation.StringRes

/**
 * Mail row of a contact card: a text row whose value is an address (the card offers "send mail"
 * when one is visible).
 */
abstract class VCardMailField(base: Boolean, @StringRes keyRes: Int, value: String?) : VCardTxtField(base, keyRes, value)
