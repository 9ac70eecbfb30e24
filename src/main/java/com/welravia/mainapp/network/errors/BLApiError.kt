/*
 * An Exception whose message and errorMessage property hold the same nullable text.
 */
package com.welravia.mainapp.network.errors

class BLApiError(val errorMessage: String?) : Exception(errorMessage)
