/*
 * One Function1 class that serves two behaviours, chosen by a kind fixed at construction. The
 * types held in first and second depend on that kind.
 */
package com.cydario.utils_ui;

import android.widget.ImageView;

import androidx.compose.runtime.w4_2;
import androidx.compose.runtime.y1_2;

import app.ui.g0_2;
import app.ui.i0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingFunction1 implements Function1 {
  public final int kind;

  public final Object first;

  public final Object second;

  public DispatchingFunction1(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object arg) {
    int kind = this.kind;
    Object second = this.second;
    Object first = this.first;
    // Kind 0 passes the loader, the view and the argument to ImageViewLoader.removeRequest. Any
    // other kind reads a Function0 from second and invokes it, then calls b(false) on scope.a().
    switch (kind) {
      case 0:
        // These casts throw ClassCastException if kind 0 was built with other types.
        return ImageViewLoader.removeRequest((ImageViewLoader) first, (ImageView) second, (q9.f_2) arg);
      default:
        i0_2 scope = (i0_2) first;
        w4_2 state = (y1_2) second;
        int scrimFlag = g0_2.b;
        ((Function0) state.getValue()).invoke();
        scope.a().b(false);
        return Unit.a;
    }
  }
}
