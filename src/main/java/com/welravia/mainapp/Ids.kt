/*
 * Collects resource view ids in one object so the view holders reference them through Ids rather
 * than through R directly.
 */
package com.welravia.mainapp

import com.welravia.premiertower.R

/** The view ids the view holders look up. */
object Ids {
    val reservationName = R.id.reservationName
    val reservationDate = R.id.reservationDate
    val reservationStatus = R.id.reservationStatus
    val reservationThumbnail = R.id.reservationThumbnail
    val detailsSectionTitle = R.id.detailsSectionTitle
}
