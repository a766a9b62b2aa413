/*
 * Builds a settings row by merging a selection layout into this ConstraintLayout, binding its
 * child views by hand and filling icon, title and description from XML attributes. The init block
 * must assign binding before reading attributes, because every setter writes through it. Callers
 * can use the same setters later to change the row, and a null icon or description hides that
 * view.
 */
package com.cydario.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import attributes.SectionStyleables
import com.cydario.R
import com.cydario.databinding.SettingsSelectionBinding
import com.cydario.lcc.newlcc.presentation.game.ChildViewFinder

class SettingsSelectionSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, R.style.CydaRio_Surface_Clickable) {

    private var binding: SettingsSelectionBinding? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.settings_section_selection, this)

        // The layout is merged into this view, so its children are looked up here directly.
        binding = run {
            var missingId = R.id.arrow
            if ((ChildViewFinder.findChildViewById(R.id.arrow, this) as ImageView?) != null) {
                missingId = R.id.description
                val description = ChildViewFinder.findChildViewById(R.id.description, this) as TextView?
                if (description != null) {
                    missingId = R.id.icon
                    val icon = ChildViewFinder.findChildViewById(R.id.icon, this) as ImageView?
                    if (icon != null) {
                        missingId = R.id.title
                        val title = ChildViewFinder.findChildViewById(R.id.title, this) as TextView?
                        if (title != null) {
                            return@run SettingsSelectionBinding(this, description, icon, title)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        // Indices are positions in SectionStyleables.selectionSection: index 1 is read as the
        // icon, 2 as the title and 0 as the description. recycle must come after the last read.
        val typedArray = context.obtainStyledAttributes(attrs, SectionStyleables.selectionSection)
        setIcon(typedArray.getDrawable(1))
        setTitle(typedArray.getString(2))
        setDescription(typedArray.getString(0))
        typedArray.recycle()
    }

    fun setDescription(text: String?) {
        binding?.description?.text = text
        binding?.description?.isVisible = text != null
    }

    fun setIcon(drawable: Drawable?) {
        binding?.icon?.setImageDrawable(drawable)
        binding?.icon?.isVisible = drawable != null
    }

    /**
     * Unlike the other setters, a null title does not hide the title view.
     */
    fun setTitle(text: String?) {
        binding?.title?.text = text
    }
}
