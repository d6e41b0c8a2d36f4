/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.ia.share.module.data

class Test{
}
