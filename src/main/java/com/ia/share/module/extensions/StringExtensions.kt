/*
 * Null-safe blank checks that trim first, so "  " counts as blank.
 */
package com.ia.share.module.extensions

fun String?.isNotNullOrBlank() = if (this != null && this.trim().length > 0) true else false

fun String?.isNullOrBlank() = if (this == null || this.trim().length == 0) true else false
