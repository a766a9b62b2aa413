package com.cydario.main_menu

import kotlin.math.roundToInt

// Kind 0 scales an offset by 1.2; any other kind indents a label by four spaces.
class LabelFormatter(private val kind: Int) : Function1<Any?, Any?> {

        override fun invoke(p1: Any?): Any? {
            when (kind) {
                // The result is rounded, not truncated: 7 * 1.2 = 8.4 gives 8, and 10 gives 12.
                0 -> return ((p1 as Int) * 1.2).roundToInt()
                else -> {
                    var text = p1 as String
                    // A blank string shorter than 4 chars, including the empty string, becomes
                    // four spaces; a longer blank string is returned unchanged.
                    if (text.isBlank()) {
                        if (text.length < 4) {
                            text = "    "
                        }
                    } else {
                        text = "    " + text
                    }
                    return text
                }
            }
        }
    }
