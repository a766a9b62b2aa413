/*
 * Binds layout P2, a ScrollView root with thirteen named descendants: two picture views, three
 * LinLayout sections, four LinearLayout rows, three text views and a switch. inflate builds the
 * tree, optionally adds it to a parent, and passes it to bind. bind looks up the children one by
 * one and constructs the binding only when every one is found; the first missing ID ends the
 * search and is named in the thrown exception. Callers then reach each view through the public
 * fields.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;
import com.cydario.widgets.LinLayout;
import com.cydario.widgets.RoboTextView;
import com.cydario.widgets.SwitchButton;

public final class SettingsFrameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PictureView avatar;

  @NonNull
  public final PictureView banner;

  @NonNull
  public final LinLayout firstSection;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final RoboTextView firstTitle;

  @NonNull
  public final LinLayout secondSection;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinLayout thirdSection;

  @NonNull
  public final SwitchButton toggle;

  @NonNull
  public final RoboTextView subtitle;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final RoboTextView footerText;

  /**
   * Parameters follow field order, which differs from the lookup order in bind; the call there
   * passes the views in this order, so both must change together.
   */
  private SettingsFrameBinding(@NonNull ScrollView rootView, @NonNull PictureView avatar,
      @NonNull PictureView banner, @NonNull LinLayout firstSection,
      @NonNull LinearLayout firstRow, @NonNull RoboTextView firstTitle,
      @NonNull LinLayout secondSection, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull LinLayout thirdSection,
      @NonNull SwitchButton toggle, @NonNull RoboTextView subtitle,
      @NonNull LinearLayout fourthRow, @NonNull RoboTextView footerText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.banner = banner;
    this.firstSection = firstSection;
    this.firstRow = firstRow;
    this.firstTitle = firstTitle;
    this.secondSection = secondSection;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.thirdSection = thirdSection;
    this.toggle = toggle;
    this.subtitle = subtitle;
    this.fourthRow = fourthRow;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ScrollView itself; a non-null parent contributes layout
    // params, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.P2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFrameBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, A1, E1, k2, e4, e6, f6, s8, t8, ia, ja, Hc, Bd, Jd, so if
      // both E1 and Hc are missing the message names E1.
      id = R.id.A1;
      PictureView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.E1;
      LinLayout firstSection = rootView.findViewById(id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.k2;
      LinearLayout firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.e4;
      LinearLayout secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.e6;
      RoboTextView firstTitle = rootView.findViewById(id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.f6;
      LinearLayout thirdRow = rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.s8;
      PictureView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.t8;
      LinLayout secondSection = rootView.findViewById(id);
      if (secondSection == null) {
        break missingId;
      }

      id = R.id.ia;
      SwitchButton toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.ja;
      LinLayout thirdSection = rootView.findViewById(id);
      if (thirdSection == null) {
        break missingId;
      }

      id = R.id.Hc;
      RoboTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.Bd;
      LinearLayout fourthRow = rootView.findViewById(id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.Jd;
      RoboTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // The ScrollView cast comes after all thirteen lookups, so a missing child throws before a
      // wrong root type can.
      return new SettingsFrameBinding((ScrollView) rootView, avatar, banner, firstSection, firstRow,
          firstTitle, secondSection, secondRow, thirdRow, thirdSection, toggle, subtitle, fourthRow,
          footerText);
    }
    // getResourceName maps the int back to the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
