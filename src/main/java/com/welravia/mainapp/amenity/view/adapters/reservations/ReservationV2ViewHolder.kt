/*
 * Fills one ReservationV2 row with the amenity text, the date, a tinted status badge, an optional
 * thumbnail loaded from imageUrl, and a click handler that passes the bound item back.
 */
package com.welravia.mainapp.amenity.view.adapters.reservations

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welravia.mainapp.Ids
import com.welravia.mainapp.amenity.model.ReservationV2
import com.welravia.mainapp.core.utils.loadImage
import com.welravia.mainapp.core.utils.toTintColor
import com.welravia.mainapp.core.view.viewholder.BaseViewHolder

class ReservationV2ViewHolder(view: View) : BaseViewHolder(view) {
    fun bind(item: ReservationV2, onReservationClick: (ReservationV2) -> Unit) {
        itemView.findViewById<TextView>(Ids.reservationName).text = item.amenity
        itemView.findViewById<TextView>(Ids.reservationDate).text = item.date

        val reservationStatus = itemView.findViewById<TextView>(Ids.reservationStatus)
        reservationStatus.text = item.status?.label ?: ""
        // Reset to visible on each bind, so a recycled row that was hidden for a null status shows
        // again for an item that has one.
        reservationStatus.visibility = View.VISIBLE

        val reservationThumbnail = itemView.findViewById<ImageView>(Ids.reservationThumbnail)
        val imageUrl = item.imageUrl
        // The local copy gives loadImage a checked non-null URL; a null URL hides the thumbnail
        // instead.
        if (imageUrl != null) {
            reservationThumbnail.visibility = View.VISIBLE
            reservationThumbnail.loadImage(imageUrl)
        } else {
            reservationThumbnail.visibility = View.GONE
        }

        // With a null status the label stays empty and the badge is hidden.
        item.status?.let { reservationStatus.background.setTint(it.color.toTintColor()) } ?: run {
            reservationStatus.visibility = View.GONE
        }

        itemView.setOnClickListener { onReservationClick(item) }
    }
}
