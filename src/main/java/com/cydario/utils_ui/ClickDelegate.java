/*
 * Click listener that passes each clicked View to the handler given at construction.
 */
package com.cydario.utils_ui;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
  public final a3.j_2 handler;

  public ClickDelegate(a3.j_2 handler) {
    this.handler = handler;
  }

  @Override
  public final void onClick(View view) {
    this.handler.invoke(view);
  }
}
