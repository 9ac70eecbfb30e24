/*
 * Fills one legacy reservation row with the amenity name, the date, a tinted status badge and a
 * click handler, and always hides the thumbnail.
 */
package com.welravia.mainapp.amenity.view.adapters.reservations

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welravia.mainapp.Ids
import com.welravia.mainapp.amenity.model.LegacyReservation
import com.welravia.mainapp.core.utils.toTintColor
import com.welravia.mainapp.core.view.viewholder.BaseViewHolder

class LegacyReservationViewHolder(view: View) : BaseViewHolder(view) {
    fun bind(item: LegacyReservation, onReservationClick: (LegacyReservation) -> Unit) {
        itemView.findViewById<TextView>(Ids.reservationName).text = item.amenity?.name
        itemView.findViewById<TextView>(Ids.reservationDate).text = item.date

        val reservationStatus = itemView.findViewById<TextView>(Ids.reservationStatus)
        reservationStatus.text = item.status?.label ?: ""
        // The badge is made visible on every bind before the status check, so a recycled row that
        // an earlier item hid shows again.
        reservationStatus.visibility = View.VISIBLE

        itemView.findViewById<ImageView>(Ids.reservationThumbnail).visibility = View.GONE

        // A null status leaves the label empty and hides the badge; otherwise the badge background
        // takes the status color.
        item.status?.let { reservationStatus.background.setTint(it.color.toTintColor()) } ?: run {
            reservationStatus.visibility = View.GONE
        }

        itemView.setOnClickListener { onReservationClick(item) }
    }
}
