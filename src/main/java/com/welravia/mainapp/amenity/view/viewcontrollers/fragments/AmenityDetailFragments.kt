package com.welravia.mainapp.amenity.view.viewcontrollers.fragments

import android.os.Bundle
import android.view.*
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welravia.mainapp.Ids
import com.welravia.mainapp.amenity.model.*
import com.welravia.mainapp.amenity.presenter.*
import com.welravia.mainapp.amenity.view.adapters.AdapterItem
import com.welravia.mainapp.amenity.view.adapters.reservations.*
import com.welravia.mainapp.calendar.utils.BuildingTimeProvider
import com.welravia.mainapp.core.utils.inflate
import com.welravia.mainapp.core.view.adapters.delegateadapter.*
import com.welravia.mainapp.core.view.viewholder.BaseViewHolder
import com.welravia.premiertower.R

class AmenityDetailFragment : AmenityBaseFragment(R.layout.fragment_amenity_detail) {
    lateinit var presenter: AmenityDetailPresenter

    fun providePresenter() = AmenityDetailPresenter(repository, BuildingTimeProvider(), amenityId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        find<View>(R.id.reserve).apply {
            visibility = View.VISIBLE
            setOnClickListener { open(AmenityReservationCreateFragment(), amenityId) }
        }
    }
}

/** The chosen reservation: amenity, times (and notes), then its sections. */
class ReservationDetailFragment : AmenityBaseFragment(R.layout.fragment_amenity_detail) {
    lateinit var presenter: BaseAmenityPresenter
    var reservation: ReservationItem? = null

    fun providePresenter() = ReservationDetailPresenter(repository, BuildingTimeProvider(), reservation!!)

    private val sections = DelegatesAdapter<AdapterItem>(DetailsSectionDelegate(), TextItemDelegate())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        find<RecyclerView>(R.id.sections).adapter = sections
    }

    override fun showHeader(header: AmenityHeader) {
        super.showHeader(header)
        sections.items = listOf(ViewTypeItem(R.string.reservation_status), TextItem(header.status?.label))
    }
}

class TextItem(val text: String?) : AdapterItem

/** A section's text, in the section title's layout. */
class TextItemDelegate : DelegateAdapter<TextItem, AdapterItem, BaseViewHolder>() {
    override fun isForViewType(item: AdapterItem) = item is TextItem
    override fun areItemsTheSame(oldItem: TextItem, newItem: TextItem) = oldItem.text == newItem.text
    override fun areContentsTheSame(oldItem: TextItem, newItem: TextItem) = true
    override fun onCreateViewHolder(parent: ViewGroup) = BaseViewHolder(parent.inflate(R.layout.list_item_details_section))
    override fun onBindViewHolder(item: TextItem, holder: BaseViewHolder) {
        holder.itemView.findViewById<TextView>(Ids.detailsSectionTitle)!!.text = item.text
    }
}
