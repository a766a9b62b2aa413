/*
 * Shows a bottom sheet dialog for video search with four panels: the main filters (search field,
 * categories, themes and authors shortcuts, level buttons), a theme list, an author list and a
 * progress view. Clicks and text changes go straight to VideoSearchBottomSheetViewModel, and the
 * fragment collects its states and actions. Each state first binds its data into the matching
 * adapter or views, then onStateChanged compares it with lastState and either switches panel
 * visibility directly or slides the old panel out and the new one in. A results action hands the
 * built VideoSearchRequest to a listening parent fragment or activity, and dismissal reports to a
 * ValueListener.
 */
package com.cydario.video.presentation.search

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.animation.doOnEnd
import androidx.core.os.BundleCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.cydario.R
import com.cydario.utils.ValueListener
import com.cydario.utils.collectOnViewStarted
import com.cydario.utils.lazyNone
import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.utils_ui.ImageViewLoader
import com.cydario.video.databinding.VideoSearchBottomSheetBinding
import com.cydario.video.model.VideoSearchRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

class VideoSearchBottomSheetFragment : HiltBottomSheetFragment() {

    /**
     * Looked up first on the parent fragment, then on the activity; if neither implements it, the
     * request built for results is not delivered anywhere.
     */
    interface OnSearchRequestListener {
        fun onSearchRequest(request: VideoSearchRequest)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below assumes it runs
     * only while the view exists.
     */
    private var binding: VideoSearchBottomSheetBinding? = null

    private val viewModel by viewModels<VideoSearchBottomSheetViewModel>()

    @Inject
    lateinit var dialogHelper: ImageViewLoader

    private val categoryAdapter = CategoryAdapter { viewModel.onCategoryClicked(it) }
    private val themesAdapter = ThemeAdapter { viewModel.onThemeClicked(it) }
    /**
     * Lazy so the adapter is built on first use in onViewCreated; reading the lateinit
     * dialogHelper any earlier would throw.
     */
    private val authorsAdapter by lazyNone { AuthorAdapter(dialogHelper) { viewModel.onAuthorClicked(it) } }
    /**
     * The previously rendered state, read by onStateChanged to pick a transition; it is null until
     * the first state arrives, and that state is shown without animation.
     */
    private var lastState: VideoSearchBottomSheetViewModel.State? = null

