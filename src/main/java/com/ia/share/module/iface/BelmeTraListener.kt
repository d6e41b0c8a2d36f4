/*
 * Single no-argument callback contract; implementers supply onCancelBelmeTra.
 */
package com.ia.share.module.iface

interface BelmeTraListener {
    fun onCancelBelmeTra()
}
