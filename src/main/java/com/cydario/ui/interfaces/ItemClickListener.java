package com.cydario.ui.interfaces;

import android.content.Context;
import android.view.View;

/**
 * Click listener that also provides the context of the clicked item.
 */
public interface ItemClickListener extends View.OnClickListener {

  /**
   * Gives the context for a click, alongside the inherited onClick.
   */
  public Context getItemClickContext();

}
