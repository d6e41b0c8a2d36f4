/*
 * Declares HomeEventHandler, an interface that has no members yet.
 */
package com.ia.general.ui.home.handler

interface HomeEventHandler
{

}
