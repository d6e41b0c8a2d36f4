/*
 * Declares an empty class with no members, state or behavior.
 */
package com.ia.share.module.registration

class DemoTest
