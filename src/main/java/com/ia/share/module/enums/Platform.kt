/*
 * Single-constant enum giving the Android platform the integer code 4.
 */
package com.ia.share.module.enums

enum class Platform(val value: Int) {

    ANDROID(4)

}
