/*
 * A fragment that shows a bulletin board: a horizontal row of category types, a spinner of
 * categories, a disclaimer card that expands and collapses, and an expandable list of postings. It
 * acts as the view for a presenter. User actions are forwarded to `presenter`: type clicks,
 * spinner selections, posting actions and the add menu item. The view methods fill the adapters
 * and show the empty state, dialogs and loading state. Navigation requests go to `host`, and are
 * dropped when it is null. Methods that touch the synthetic view references only work between
 * onViewCreated and onDestroyView.
 */
package com.welravia.mainapp.bulletinboard.view.viewcontrollers.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alexvasilkov.gestures.animation.ViewPosition
import com.welravia.mainapp.bulletinboard.model.BulletinBoardCategory
import com.welravia.mainapp.bulletinboard.model.BulletinBoardCategoryType
import com.welravia.mainapp.bulletinboard.model.BulletinBoardPosting
import com.welravia.mainapp.bulletinboard.presenter.BulletinBoardPostingsPresenter
import com.welravia.mainapp.bulletinboard.view.adapters.BulletinBoardCategoryTypesAdapter
import com.welravia.mainapp.bulletinboard.view.adapters.BulletinBoardPostingsAdapter
import com.welravia.mainapp.bulletinboard.view.adapters.PostingsAdapterListener
import com.welravia.mainapp.contracts.bulletinboard.BulletinBoardPostingsHost
import com.welravia.mainapp.contracts.bulletinboard.BulletinBoardPostingsView
import com.welravia.mainapp.core.utils.animateHeight
import com.welravia.mainapp.core.utils.animateHide
import com.welravia.mainapp.core.utils.animateShow
import com.welravia.mainapp.core.utils.emailIntent
import com.welravia.mainapp.core.utils.hide
import com.welravia.mainapp.core.utils.launchIntent
import com.welravia.mainapp.core.utils.launchOrFallback
import com.welravia.mainapp.core.utils.setHtmlText
import com.welravia.mainapp.core.utils.show
import com.welravia.mainapp.core.utils.webIntent
import com.welravia.mainapp.core.view.common.ObjectSpinnerAdapter
import com.welravia.mainapp.core.view.common.PhotoItem
import com.welravia.mainapp.core.view.expandadapter.ExpandLinearLayoutManager
import com.welravia.mainapp.core.view.listeners.ItemSelectedListener
import com.welravia.mainapp.core.view.viewcontrollers.fragments.MessageDialogFragment
import com.welravia.mainapp.core.view.viewcontrollers.fragments.MvpFragment
import com.welravia.premiertower.R
import kotlinx.android.synthetic.main.fragment_postings.*

