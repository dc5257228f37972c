/*
 * Runtime-retained marker annotation with no members; itself marked @KeepName.
 */
package com.dradebex.hgutils

@KeepName
@Retention(AnnotationRetention.RUNTIME)
annotation class KeepAllPublic()
