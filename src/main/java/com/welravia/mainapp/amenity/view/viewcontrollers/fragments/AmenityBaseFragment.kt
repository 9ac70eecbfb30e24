/*
 * Base for the amenity fragments: inflates the given layout, supplies the repository and amenity
 * id, and pushes follow-on screens into the same container with a back stack entry.
 */
package com.welravia.mainapp.amenity.view.viewcontrollers.fragments

import android.os.Bundle
import android.view.*
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.welravia.mainapp.amenity.model.*
import com.welravia.mainapp.amenity.view.AmenityView
import com.welravia.mainapp.core.view.viewcontrollers.fragments.*
import com.welravia.mainapp.session.SessionManager
import com.welravia.premiertower.R

/** What the amenity screens share: layout, navigation, header and error dialog. */
abstract class AmenityBaseFragment(private val layout: Int) : MvpFragment<LoadingHost>(), AmenityView {
    override fun getPresenterClass() = LoadingHost::class.java

    /**
     * Builds a new repository on every read; throws if the session has no Webservice yet.
     */
    protected val repository get() = AmenityRepository(SessionManager.getWebservice()!!)
    /**
     * Requires an "amenityId" argument; a missing bundle or key throws.
     */
    protected val amenityId get() = requireArguments().getString("amenityId")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layout, container, false)

    /**
     * Only valid between view creation and destruction, since requireView throws otherwise.
     */
    protected fun <V : View> find(id: Int): V = requireView().findViewById(id)

    protected fun open(fragment: Fragment, amenityId: String? = null) {
        amenityId?.let { fragment.arguments = bundleOf("amenityId" to it) }
        // Replaces the container this fragment sits in, so the new screen takes its place; with no
        // amenityId the target's arguments are left untouched.
        parentFragmentManager.beginTransaction().replace(id, fragment).addToBackStack(null).commit()
    }

    override fun showHeader(header: AmenityHeader) {
        find<TextView>(R.id.amenityName).text = header.name
        find<TextView>(R.id.amenityDescription).text = header.description
    }

    /**
     * The title is ignored; only the message is shown.
     */
    override fun showErrorDialog(title: String?, message: String) =
        MessageDialogFragment.newInstance(message).show(parentFragmentManager, MessageDialogFragment.TAG)
}
