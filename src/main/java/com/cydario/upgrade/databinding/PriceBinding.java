/*
 * Binds the four text views of a price block whose root is a LinearLayout. bind looks each one up
 * by id in a fixed order and either returns a binding holding all four or throws naming the first
 * id it could not find.
 */
package com.cydario.upgrade.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydario.R;

public final class PriceBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actualPrice;

  @NonNull
  public final TextView coppaNotice;

  @NonNull
  public final TextView pricePerMonth;

  @NonNull
  public final TextView savingsPrice;

  private PriceBinding(@NonNull LinearLayout rootView, @NonNull TextView actualPrice,
      @NonNull TextView coppaNotice, @NonNull TextView pricePerMonth,
      @NonNull TextView savingsPrice) {
    this.rootView = rootView;
    this.actualPrice = actualPrice;
    this.coppaNotice = coppaNotice;
    this.pricePerMonth = pricePerMonth;
    this.savingsPrice = savingsPrice;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceBinding bind(@NonNull View rootView) {
    // id always holds the id searched last, so when a lookup fails and the block is left, it names
    // exactly the missing view.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path instead of
    // repeating the throw.
    missingId: {
      id = R.id.actualPrice;
      TextView actualPrice = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actualPrice == null) {
        break missingId;
      }

      id = R.id.coppaNotice;
      TextView coppaNotice = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coppaNotice == null) {
        break missingId;
      }

      id = R.id.pricePerMonth;
      TextView pricePerMonth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pricePerMonth == null) {
        break missingId;
      }

      id = R.id.savingsPrice;
      TextView savingsPrice = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (savingsPrice == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the LinearLayout cast throws
      // ClassCastException if the root is another type.
      return new PriceBinding((LinearLayout) rootView, actualPrice, coppaNotice, pricePerMonth,
          savingsPrice);
    }
    // Example: if actualPrice and coppaNotice are found but pricePerMonth is not, id is
    // R.id.pricePerMonth here and its resource name goes into the message; savingsPrice is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
