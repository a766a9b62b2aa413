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
import androidx.core.animation.doOnEnd
import androidx.core.os.BundleCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import com.cydario.R
import com.cydario.utils.ValueListener
import com.cydario.utils.collectOnViewStarted
import com.cydario.utils.lazyNone
import com.cydario.utils.widget.DividerItemDecoration
import com.cydario.utils.widget.onClick
import com.cydario.utils_ui.ImageViewLoader
import com.cydario.video.databinding.VideoSearchBottomSheetBinding
import com.cydario.video.model.VideoSearchRequest
import javax.inject.Inject

class VideoSearchBottomSheetFragment : HiltBottomSheetFragment() {

    interface OnSearchRequestListener {
        fun onSearchRequest(request: VideoSearchRequest)
    }

    private var binding: VideoSearchBottomSheetBinding? = null

    private val viewModel by viewModels<SearchContract>()

    @Inject
    lateinit var dialogHelper: ImageViewLoader

    private val categoryAdapter = CategoryAdapter { viewModel.onCategorySelected(it) }
    private val themesAdapter = ThemeAdapter { viewModel.onThemeSelected(it) }
    /**
     * Lazy, so the authors adapter is built on first use in onViewCreated.
     */
    private val authorsAdapter by lazyNone { AuthorAdapter { viewModel.onAuthorSelected(it) } }
    private var lastState: SearchContract.State? = null

