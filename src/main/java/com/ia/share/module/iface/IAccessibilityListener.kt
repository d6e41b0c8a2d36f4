/*
 * Callback contract of five no-argument methods that an implementer must all override.
 */
package com.ia.share.module.iface

interface IAccessibilityListener {
    fun onAppWalkThrough()
    fun onNotification()
    fun onVoiceMode()
    fun onLanguageChange()
    fun onThemeChange()
}
