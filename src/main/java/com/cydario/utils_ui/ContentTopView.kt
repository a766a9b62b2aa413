/*
 * Builds a header of an icon, a title and a toolbar from an inflated binding, reading the initial
 * icon, logo height and title from XML attributes. The icon's height comes from a dimension unless
 * the layout supplies its own size. Setters update the bound views after construction.
 */
package com.cydario.utils_ui

import android.graphics.drawable.Drawable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydario.R
import com.cydario.utils_ui.databinding.ContentTopBinding
import com.google.android.material.appbar.MaterialToolbar

class ContentTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, 0) {

    private var logoHeight = resources.getDimensionPixelSize(R.dimen.contentTopLogoHeight)

    private var binding: ContentTopBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        val inflatedBinding = ContentTopBinding.inflate(inflater, this)
        binding = inflatedBinding

        // Indices 0, 1 and 2 refer to positions in ContentTopStyleable.ATTRS, so reordering that
        // array changes which value each call reads.
        context.obtainStyledAttributes(attrs, ContentTopStyleable.ATTRS).apply {
            setTitle(getString(2))
            setIcon(getDrawable(0))
            val logoSize = getDimensionPixelSize(1, logoHeight)
            val icon = inflatedBinding.icon
            icon.layoutParams =
                (icon.layoutParams as? LayoutParams)?.apply {
                    height = logoSize
                    logoHeight = logoSize
                }
            // Recycling returns the typed array for reuse and must follow the last read.
            recycle()
        }
    }

    fun setIcon(drawable: Drawable?) {
        binding?.icon?.setImageDrawable(drawable)
    }

    fun setTitle(title: String?) {
        binding?.title?.text = title
    }

    /**
     * The binding is assigned in init, so the assertion holds for any constructed view.
     */
    fun getToolbar(): MaterialToolbar = binding?.toolbar!!
}
