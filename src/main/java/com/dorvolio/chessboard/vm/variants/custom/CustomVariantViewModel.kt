/*
 * Abstract view model holding a custom variant's board state in five non-null properties. Each
 * property is backed by Delegates.notNull, so reading one before its first assignment throws
 * IllegalStateException; subclasses or callers must set them first.
 */
package com.dorvolio.chessboard.vm.variants.custom

import androidx.lifecycle.ViewModel
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.custom.CustomPosition
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragData
import com.dorvolio.chessboard.vm.movesinput.CustomAvailableMoves
import kotlin.properties.Delegates

abstract class CustomVariantViewModel : ViewModel() {
    var availableMoves: CustomAvailableMoves by Delegates.notNull()
    var position: CustomPosition by Delegates.notNull()
    var dragData: CBPieceDragData by Delegates.notNull()
    var flipBoard: Boolean by Delegates.notNull()
    var promotionTargets: PromotionTargets by Delegates.notNull()
}