    /**
     * Flips the sign of every slide offset, so panels enter and leave from the opposite edge in
     * right-to-left layouts.
     */
    private val isRtl by lazyNone { resources.getBoolean(R.bool.isRTL) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the request stored under the "request" argument, or null when the fragment has no
        // arguments or no such entry.
        viewModel.onCreate(
            arguments?.let { BundleCompat.getParcelable(it, "request", VideoSearchRequest::class.java) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        VideoSearchBottomSheetBinding.inflate(inflater, container)
            .also { binding = it }
            .root

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialog = BottomSheetDialog(context, R.style.CydaRio_Theme_Dialog)
        val behavior = dialog.behavior
        // With skipCollapsed the sheet is hidden directly from expanded, without stopping at the
        // collapsed height.
        behavior.skipCollapsed = true
        dialog.setOnShowListener(BottomSheetExpandListener(behavior))
        // The enabled callback consumes back presses, so back no longer cancels the dialog; the
        // view model decides and can answer with a Dismiss action.
        dialog.onBackPressedDispatcher.addCallback(dialog) { viewModel.onBackPressed() }
        return dialog
    }

    override fun onDestroyView() {
        // Detach the adapter so the list does not keep the destroyed view alive
        binding?.authorsSection?.authorsList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.searchSection.apply {
            top.categories.adapter = categoryAdapter
            top.back.setOnClickListener { viewModel.onFiltersBackClicked() }
            // Search on the keyboard only hides it and returns true to consume the action; the
            // query already reaches the view model on every text change.
            top.search.setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        val inputMethodManager =
                            v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.hideSoftInputFromWindow(v.windowToken, 0)
                        true
                    }

                    else -> false
                }
            }
            // The clear button shows only while there is text, and each change is forwarded as a
            // string, with null sent as "".
            top.search.addTextChangedListener(
                onTextChanged = { s, _, _, _ ->
                    binding!!.searchSection.top.searchClear.visibility =
                        if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    viewModel.onSearchTextChanged(s?.toString().orEmpty())
                }
            )
            top.searchClear.setOnClickListener { viewModel.onSearchClearClicked() }
            bottom.apply {
                themes.setDebounceOnClickListener { viewModel.onThemesClicked() }
                authors.setDebounceOnClickListener { viewModel.onAuthorsClicked() }
                beginner.setDebounceOnClickListener { viewModel.onBeginnerLevelClicked() }
                intermediate.setDebounceOnClickListener { viewModel.onIntermediateLevelClicked() }
                advanced.setDebounceOnClickListener { viewModel.onAdvancedLevelClicked() }
                showResults.setDebounceOnClickListener { viewModel.onShowResultsClicked() }
                reset.setDebounceOnClickListener { viewModel.onResetClicked() }
            }
        }
        binding!!.themesSection.apply {
            toolbar.setNavigationOnClickListener { viewModel.onThemesBackClicked() }
            toolbar.setOnMenuItemClickListener {
                viewModel.onThemesResetClicked()
                true
            }
            // Uses the vertical_divider drawable when it resolves; otherwise the decoration keeps
            // its default divider.
            themesList.addItemDecoration(divider(R.drawable.vertical_divider, themesList))
            themesList.adapter = themesAdapter
        }
        binding!!.authorsSection.apply {
            toolbar.setNavigationOnClickListener { viewModel.onAuthorsBackClicked() }
            toolbar.setOnMenuItemClickListener {
                viewModel.onAuthorsResetClicked()
                true
            }
            authorsList.addItemDecoration(divider(R.drawable.author_item_divider, authorsList))
            authorsList.adapter = authorsAdapter
        }

        // Data is bound before onStateChanged runs, so a panel sliding in already shows its new
        // contents.
        viewModel.getStates().collectOnViewStarted(this) { state ->
            when (state) {
                is VideoSearchBottomSheetViewModel.State.DisplayingAuthors -> bindAuthorFilter(state)
                is VideoSearchBottomSheetViewModel.State.DisplayingFilters -> bindLoadedState(state)
                is VideoSearchBottomSheetViewModel.State.DisplayingThemes -> bindThemeFilter(state)
                else -> Unit
            }
            // lastState is updated only after onStateChanged, so the transition is chosen against
            // the previous state.
            onStateChanged(state)
            lastState = state
        }
        viewModel.getActions().collectOnViewStarted(this) { effect ->
            when (effect) {
                is VideoSearchBottomSheetViewModel.Action.ShowResultsAndDismiss -> {
                    // Panels are replaced by the progress view and the request is handed over; the
                    // sheet is not dismissed here.
                    showProgressOnly()
                    (parentFragment as? OnSearchRequestListener ?: (activity as? OnSearchRequestListener))
                        ?.onSearchRequest(effect.request)
                }

                // The dismiss ends in onDismiss below, which notifies the ValueListener.
                VideoSearchBottomSheetViewModel.Action.Dismiss -> dismiss()

                else -> Unit
            }
        }
    }

