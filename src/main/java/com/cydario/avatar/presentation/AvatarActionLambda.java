/*
 * A single Function1 class that picks one of several unrelated callbacks by classId, each bound to
 * a captured target. Case 0 passes an AvatarTab to AvatarShopFragment's board-selection body and
 * case 1 passes a ChessBoardState to BotGameFragment's move body. Case 2 wraps an Integer index in
 * an OnHistoryItemClicked event for a captured event handler. The target and argument types must
 * match the classId chosen at construction, or the casts throw.
 */
package com.cydario.avatar.presentation;

import com.dorvolio.chessboard.v2.ChessBoardState;
import com.cydario.avatar.model.AvatarTab;
import com.cydario.bots.presentation.game.BotGameFragment;
import com.cydario.passandplay.PassAndPlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AvatarActionLambda implements Function1 {
    public final int classId;
    public final Object target;

    public AvatarActionLambda(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return AvatarShopFragment.onBoardSelected$lambda$2((AvatarShopFragment) this.target, (AvatarTab) obj);
            case 1:
                return BotGameFragment.onMoveMade$lambda$21((BotGameFragment) this.target, (ChessBoardState) obj);
            case 2:
                Function1 function1 = (Function1) this.target;
                // Unboxing throws NullPointerException if obj is null.
                int intValue = (Integer) obj;
                function1.invoke(new PassAndPlayViewModel.Event.OnHistoryItemClicked(intValue));
                return Unit.INSTANCE;
            default:
                // The index is ignored; the captured value is returned as is
                ((Integer) obj).intValue();
                return this.target;
        }
    }
}
