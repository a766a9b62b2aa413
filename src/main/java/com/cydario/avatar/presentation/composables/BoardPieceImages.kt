package com.cydario.avatar.presentation.composables

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.f3_2
import com.dorvolio.chessboard.m_2
import com.cydario.R
import com.cydario.announcements.presentation.NoWhenBranchErrors
import com.cydario.avatar.model.BoardPiece
import com.cydario.logging.Log2

/**
 * Draws board piece images, sharing one image loader across every caller.
 */
object BoardPieceImages {
    /**
     * Read without the lock first, so a write must become visible to all threads.
     */
    @Volatile
    private var cachedImageLoader: c9.v_2? = null
    private val imageLoaderLock = Any()

    @JvmStatic
    fun BoardPieceImage(
        boardPiece: BoardPiece,
        modifier: Modifier?,
        onState: ((d9.d_2.b_2) -> Unit)?,
        composer: Composer?,
        i: Int,
        i2: Int,
    ) {
        val restartComposer = composer!!.h(-397689606)
        var changed = if ((i and 6) == 0) {
            (if (restartComposer.L(boardPiece)) 4 else 2) or i
        } else {
            i
        }
        if ((i and 0x30) == 0) {
            changed = changed or (if (restartComposer.L(modifier)) 32 else 16)
        }
        // Bit 2 of i2 means onState was not supplied. It is then marked settled and forced to
        // null.
        val onStateDefault = i2 and 4
        if (onStateDefault != 0) {
            changed = changed or 0x180
        } else if ((i and 0x180) == 0) {
            changed = changed or (if (restartComposer.z(onState)) 256 else 128)
        }
        var onState = onState
        val restartOnState: ((d9.d_2.b_2) -> Unit)?
        if (restartComposer.p(changed and 1, (changed and 0x93) != 146)) {
            if (onStateDefault != 0) {
                onState = null
            }
            // When the local flag is set, the bundled white pawn bitmap is drawn instead of loading the piece
            if (restartComposer.N(f3_2.a()) as Boolean) {
                restartComposer.M(-2051060690)
                val resources = restartComposer.N(AndroidCompositionLocals_androidKt.g()) as Resources
                val resourcesChanged = restartComposer.L(resources)
                var next = restartComposer.x()
                if (resourcesChanged || next === Composer.Companion.a()) {
                    // use closes the raw stream even if decoding throws. The bitmap is decoded
                    // once and reused until resources change.
                    val bitmap = resources.openRawResource(R.raw.default_piece_white_pawn).use {
                        BitmapFactory.decodeStream(it)
                    }
                    next = s1.d0_2(bitmap)
                    restartComposer.q(next)
                }
                v.i0_2.b(
                    next as s1.p1_2,
                    modifier,
                    null,
                    restartComposer,
                    (changed shl 3 and 0x380) or 0x30,
                    248
                )
                restartComposer.G()
                // This path returns early and registers its own restart object instead of the one
                // at the end.
                restartComposer.m0()?.M(BoardPieceImagePreviewRestart(boardPiece, modifier, onState, i, i2))
                return
            }
            restartComposer.M(-2053940280)
            // The group is opened and closed at once so group nesting stays balanced on this path.
            restartComposer.G()
            val context = restartComposer.N(AndroidCompositionLocals_androidKt.d()) as Context
            restartOnState = onState
            val imageLoaderInstance = rememberImageLoader(restartComposer)
            // Only the piece's own bits decide whether the request is rebuilt. A new modifier or
            // onState keeps the stored request.
            val pieceChanged = (changed and 0xe) == 4
            var next = restartComposer.x()
            if (pieceChanged || next === Composer.Companion.a()) {
                next = boardPiece.toImageRequest(context)
                restartComposer.q(next)
            }
            val imageRequest = next as q9.f_2
            // Each branch opens and closes its own group with a distinct key, so the six string
            // lookups never share a slot.
            val description = when (boardPiece.chessPiece.e()) {
                m_2.KING -> {
                    restartComposer.M(72407393)
                    val description = q2.g_2.c(restartComposer, R.string.king)
                    restartComposer.G()
                    description
                }

                m_2.QUEEN -> {
                    restartComposer.M(72409666)
                    val description = q2.g_2.c(restartComposer, R.string.queen)
                    restartComposer.G()
                    description
                }

                m_2.ROOK -> {
                    restartComposer.M(72411937)
                    val description = q2.g_2.c(restartComposer, R.string.rook)
                    restartComposer.G()
                    description
                }

                m_2.BISHOP -> {
                    restartComposer.M(72414243)
                    val description = q2.g_2.c(restartComposer, R.string.bishop)
                    restartComposer.G()
                    description
                }

                m_2.KNIGHT -> {
                    restartComposer.M(72416611)
                    val description = q2.g_2.c(restartComposer, R.string.knight)
                    restartComposer.G()
                    description
                }

                m_2.PAWN -> {
                    restartComposer.M(72418913)
                    val description = q2.g_2.c(restartComposer, R.string.pawn)
                    restartComposer.G()
                    description
                }

                else -> throw NoWhenBranchErrors.create(restartComposer, 72406027)
            }
            d9.b_2.d(
                imageRequest,
                description,
                imageLoaderInstance,
                modifier,
                null,
                restartOnState,
                null,
                null,
                restartComposer,
                (changed shl 6 and 0x1c00) or (changed shl 9 and 0x70000),
                0,
                4048
            )
        } else {
            restartComposer.E()
            restartOnState = onState
        }
        // The restart object captures restartOnState, which is null whenever the caller omitted
        // onState.
        restartComposer.m0()?.M(BoardPieceImageRestart(boardPiece, modifier, restartOnState, i, i2))
    }

    @JvmStatic
    fun rememberImageLoader(composer: Composer?): c9.r_2 {
        val context = composer!!.N(
            AndroidCompositionLocals_androidKt.d()
        ) as Context
        val contextChanged = composer.L(context)
        var next = composer.x()
        if (contextChanged || next === Composer.Companion.a()) {
            // The field is read again under the lock, so two threads racing past the first check
            // still build only one loader.
            val cached = cachedImageLoader
            if (cached == null) {
                synchronized(imageLoaderLock) {
                    next = cachedImageLoader
                    if (next == null) {
                        val applicationContext = context.applicationContext
                        val builder = c9.r_2.a_2(applicationContext)
                        builder.d(ImageLoaderSetup(0, applicationContext))
                        val build = builder.b()
                        next = build
                        cachedImageLoader = build
                    }
                }
            } else {
                next = cached
            }
            // Stored in the composition, so later calls skip the field until the context changes.
            composer.q(next)
        }
        return next as c9.r_2
    }

    @JvmStatic
    fun BoardPiece.toImageRequest(context: Context): q9.f_2 {
        val boardPiece = this
        val builder = q9.f_2.a_2(context)
        builder.e(boardPiece.imageData)
        builder.c(boardPiece.asset.id)
        builder.h(object : q9.f_2.d_2 {
            override
            fun b(imageRequest: q9.f_2) {
            }

            override
            fun c(imageRequest: q9.f_2) {
            }

            override
            fun d(
                imageRequest: q9.f_2,
                response: q9.e_2,
            ) {
                Log2.error("BoardPieceImage", response.b(), "Failed to load board piece: ${boardPiece.asset.id}")
            }

            override
            fun a(
                imageRequest: q9.f_2,
                response: q9.p_2,
            ) {
                Log2.debug("BoardPieceImage", "Board piece: ${boardPiece.asset.id}, source: ${response.b()}")
            }
        })

        return builder.a()
    }
}
