package com.ia.general.data.database

/**
 * The type converters AppDatabase names. Every stored field is a String or an Int, and a
 * service's RattingInfo is kept in three columns of its own row (rating_serviceCode, noOfVotes,
 * average), so no field needs converting.
 */
class Converters
