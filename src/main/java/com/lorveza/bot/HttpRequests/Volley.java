/*
 * Declares an empty public class named Volley with no members.
 */
package com.lorveza.bot.HttpRequests;

public class Volley {}
