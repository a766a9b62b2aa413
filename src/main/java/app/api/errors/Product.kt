/*
 * Lists the products a request can name, each tied to a fixed proto3 wire number, and provides the
 * adapter that maps numbers back to constants. fromValue covers 0 through 13 and returns null for
 * anything else. The adapter's default is PRODUCT_UNSPECIFIED (0).
 */
package app.api.errors

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Product a request is made for.
 */
enum class Product(
    override val value: Int,
) : WireEnum {
    /**
     * Caller did not specify a product.
     */
    PRODUCT_UNSPECIFIED(0),
    /**
     * Each number here must have a matching branch in fromValue; a constant added without one is
     * written correctly but decodes as unknown.
     */
    PRODUCT_CEAC_INTERNAL(1),
    PRODUCT_GAME_REVIEW(2),
    PRODUCT_INSIGHTS(3),
    PRODUCT_RAGE_QUIT_DETECTION(4),
    PRODUCT_FAIR_PLAY_PRODUCTION(5),
    PRODUCT_FAIR_PLAY_RESEARCH(6),
    PRODUCT_EVENTS(7),
    PRODUCT_ADVANCED_STATS(8),
    PRODUCT_CORE_CHESS_RESEARCH(9),
    PRODUCT_PUZZLES(10),
    PRODUCT_TEXT_AUDIO(11),
    PRODUCT_BRILLIANT_VERIFICATION(12),
    PRODUCT_TRAIN(13),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Product> = object : EnumAdapter<Product>(
            Product::class,
            Syntax.PROTO_3,
            PRODUCT_UNSPECIFIED
        ) {
            // Returns null for numbers outside 0..13, for example 14. The enum adapter then raises
            // EnumConstantNotFoundException, which RequestMetadata's decoder catches and keeps as
            // an unknown field.
            override fun fromValue(`value`: Int): Product? = when (value) {
                0 -> PRODUCT_UNSPECIFIED
                1 -> PRODUCT_CEAC_INTERNAL
                2 -> PRODUCT_GAME_REVIEW
                3 -> PRODUCT_INSIGHTS
                4 -> PRODUCT_RAGE_QUIT_DETECTION
                5 -> PRODUCT_FAIR_PLAY_PRODUCTION
                6 -> PRODUCT_FAIR_PLAY_RESEARCH
                7 -> PRODUCT_EVENTS
                8 -> PRODUCT_ADVANCED_STATS
                9 -> PRODUCT_CORE_CHESS_RESEARCH
                10 -> PRODUCT_PUZZLES
                11 -> PRODUCT_TEXT_AUDIO
                12 -> PRODUCT_BRILLIANT_VERIFICATION
                13 -> PRODUCT_TRAIN
                else -> null
            }
        }
    }
}
