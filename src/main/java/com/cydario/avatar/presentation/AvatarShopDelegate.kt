/*
 * Routes one callback result by type: 0 passes a PieceType to the fragment's onCoachSelected, and
 * any other type passes a String to a lambda.
 */
package com.cydario.avatar.presentation

import com.cydario.utils.coach.PieceType

class AvatarShopDelegate(
    private val type: Int,
    private val target: Any
) : Function1<Any?, Any?> {
  override fun invoke(result: Any?): Any? = when (type) {
    0 -> (target as AvatarShopFragment).onCoachSelected(result as PieceType)
    else -> {
      val newValue = result as String
      (target as (String) -> Unit).invoke(newValue)
      kotlin.Unit
    }
  }
}
