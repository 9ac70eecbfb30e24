package com.welravia.mainapp.network.errors

/** The server's error body: {"errorMessage": "..."}. */
class BLApiError(val errorMessage: String?) : Exception(errorMessage)
