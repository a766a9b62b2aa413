package com.cydario.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** The app's RelativeLayout as its layouts and view bindings name it. */
open class RelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs)
