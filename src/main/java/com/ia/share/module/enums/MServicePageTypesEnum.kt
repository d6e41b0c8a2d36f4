/*
 * Gives each page type a fixed integer code, running consecutively from 1001 to 1009.
 */
package com.ia.share.module.enums

enum class MServicePageTypesEnum(val value: Int) {

    ABOUT_US(1001),
    CHAIRMAN_MESSAGE(1002),
    DIRECTOR_GENERAL_MESSAGE(1003),
    CUSTOMER_CHARTER(1004),
    PRIVACY_POLICY(1005),
    TERMS_CONDITIONS(1006),
    TASKS(1007),
    STRATEGY(1008),
    ELECTRONIC_POLICY(1009),


}
