/*
 * Lists the takeaway categories with their protobuf wire numbers 0 to 4, where 0 is the
 * unspecified default. ADAPTER converts between numbers and constants. Under proto3, the default
 * constant passed to it is the value left out of encoded messages.
 */
package app.game.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class TakeawayClassification(
  override val `value`: Int,
) : WireEnum {
  TAKEAWAY_CLASSIFICATION_UNSPECIFIED(0),
  TAKEAWAY_CLASSIFICATION_BUILDING_STRENGTH(1),
  TAKEAWAY_CLASSIFICATION_BE_AWARE(2),
  TAKEAWAY_CLASSIFICATION_MAKING_PROGRESS(3),
  TAKEAWAY_CLASSIFICATION_LEARNING_OPPORTUNITY(4),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: EnumAdapter<TakeawayClassification> =
        object : EnumAdapter<TakeawayClassification>(
          TakeawayClassification::class,
          Syntax.PROTO_3,
          TAKEAWAY_CLASSIFICATION_UNSPECIFIED
        ) {
            // Maps a wire value to its constant, or null when unknown
            override fun fromValue(`value`: Int): TakeawayClassification? = when (value) {
              // Each number is mapped explicitly, so a constant's wire value depends only on its
              // constructor argument. Numbers outside 0 to 4, such as 5 or -1, give null.
              0 -> TakeawayClassification.TAKEAWAY_CLASSIFICATION_UNSPECIFIED
              1 -> TakeawayClassification.TAKEAWAY_CLASSIFICATION_BUILDING_STRENGTH
              2 -> TakeawayClassification.TAKEAWAY_CLASSIFICATION_BE_AWARE
              3 -> TakeawayClassification.TAKEAWAY_CLASSIFICATION_MAKING_PROGRESS
              4 -> TakeawayClassification.TAKEAWAY_CLASSIFICATION_LEARNING_OPPORTUNITY
              else -> null
            }
        }
  }
}
