/*
 * A dialog header view that inflates its binding at construction. It sets the title, the optional
 * subtitle, the optional close button and the arc background from the DialogTopView XML
 * attributes. Callers can change the title later with setTitle and wire the close button with
 * setOnCloseClickListener. Both of these go through the binding kept from construction.
 */
package com.cydario.utils_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.cydario.R
import com.cydario.utils_ui.databinding.DialogTopViewBinding

class DialogTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE_FLAG,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: DialogTopViewBinding? = null
    private lateinit var closeClickListener: () -> Unit

    init {
        // Passing this as the parent attaches the inflated views to this FrameLayout.
        val viewBinding = DialogTopViewBinding.inflate(LayoutInflater.from(context), this)
        binding = viewBinding
        val array = context.obtainStyledAttributes(attrs, R.styleable.DialogTopView)
        setTitle(array.getString(R.styleable.DialogTopView_topTitle))
        // A missing topSubtitle attribute gives null, which hides the description view instead of
        // showing empty text.
        array.getString(R.styleable.DialogTopView_topSubtitle).let { text ->
            viewBinding.description.isVisible = text != null
            viewBinding.description.text = text
        }

        // The close button stays hidden unless showCloseButton is set to true.
        val showCloseButton = array.getBoolean(R.styleable.DialogTopView_showCloseButton, false)
        viewBinding.close.isVisible = showCloseButton

        // Without backgroundViewDrawable, the arc falls back to the background color resource.
        val homeworkBackground = array.getDrawable(R.styleable.DialogTopView_backgroundViewDrawable)
            ?: ContextCompat.getDrawable(context, R.color.background)
        viewBinding.arcBackground.background = homeworkBackground
        // Recycle only after the last attribute read, because the TypedArray must not be used
        // afterwards.
        array.recycle()

        ContextCompat.getDrawable(context, R.color.background)
    }

    fun setOnCloseClickListener(value: () -> Unit) {
        // Each call replaces the close view's listener; clicks only arrive when showCloseButton
        // made the button visible.
        binding?.close?.setOnClickListener { value() }
        closeClickListener = value
    }

    fun setTitle(title: String?) {
        binding?.title?.text = title
    }

    companion object {
        const val DEFAULT_STYLE_FLAG = 0
    }
}
