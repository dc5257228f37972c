package com.branoro.serviceno.adapter.helper

/**
 * Bubble of a message type this version does not know: shown in the text layout as plain text
 * content.
 */
class UnknownHolder : TextHolder()
