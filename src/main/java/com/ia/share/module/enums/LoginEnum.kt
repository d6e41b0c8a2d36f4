/*
 * Plain enum of four states with no attached values.
 */
package com.ia.share.module.enums

enum class  LoginEnum{

    NONE,
    REQ_LOGIN,
    REQ_REG,
    REQ_GUEST
}
