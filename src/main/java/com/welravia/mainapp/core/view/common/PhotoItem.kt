/*
 * Holds the URL of one photo passed to the photo viewer calls.
 */
package com.welravia.mainapp.core.view.common

class PhotoItem(val url: String)
