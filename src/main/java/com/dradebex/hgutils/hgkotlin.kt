/*
 * Declares the empty class hgkotlin, which has no members or behavior.
 */
package com.dradebex.hgutils

class hgkotlin
