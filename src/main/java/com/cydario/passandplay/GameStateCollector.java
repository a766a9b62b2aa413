/*
 * Flow collector that, for each emitted PassAndPlayViewModel.State, encodes the move history of
 * the latest position as a TCN string and hands it to the fragment through setTcnMoves. It returns
 * Unit without suspending.
 */
package com.cydario.passandplay;

import com.dorvolio.chessboard.tcn.TcnEncoder;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

final class GameStateCollector<T> implements FlowCollector {
    final PassAndPlayFragment fragment;

    GameStateCollector(PassAndPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object state, Continuation continuation) {
        // Any emitted value that is not a PassAndPlayViewModel.State fails this cast.
        PassAndPlayViewModel.GameMetadata gameMetadata = ((PassAndPlayViewModel.State) state).getGameMetadata();
        String tcnString = TcnEncoder.toTcnString(gameMetadata.getState().getLatestPosition().getHistory());
        fragment.setTcnMoves(tcnString);
        return Unit.INSTANCE;
    }
}
