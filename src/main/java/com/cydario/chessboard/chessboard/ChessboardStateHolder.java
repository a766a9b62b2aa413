/*
 * Creates a ChessboardController and keeps it in step with outside inputs. rememberChessboardState
 * first resolves defaulted arguments from bits in defaults. Three times it reads a value with x,
 * and when that value equals Composer.Companion.a() or a key check is true, it builds a new value
 * and stores it with q. The values are the controller, a CheckHighlightEffect passed to z0_2.d,
 * and a BoardStateSyncEffect passed to z0_2.g. The controller is returned on every call.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;

import com.dorvolio.chessboard.Move2;
import com.dorvolio.chessboard.Square;
import com.dorvolio.chessboard.v2.ChessBoardState;
import com.dorvolio.chessboard.variants.standard.StandardPosition;
import com.dorvolio.chessboard.variants.standard.StartPositionKt;
import com.dorvolio.chessboard.vm.movesinput.SideFilter;
import com.cydario.chessboard.CheckHighlight;
import com.cydario.utils.interfaces.SoundPlayer;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChessboardStateHolder {
    @NotNull
    public static final ChessboardController rememberChessboardState(@Nullable SoundPlayer sounds, @Nullable StandardPosition initialPosition, @Nullable Function1 onNewMove, @Nullable ChessBoardState boardState, boolean allowMovingOnPress, @Nullable SideFilter sideFilter, @Nullable Move2 premove, @Nullable Square showNumber, @Nullable Map moveFeedback, @Nullable Composer composer, int changed, int defaults) {
        StandardPosition initPosition;
        // Bit 2 of defaults selects the standard start position in place of initialPosition. Bit 4
        // selects a DefaultMoveCallback(0) held through x and q, so an existing callback object is
        // reused.
        if ((defaults & 2) != 0) {
            initPosition = StartPositionKt.getStartPosition();
        } else {
            initPosition = initialPosition;
        }
        Function1 moveCallback;
        if ((defaults & 4) != 0) {
            Object cached = composer.x();
            if (cached == Composer.Companion.a()) {
                cached = new DefaultMoveCallback(0);
                composer.q(cached);
            }
            moveCallback = (Function1) cached;
        } else {
            moveCallback = onNewMove;
        }
        boolean always = true;
        // Further default bits: 16 forces movingOnPress to true, 64 picks SideFilter.NONE, 256
        // clears premove and 512 clears the highlighted square. Example: defaults 66 (64 plus 2)
        // uses the start position and SideFilter.NONE, but keeps the given callback and premove.
        boolean movingOnPress = (defaults & 16) != 0 ? true : allowMovingOnPress;
        SideFilter sideFilter2 = (defaults & 64) != 0 ? SideFilter.NONE : sideFilter;
        Move2 premove2 = (defaults & 256) != 0 ? null : premove;
        Square highlightedSquare = (defaults & 512) != 0 ? null : showNumber;
        boolean positionChanged = composer.L(initPosition);
        Object value = composer.x();
        // A new controller is built only when L(initPosition) is true or the slot holds
        // Composer.Companion.a(). sounds and movingOnPress are read only at that moment, so later
        // changes to them do not reach an existing controller.
        if (positionChanged || value == Composer.Companion.a()) {
            value = new ChessboardController(initPosition, moveCallback, sounds, movingOnPress);
            composer.q(value);
        }
        ChessboardController controller = (ChessboardController) value;
        CheckHighlight chessDialog = controller.getDialog();
        boolean controllerChanged = composer.L(controller);
        Object highlightEffect = composer.x();
        if (controllerChanged || highlightEffect == Composer.Companion.a()) {
            highlightEffect = new CheckHighlightEffect(controller, null);
            composer.q(highlightEffect);
        }
        // CheckHighlightEffect is rebuilt only when L(controller) is true or its slot is unset,
        // and it is handed to z0_2.d with the controller's dialog.
        androidx.compose.runtime.z0_2.d(composer, chessDialog, (Function2) highlightEffect);
        Object[] keys = {boardState, sideFilter2, "", premove2, highlightedSquare, null, moveFeedback};
        // the bit tests mirror the Compose changed-flag checks for each key
        boolean invalid = composer.L(controller) | composer.z(boardState)
                | (((changed & 3670016) ^ 1572864) > 1048576 && composer.d(sideFilter2.ordinal()) || (changed & 1572864) == 1048576)
                | ((((changed & 29360128) ^ 12582912) <= 8388608 || !composer.L("")) && (changed & 12582912) != 8388608 ? false : always)
                | composer.z(premove2) | composer.z(highlightedSquare) | composer.z(null) | composer.z(moveFeedback);
        Object syncEffect = composer.x();
        ChessboardController result;
        // The outer checks in invalid are joined with |, not ||, so each of them runs every time.
        // A new BoardStateSyncEffect is stored when any check is true or the slot holds
        // Composer.Companion.a().
        if (!invalid && syncEffect != Composer.Companion.a()) {
            result = controller;
        } else {
            BoardStateSyncEffect effect = new BoardStateSyncEffect(result = controller, boardState, sideFilter2, premove2, highlightedSquare, moveFeedback, null);
            composer.q(effect);
            syncEffect = effect;
        }
        androidx.compose.runtime.z0_2.g(keys, (Function2) syncEffect, composer);
        return result;
    }
}
