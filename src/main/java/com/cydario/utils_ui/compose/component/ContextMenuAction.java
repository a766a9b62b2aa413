/*
 * Implements a no-argument callback whose behavior is chosen by classId. Kind 0 passes the stored
 * string to a stored Function1. Any other value launches the intent of a TextClassification as an
 * activity from a stored Context. The two Object fields hold different types in each branch, so
 * the casts succeed only when the constructor arguments match the classId. ListItemsContent builds
 * the kind 0 form from a selection callback and a row label.
 */
package com.cydario.utils_ui.compose.component;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.textclassifier.TextClassification;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextMenuAction implements Function0 {
    public final int classId;
    public final Object first;
    public final Object second;

    public ContextMenuAction(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.classId) {
                case 0:
                    ((Function1) this.first).invoke((String) this.second);
                    return Unit.INSTANCE;
                default:
                    Context context = (Context) this.first;
                    TextClassification textClassification = (TextClassification) this.second;
                    String text = textClassification.getText();
                    // The request code is the hash of the classified text, or 0 when getText()
                    // returns null, so the code varies with the text.
                    PendingIntent activity = PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, textClassification.getIntent(), 201326592);
                    // On API level 34 and above, send receives a Bundle built from
                    // ActivityOptions.makeBasic() passed through o0.e0_2.a. A CanceledException is
                    // caught in that branch and is not rethrown; below level 34 it is not caught
                    // there.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            activity.send(o0.e0_2.a(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException expected) {
                            Objects.toString(activity);
                            expected.toString();
                        }
                    } else {
                        activity.send();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Every throwable, checked or not, leaves through rethrow, so callers see the original
            // exception object and not a wrapper.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
