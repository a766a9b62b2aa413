/*
 * Models the quick analysis state as Hidden, Loading or Ready with ranked classification counts,
 * all Parcelable for saving in a Bundle.
 */
package com.cydario.gamereview.quick

import android.os.Parcelable
import com.dorvolio.compengine.Classification
import kotlinx.parcelize.Parcelize

sealed class QuickAnalysisState : Parcelable {

    @Parcelize
    data object Hidden : QuickAnalysisState()

    @Parcelize
    data object Loading : QuickAnalysisState()

    @Parcelize
    data class Ready(
        val topClassifications: List<Pair<Classification, Int>>,
    ) : QuickAnalysisState()
}
