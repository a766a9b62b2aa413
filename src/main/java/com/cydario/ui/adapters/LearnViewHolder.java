package com.cydario.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * LearnAdapter ViewHolder class.
 *
 * Class holds views for showing at Learn items.
 */
public class LearnViewHolder {
  /**
   * These fields have no behavior and stay null until assigned.
   */
  public ImageView boardBackImg;
  public ImageView boardOverlayImg;
  public TextView boardIconTxt;
  public TextView titleTxt; // Title
  public TextView iconTxt; // for icons
  public ImageView rightIconImg; // right icon
}
