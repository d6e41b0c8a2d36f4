/*
 * Declares an empty class with no properties, methods or behavior.
 */
package com.ia.share.module

class Demo
