/*
 * Picks one of three no-argument actions by the stored variant. Variant 0 sends the
 * upgrade-modal-dismissed event to a target handler, and variant 1 sends the sounds settings
 * event; both return Unit. Any other variant treats the target as an upgrade-screen-opened event
 * and returns a new analytics-tracking effect built from its payload's event data.
 */
package com.cydario.lessons.presentation.learntoplay;

import com.cydario.analytics.event.upgrade.UpgradeScreenOpenedEvent;
import com.cydario.settings.SettingsViewModel;
import com.cydario.upgrade.presentation.UpgradeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LearnToPlayCallbackLambda implements Function0 {
    public final int variant;
    public final Object target;

    public LearnToPlayCallbackLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        Unit unit = null;
        switch (i) {
            case 0:
                ((Function1) obj).invoke(LearnToPlayViewModel.Event.OnUpgradeModalDismissed.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            case 1:
                ((Function1) obj).invoke(SettingsViewModel.SettingsEvent.OnSounds.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            default:
                // Nothing is dispatched here; the effect is only built and returned, and the
                // caller handles it.
                return new UpgradeViewModel.UpgradeEffect.TrackAnalyticsEvent(new UpgradeScreenOpenedEvent(((UpgradeViewModel.UpgradeEvent.UpgradeScreenOpened) obj).getPayload().getEventData()));
        }
        return unit;
    }
}