class BulletinBoardPostingsFragment : MvpFragment<BulletinBoardPostingsHost>(), BulletinBoardPostingsView,
    PostingsAdapterListener {
    // The adapter gets this fragment as its PostingsAdapterListener, so clicks on postings arrive
    // in the onPosting overrides below. It is created with the fragment, not with its view, so it
    // survives view recreation.
    private val postingsAdapter = BulletinBoardPostingsAdapter(this)
    // Clicks on a type reach onCategoryTypeClick through the function reference. This adapter also
    // holds the selected type that the spinner listener reads when it loads postings.
    private val categoryTypesAdapter: BulletinBoardCategoryTypesAdapter = BulletinBoardCategoryTypesAdapter(::onCategoryTypeClick)
    // Lateinit, so any listener that runs before this is assigned throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: BulletinBoardPostingsPresenter
    // Stays null until onViewCreated builds it with the view's context. Until then, the safe calls
    // in updateCategories neither clear nor fill anything.
    private var categoryAdapter: ObjectSpinnerAdapter<BulletinBoardCategory>? = null
    // The disclaimer HTML is kept so it can be set again when the text collapses back to three
    // lines.
    private var disclaimer: String? = null

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu is never called, and the add item would
        // not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_postings, container, false)
    }

    // When enabled, the spinner contents are replaced and initialPosition is selected. The card is
    // animated in only if it is GONE. When disabled, the adapter is cleared in the hide
    // animation's end callback, so the spinner keeps its items while the card animates out. A card
    // that is INVISIBLE is left as it is in both branches.
    override fun updateCategories(enable: Boolean, categories: List<BulletinBoardCategory>, initialPosition: Int) {
        if (enable) {
            categoryAdapter?.clear()
            categoryAdapter?.addAll(categories)
            categoriesSpinner.setSelection(initialPosition)
            if (categoryCard.visibility == View.GONE) {
                categoryCard.animateShow()
            }
        } else {
            if (categoryCard.visibility == View.VISIBLE) {
                categoryCard.animateHide { categoryAdapter?.clear() }
            }
        }
    }


    override fun hideDisclaimer() {
        bulletinBoardDisclaimer.hide()
    }

    override fun showCategoryTypes(types: List<BulletinBoardCategoryType>) {
        // An empty type list removes the row from the layout instead of leaving a blank strip.
        categoryTypesRecyclerView.visibility = if (types.isEmpty()) View.GONE else View.VISIBLE
        categoryTypesAdapter.setTypes(types)
    }

    override fun getPresenterClass(): Class<BulletinBoardPostingsHost> = BulletinBoardPostingsHost::class.java

    override fun setDisclaimer(disclaimer: String) {
        bulletinBoardDisclaimer.show()
        this.disclaimer = disclaimer
        // The text is set in a posted runnable. The safe call inside skips it if the view is gone
        // by the time the runnable runs.
        disclaimerText.post {
            disclaimerText?.setHtmlText(disclaimer)
        }
    }

    override fun showPostings(postings: List<BulletinBoardPosting>) {
        // Hides the empty state that showEmptyState shows, so the list and the empty view are not
        // visible together.
        emptyListView?.hide()
        postingsAdapter.setPostings(postings)
    }

    // A null email does nothing, because of the safe call. Otherwise launchOrFallback receives the
    // address and builds an email intent.
    override fun openEmail(email: String?) {
        email?.launchOrFallback { mail ->
            mail.emailIntent().launchIntent { startActivity(it) }
        }
    }

    override fun showEmptyState(title: String, description: String, icon: Int) {
        emptyListTitle.text = title
        emptyListDescription.text = description
        emptyListImage.setImageResource(icon)
        emptyListView?.show()
    }

    override fun setRefreshing(loading: Boolean) {
        setLoading(loading)
    }

    override fun openLink(link: String?) {
        // Unlike openEmail, launchOrFallback is called on the nullable link itself, so a null link
        // is handled inside launchOrFallback.
        link.launchOrFallback { webLink ->
            webLink.webIntent().launchIntent { startActivity(it) }
        }
    }

    override fun openPostingDetails(postingId: String) {
        host?.openPostingDetails(postingId)
    }

    override fun notifyCategoryTypeChanged(position: Int) {
        categoryTypesAdapter.setSelectedPosition(position)
    }

    override fun openFile(file: String?) {
        host?.openFile(file)
    }

    override fun showMessage(message: String) {
        // With no fragmentManager, for example when the fragment is detached, no dialog is shown.
        fragmentManager?.let { MessageDialogFragment.newInstance(message).show(it, MessageDialogFragment.TAG) }
    }

    override fun showDialog(text: String?) {
        // The dialog is shown under an empty tag, unlike showMessage, so it cannot be looked up by
        // a distinct tag.
        fragmentManager?.let { TextDialogFragment.newInstance(text).show(it, "") }
    }

    override fun openPhotoViewer(viewPosition: ViewPosition, photos: List<PhotoItem>) {
        host?.openPhotoViewer(viewPosition, photos)
    }

    override fun setPostingsLoading(loading: Boolean) {
        postingsAdapter.setLoading(loading)
    }

    override fun onCategorySelected(category: BulletinBoardCategory?) {
        presenter.selectCategory(category)
    }

    private fun onCategoryTypeClick(type: BulletinBoardCategoryType) {
        presenter.selectCategoryType(type)
    }

    override fun onPostingOpened(posting: BulletinBoardPosting) {
        presenter.openPosting(posting)
    }

    override fun onPostingOptionsClick(view: View, posting: BulletinBoardPosting) {
        presenter.showPostingOptions(view, posting)
    }

    override fun onPostingEditClick(posting: BulletinBoardPosting) {
        presenter.editPosting(posting)
    }

    override fun onPostingLikeClick(posting: BulletinBoardPosting) {
        presenter.likePosting(posting)
    }

    override fun onPostingDeleteClick(posting: BulletinBoardPosting) {
        presenter.deletePosting(posting)
    }

    override fun onPostingReadClick(posting: BulletinBoardPosting) {
        presenter.readPosting(posting)
    }

    override fun onPositionChanged(position: Int) {
        // do nothing
    }

    override fun onPostingsRefresh() {
        host?.onPostingsRefresh()
    }

    // postingsAdapter calls this when an item's expand animation finishes. NO_POSITION (-1) is
    // skipped. Otherwise the list scrolls the expanded item into view and the presenter receives
    // the posting at that position.
    private fun onFinishExpandItem(position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            recyclerView?.scrollToPosition(position)
            presenter.selectPosting(postingsAdapter.getPosting(position))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title comes from the argument set by newInstance. A null title, or no arguments at
        // all, falls back to the default home title.
        activity?.title = arguments?.getString("args_bulletin_board_title") ?: getString(R.string.bulletin_board_home_title)
        categoryTypesRecyclerView.run {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            adapter = categoryTypesAdapter
        }
        postingsAdapter.setOnExpandFinished(::onFinishExpandItem)
        recyclerView.run {
            layoutManager = ExpandLinearLayoutManager(view.context)
            adapter = postingsAdapter

        }
        // The adapter is built here because it needs the view's context. Each spinner row uses
        // rounded_spinner_item with the sortingTypeName text view.
        categoryAdapter = ObjectSpinnerAdapter<BulletinBoardCategory>(view.context, R.layout.rounded_spinner_item, R.id.sortingTypeName)
        categoriesSpinner.run {
            adapter = categoryAdapter
            // Every spinner selection loads postings for the type currently selected in
            // categoryTypesAdapter together with the chosen category, so both form the query.
            onItemSelectedListener = ItemSelectedListener<BulletinBoardCategory> { category -> presenter.loadPostings(categoryTypesAdapter.getSelectedType(), category) }
        }

        // Expands the disclaimer to its full text, or collapses it back to three lines
        bulletinBoardDisclaimer.setOnClickListener {
            // Clicks are blocked while a height animation runs so two animations never fight over
            // the layout height. Each branch's end turns them back on.
            bulletinBoardDisclaimer.isEnabled = false
            // The collapsed state is the three-line limit, which only the collapse branch sets back.
            if (disclaimerText.maxLines == 3) {
                // The collapsed height must be read before the limit is lifted, because it is the
                // animation's start value.
                val viewHeight = disclaimerText.layout.height
                // Lifting the limit lets the TextView lay out all its lines. The posted block runs
                // after that, so layout.height there is the full height, the end value of the
                // animation.
                disclaimerText.maxLines = Int.MAX_VALUE
                disclaimerText.post {
                    with(disclaimerText) {
                        // maxLines is pinned to the real line count, so the full text stays
                        // visible while the height animates from the three-line value.
                        maxLines = lineCount
                        animateHeight(
                            start = viewHeight,
                            end = layout.height,
                            onUpdate = { height ->
                                if (isAdded) {
                                    disclaimerText.layoutParams.height = height
                                    disclaimerText.requestLayout()
                                }
                            },
                            onEnd = {
                                bulletinBoardDisclaimer.isEnabled = true
                            }
                        )
                    }
                }
            } else {
                with(disclaimerText) {
                    // This branch runs when maxLines is not 3, which means the text is expanded.
                    // Text of three lines or fewer has nothing to collapse, so clicks are simply
                    // turned back on.
                    if (lineCount > 3) {
                        val start = layout.height
                        // Line indices are zero-based, so getLineBottom(2) is the bottom of the
                        // third line, which is the collapsed height to animate down to.
                        animateHeight(start, layout.getLineBottom(2), onUpdate = { height ->
                            if (isAdded) {
                                disclaimerText.layoutParams.height = height
                                disclaimerText.requestLayout()
                            }
                        }, onEnd = {
                            bulletinBoardDisclaimer.isEnabled = true
                            disclaimer?.let {
                                // The limit is restored only after the animation ends, so the text
                                // is not clipped while the height shrinks. Setting the saved HTML
                                // again redraws the text under the limit. layoutParams.height
                                // keeps the last animated value.
                                disclaimerText.maxLines = 3
                                disclaimerText.setHtmlText(it)
                            }
                        })
                    } else bulletinBoardDisclaimer.isEnabled = true
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_add -> {
                // The add item goes to the presenter and returns true to consume the event. Other
                // items fall through to super.
                presenter.addPosting()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The title is stored under the same key that onViewCreated reads. A null title is stored
         * as null, and the default title is used.
         */
        fun newInstance(title: String?) = BulletinBoardPostingsFragment().apply {
            arguments = bundleOf("args_bulletin_board_title" to title)
        }

    }
}
