/*
 * Click listener that ignores the clicked view and invokes the no-argument callback once per
 * click.
 */
package com.cydario.utils_ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClickListener implements View.OnClickListener {
  public final Function0 callback;

  public InvokeOnClickListener(Function0 callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    int styleFlag = DialogTopView.DEFAULT_STYLE_FLAG;
    this.callback.invoke();
  }
}
