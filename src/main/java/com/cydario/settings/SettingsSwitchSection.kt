/*
 * Builds a settings row with a switch by merging a layout into this ConstraintLayout, binding its
 * children by hand and making a click on the row flip the switch. Icon, title and description come
 * from XML attributes through the same setters callers use later, so binding must be assigned
 * before they run. A null icon or description hides its view. Callers get the switch itself so
 * they can read or observe its checked state.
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
import com.cydario.databinding.SettingsSwitchBinding
import com.cydario.lcc.newlcc.presentation.game.ChildViewFinder
import com.cydario.utils.widget.WidgetUtils
import com.google.android.material.materialswitch.MaterialSwitch

class SettingsSwitchSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, R.style.CydaRio_Surface_Clickable) {

    private var binding: SettingsSwitchBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.settings_section_switch, this)

        // The layout is merged into this view, so its children are looked up here directly.
        binding = run {
            var missingId = R.id.description
            val description = ChildViewFinder.findChildViewById(R.id.description, this) as TextView?
            if (description != null) {
                missingId = R.id.icon
                val icon = ChildViewFinder.findChildViewById(R.id.icon, this) as ImageView?
                if (icon != null) {
                    missingId = R.id.switcher
                    val switcher = ChildViewFinder.findChildViewById(R.id.switcher, this) as MaterialSwitch?
                    if (switcher != null) {
                        missingId = R.id.title
                        val title = ChildViewFinder.findChildViewById(R.id.title, this) as TextView?
                        if (title != null) {
                            return@run SettingsSwitchBinding(this, description, icon, switcher, title)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        // A click on the root, which is the view passed to the binding, inverts isChecked. For
        // example, a row showing off turns on.
        WidgetUtils.setOnClickAction(binding.root) {
            binding.switcher.isChecked = !binding.switcher.isChecked
        }

        // Index 1 is read as the icon, 2 as the title and 0 as the description. The array is
        // recycled only after the last read.
        val typedArray = context.obtainStyledAttributes(attrs, SectionStyleables.switchSection)
        setIcon(typedArray.getDrawable(1))
        setTitle(typedArray.getString(2))
        setDescription(typedArray.getString(0))
        typedArray.recycle()
    }

    fun setDescription(text: String?) {
        binding.description.text = text
        binding.description.isVisible = text != null
    }

    fun setIcon(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
        binding.icon.isVisible = drawable != null
    }

    /**
     * A null title leaves the title view visible, unlike a null icon or description.
     */
    fun setTitle(text: String?) {
        binding.title.text = text
    }

    /**
     * Exposes the switch so callers can read its state or attach listeners. Clicks on the row
     * change it too.
     */
    fun getSwitcher(): MaterialSwitch = binding.switcher
}