    /**
     * Lazy because resources are available only once the fragment is attached.
     */
    private val isRtl by lazyNone { resources.getBoolean(R.bool.is_rtl) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model receives null when the fragment has no arguments or no "request" entry.
        viewModel.onCreate(
            arguments?.let { BundleCompat.getParcelable(it, "request", VideoSearchRequest::class.java) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        VideoSearchBottomSheetBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialog = ChessboardThemeRequestB(context, R.style.CydaRio_Theme_Dialog)
        val behavior = dialog.behavior
        // With collapse skipped, the sheet moves only between expanded and hidden.
        // BottomSheetExpandListener opens it expanded when shown.
        behavior.skipCollapsed = true
        dialog.ensureContainerAndBehavior()
        dialog.setOnShowListener(BottomSheetExpandListener(behavior))
        // Back presses go to the view model, which decides between returning to the filters and
        // closing, instead of the dialog's default dismiss.
        dialog.onBackPressedDispatcher.addCallback(dialog) { viewModel.onBackPressed() }
        return dialog
    }

    override fun onDestroyView() {
        // Detach the adapter so the list does not keep the destroyed view alive
        binding?.authorsSection?.authorsList?.adapter = null
        // Code using binding!! after this point throws, so view callbacks must not outlive the
        // view.
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.searchSection.apply {
            top.categories.adapter = categoryAdapter
            top.back.setOnClickListener { viewModel.onBackClicked() }
            // The search key only hides the keyboard and consumes the action. Filtering is driven
            // by text changes, and other IME actions fall through.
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
            top.search.addTextChangedListener(
                onTextChanged = { s, _, _, _ ->
                    binding!!.searchSection.top.searchClear.visibility =
                        if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    viewModel.onSearchTextChanged(s?.toString().orEmpty())
                }
            )
            top.searchClear.setOnClickListener { viewModel.onClearSearchClicked() }
            bottom.apply {
                themes.onClick { viewModel.onThemesClicked() }
                authors.onClick { viewModel.onAuthorsClicked() }
                beginner.onClick { viewModel.onBeginnerClicked() }
                intermediate.onClick { viewModel.onIntermediateClicked() }
                advanced.onClick { viewModel.onAdvancedClicked() }
                showResults.onClick { viewModel.onSearchRequest() }
                reset.onClick { viewModel.onResetClicked() }
            }
        }
        binding!!.themesSection.apply {
            toolbar.setNavigationOnClickListener { viewModel.onClearSelectedFilterClick() }
            toolbar.setOnMenuItemClickListener {
                viewModel.onApplyFilterClick()
                true
            }
            themesList.addItemDecoration(DividerItemDecoration(R.drawable.vertical_divider, themesList))
            themesList.adapter = themesAdapter
        }
        binding!!.authorsSection.apply {
            toolbar.setNavigationOnClickListener { viewModel.onCloseAuthorsClick() }
            toolbar.setOnMenuItemClickListener {
                viewModel.onApplyAuthorClick()
                true
            }
            authorsList.addItemDecoration(DividerItemDecoration(R.drawable.author_item_divider, authorsList))
            authorsList.adapter = authorsAdapter
        }

        viewModel.state.collectOnViewStarted(this) { state ->
            when (state) {
                is SearchContract.State.DisplayingAuthors -> bindAuthorFilter(state)
                is SearchContract.State.DisplayingFilters -> bindLoadedState(state)
                is SearchContract.State.DisplayingThemes -> bindThemeFilter(state)
                else -> Unit
            }
            // onStateChanged compares against lastState, so it must run before lastState is
            // overwritten.
            onStateChanged(state)
            lastState = state
        }
        viewModel.effects.collectOnViewStarted(this) { effect ->
            when (effect) {
                is SearchContract.Effect.ShowResults -> {
                    // All sections are collapsed to GONE with only progress shown before the
                    // request goes to the parent fragment, or else the activity. If neither
                    // implements the listener, the request is dropped.
                    showProgressOnly()
                    (parentFragment as? OnSearchRequestListener ?: (activity as? OnSearchRequestListener))
                        ?.onSearchRequest(effect.request)
                }

                is SearchContract.Effect.Close -> dismiss()
            }
        }
    }

    /**
     * Notifies the parent fragment, or the activity if the parent does not listen. requireActivity
     * throws if the fragment is already detached.
     */
    override fun onCancel(dialog: DialogInterface) {
        (parentFragment as? ValueListener ?: (requireActivity() as? ValueListener))
            ?.onValue("VideoSearchBottomSheetFragment")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? ValueListener ?: (requireActivity() as? ValueListener))
            ?.onValue("VideoSearchBottomSheetFragment")
    }

    private fun updateVisibility(state: SearchContract.State) {
        binding!!.apply {
            // INVISIBLE rather than GONE keeps hidden sections laid out, so view.width stays
            // non-zero. The slide animators use it as their travel distance.
            searchSection.root.visibility =
                if (state is SearchContract.State.DisplayingFilters) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            themesSection.root.visibility =
                if (state is SearchContract.State.DisplayingThemes) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            authorsSection.root.visibility =
                if (state is SearchContract.State.DisplayingAuthors) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            progressSection.visibility =
                if (state is SearchContract.State.Loading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    private fun createSlideInAnimator(view: LinearLayout): ObjectAnimator {
        return if (!isRtl) {
            // LTR starts the view one width to the right and slides it to 0. For a 400px view that
            // is 400 to 0. RTL mirrors this with -400 to 0.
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
    private fun onStateChanged(newState: SearchContract.State) {
        val lastState = this.lastState

        // No slide when there is no previous state, when leaving Idle, or when the state class is
        // unchanged (a data refresh within the same section). Visibility is just switched in
        // place.
        if (lastState == null || lastState is SearchContract.State.Idle || lastState.javaClass == newState.javaClass) {
            updateVisibility(newState)
            return
        }

        // Each branch yields a pair of animators that run together, so which one lands in slideOut
        // or slideIn does not change the result.
        val (slideOut, slideIn) = when {
            lastState is SearchContract.State.Loading && newState is SearchContract.State.DisplayingFilters ->
                createSlideOutAnimator(binding!!.progressSection) to createSlideInAnimator(binding!!.searchSection.root)

            lastState is SearchContract.State.DisplayingFilters && newState is SearchContract.State.DisplayingThemes ->
                createSlideOutAnimator(binding!!.searchSection.root) to createSlideInAnimator(binding!!.themesSection.root)

            lastState is SearchContract.State.DisplayingFilters && newState is SearchContract.State.DisplayingAuthors ->
                createSlideOutAnimator(binding!!.searchSection.root) to createSlideInAnimator(binding!!.authorsSection.root)

            // Going back mirrors the forward slide. Filters re-enter from the side they left by,
            // and themes leave toward the side they came from. In LTR with a 400px width, filters
            // move from -400 to 0 and themes from 0 to 400.
            lastState is SearchContract.State.DisplayingThemes && newState is SearchContract.State.DisplayingFilters ->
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

        AnimatorSet().apply {
            // Both slides share this duration and interpolator because play(...).with(...) starts
            // them together.
            duration = 250
            interpolator = DecelerateInterpolator()
            play(slideOut).with(slideIn)
            // The new state's visibility is applied only after both 250 ms slides end, not when
            // they start.
            doOnEnd { updateVisibility(newState) }
            start()
        }
    }

    private fun showProgressOnly() {
        binding!!.apply {
            searchSection.root.visibility = View.GONE
            themesSection.root.visibility = View.GONE
            authorsSection.root.visibility = View.GONE
            progressSection.visibility = View.VISIBLE
        }
    }

    private fun bindLoadedState(state: SearchContract.State.DisplayingFilters) {
        categoryAdapter.setItems(state.metadata.categories)
        categoryAdapter.setSelectedItemPosition(state.metadata.selectedCategoryIndex)
        binding!!.searchSection.bottom.apply {
            // An index of -1 means nothing is selected and shows as empty text. Any other index
            // must be inside the list.
            themes.text =
                if (state.metadata.selectedThemeIndex > -1) state.metadata.themes[state.metadata.selectedThemeIndex].title else ""
            authors.text =
                if (state.metadata.selectedAuthorIndex > -1) state.metadata.authors[state.metadata.selectedAuthorIndex].username else ""
            // Levels 0, 1 and 2 map to beginner, intermediate and advanced. Any other value leaves
            // all three unselected.
            beginner.isSelected = state.metadata.selectedLevel == 0
            intermediate.isSelected = state.metadata.selectedLevel == 1
            advanced.isSelected = state.metadata.selectedLevel == 2
        }
    }

    private fun bindAuthorFilter(state: SearchContract.State.DisplayingAuthors) {
        authorsAdapter.setItems(state.metadata.authors)
        authorsAdapter.setSelectedItemPosition(state.metadata.selectedAuthorIndex)
    }

    private fun bindThemeFilter(state: SearchContract.State.DisplayingThemes) {
        themesAdapter.setItems(state.metadata.themes)
        themesAdapter.setSelectedItemPosition(state.metadata.selectedThemeIndex)
    }
}