    /**
     * A cancel is always followed by onDismiss, which notifies the parent fragment, or the activity
     * if the parent does not listen. requireActivity throws if the fragment is already detached.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? ValueListener ?: (requireActivity() as? ValueListener))
            ?.onValue("VideoSearchBottomSheetFragment")
    }

    /**
     * Shows exactly the panel that matches the state; for Idle or any other state every panel is
     * hidden.
     */
    private fun updateVisibility(state: VideoSearchBottomSheetViewModel.State) {
        binding!!.apply {
            // INVISIBLE keeps the sections laid out, so the width read by the slide animators
            // stays available, while the progress view below is removed with GONE.
            searchSection.root.visibility =
                if (state is VideoSearchBottomSheetViewModel.State.DisplayingFilters) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            themesSection.root.visibility =
                if (state is VideoSearchBottomSheetViewModel.State.DisplayingThemes) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            authorsSection.root.visibility =
                if (state is VideoSearchBottomSheetViewModel.State.DisplayingAuthors) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            progressSection.visibility =
                if (state is VideoSearchBottomSheetViewModel.State.Loading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    private fun createSlideInAnimator(view: LinearLayout): ObjectAnimator {
        // In left-to-right layouts a panel 1080 px wide starts at translationX 1080, fully off the
        // right edge, and slides to 0; in right-to-left it starts at -1080.
        return if (!isRtl) {
            ObjectAnimator.ofFloat(view, "translationX", view.width.toFloat(), 0f).also { animator ->
                animator.addListener(
                    ViewShowAnimatorListener(view)
                )
            }
        } else {
            ObjectAnimator.ofFloat(view, "translationX", view.width * -1f, 0f).also { animator ->
                animator.addListener(
                    ViewRevealAnimatorListener(view)
                )
            }
        }
    }

    private fun createSlideOutAnimator(view: View): ObjectAnimator {
        return if (!isRtl) {
            // The reverse move: from 0 to -1080 for a 1080 px panel in left-to-right, pushing it
            // off the left edge, and to +1080 in right-to-left.
            ObjectAnimator.ofFloat(view, "translationX", 0f, view.width * -1f).also { animator ->
                animator.addListener(
                    TranslationResetListener(view)
                )
            }
        } else {
            ObjectAnimator.ofFloat(view, "translationX", 0f, view.width.toFloat()).also { animator ->
                animator.addListener(
                    ViewResetTranslationListener(view)
                )
            }
        }
    }

    // Slides between sections when the screen moves to a different kind of state
    private fun onStateChanged(newState: VideoSearchBottomSheetViewModel.State) {
        val lastState = this.lastState

        // No slide for the first state, for a change from Idle, or between two states of the same
        // class, so a new DisplayingFilters after a text change only refreshes visibility.
        if (lastState == null || lastState is VideoSearchBottomSheetViewModel.State.Idle || lastState.javaClass == newState.javaClass) {
            updateVisibility(newState)
            return
        }

        // Each branch yields a pair of slide-out and slide-in animators, and both are played
        // together below.
        val (slideOut, slideIn) = when {
            lastState is VideoSearchBottomSheetViewModel.State.Loading && newState is VideoSearchBottomSheetViewModel.State.DisplayingFilters ->
                createSlideOutAnimator(binding!!.progressSection) to createSlideInAnimator(binding!!.searchSection.rootLayout)

            lastState is VideoSearchBottomSheetViewModel.State.DisplayingFilters && newState is VideoSearchBottomSheetViewModel.State.DisplayingThemes ->
                createSlideOutAnimator(binding!!.searchSection.root) to createSlideInAnimator(binding!!.themesSection.rootLayout)

            lastState is VideoSearchBottomSheetViewModel.State.DisplayingFilters && newState is VideoSearchBottomSheetViewModel.State.DisplayingAuthors ->
                createSlideOutAnimator(binding!!.searchSection.root) to createSlideInAnimator(binding!!.authorsSection.root)

            lastState is VideoSearchBottomSheetViewModel.State.DisplayingThemes && newState is VideoSearchBottomSheetViewModel.State.DisplayingFilters ->
                run {
                    val panelView: View = binding!!.searchSection.root
                    if (!isRtl) {
                        ObjectAnimator.ofFloat(panelView, "translationX", panelView.width * -1f, 0f)
                            .apply { addListener(ViewRevealAnimatorListener(panelView)) }
                    } else {
                        ObjectAnimator.ofFloat(panelView, "translationX", panelView.width.toFloat(), 0f)
                            .apply { addListener(ViewShowAnimatorListener(panelView)) }
                    }
                } to run {
                    val panelView: View = binding!!.themesSection.root
                    if (!isRtl) {
                        ObjectAnimator.ofFloat(panelView, "translationX", 0f, panelView.width.toFloat())
                            .apply { addListener(ViewResetTranslationListener(panelView)) }
                    } else {
                        ObjectAnimator.ofFloat(panelView, "translationX", 0f, panelView.width * -1f)
                            .apply { addListener(TranslationResetListener(panelView)) }
                    }
                }

            else ->
                run {
                    // Every other change of kind lands here, for example authors back to filters
                    // or Loading to themes; it always slides the search panel back in and the
                    // authors panel out, whatever the two states are.
                    val view: View = binding!!.searchSection.root
                    if (!isRtl) {
                        ObjectAnimator.ofFloat(view, "translationX", view.width * -1f, 0f)
                            .apply { addListener(ViewRevealAnimatorListener(view)) }
                    } else {
                        ObjectAnimator.ofFloat(view, "translationX", view.width.toFloat(), 0f)
                            .apply { addListener(ViewShowAnimatorListener(view)) }
                    }
                } to run {
                    val view: View = binding!!.authorsSection.root
                    if (!isRtl) {
                        ObjectAnimator.ofFloat(view, "translationX", 0f, view.width.toFloat())
                            .apply { addListener(ViewResetTranslationListener(view)) }
                    } else {
                        ObjectAnimator.ofFloat(view, "translationX", 0f, view.width * -1f)
                            .apply { addListener(TranslationResetListener(view)) }
                    }
                }
        }

        // Both animators share the 250 ms duration and the decelerating curve, and the final
        // visibility is set only when the set ends.
        AnimatorSet().apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            play(slideOut).with(slideIn)
            // The view may be destroyed before the animation ends; without this check
            // updateVisibility would hit a null binding.
            doOnEnd { if (binding != null) updateVisibility(newState) }
            start()
        }
    }

    /**
     * Sets visibility directly with no animation and without touching lastState, so the next state
     * is still compared with the state shown before.
     */
    private fun showProgressOnly() {
        binding!!.apply {
            searchSection.root.visibility = View.GONE
            themesSection.root.visibility = View.GONE
            authorsSection.root.visibility = View.GONE
            progressSection.visibility = View.VISIBLE
        }
    }

    private fun bindLoadedState(state: VideoSearchBottomSheetViewModel.State.DisplayingFilters) {
        categoryAdapter.items = state.metadata.categories
        // The adapter receives the selected index as given; the view model decides what that index
        // is.
        categoryAdapter.selectedItemPosition = state.metadata.selectedCategoryIndex
        binding!!.searchSection.bottom.apply {
            themes.text =
                if (state.metadata.selectedThemeIndex > -1) state.metadata.themes[state.metadata.selectedThemeIndex].title else ""
            authors.text =
                if (state.metadata.selectedAuthorIndex > -1) state.metadata.authors[state.metadata.selectedAuthorIndex].username else ""
            // Levels are indexed 0 beginner, 1 intermediate, 2 advanced; with -1, or any other
            // value, no level button is selected.
            beginner.isSelected = state.metadata.selectedLevelIndex == 0
            intermediate.isSelected = state.metadata.selectedLevelIndex == 1
            advanced.isSelected = state.metadata.selectedLevelIndex == 2
        }
    }

    private fun bindAuthorFilter(state: VideoSearchBottomSheetViewModel.State.DisplayingAuthors) {
        // The author list and its selected position both come from the same metadata, so a
        // selectedAuthorIndex of -1 is passed to the adapter unchanged.
        authorsAdapter.items = state.metadata.authors
        authorsAdapter.selectedItemPosition = state.metadata.selectedAuthorIndex
    }

    /**
     * Builds a vertical divider for the given list, using the list's own context to resolve the
     * drawable.
     */
    private fun divider(drawableRes: Int, list: RecyclerView) =
        DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL).apply {
            AppCompatResources.getDrawable(list.context, drawableRes)?.let(::setDrawable)
        }

    private fun bindThemeFilter(state: VideoSearchBottomSheetViewModel.State.DisplayingThemes) {
        // The theme list and selection are rebound on every DisplayingThemes state, including
        // repeats of the same class that do not animate.
        themesAdapter.items = state.metadata.themes
        themesAdapter.selectedItemPosition = state.metadata.selectedThemeIndex
    }
}
