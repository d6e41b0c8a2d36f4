/*
 * Six plain constants with no values: four ENV_ stages and two SMART_PASS.
 */
package com.ia.share.module.enums

enum class RegEnum {

    ENV_DEV,
    ENV_STAGING,
    ENV_QA,
    ENV_PRODUCTION,
    SMART_PASS_DEV,
    SMART_PASS_PRODUCTION

}
