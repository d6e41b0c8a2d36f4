/*
 * Declares a class with no members, constructor parameters or state.
 */
package com.ia.general.data.model

class EmptyModel
