/*
 * Rebuilds a BeginSignInResult from a Parcel whose only recognised field is id 1, a PendingIntent.
 * newArray makes typed arrays of the same class.
 */
package app.auth.result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

import sc.a_2;

public final class BeginSignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.z(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Any tag whose low 16 bits are not 1 is handed to a_2.y. If id 1 never appears, the
            // result is built with a null PendingIntent.
            if (((char) readInt) != 1) {
                a_2.y(parcel, readInt);
            } else {
                pendingIntent = (PendingIntent) a_2.e(parcel, readInt, PendingIntent.CREATOR);
            }
        }
        a_2.k(parcel, end);
        return new BeginSignInResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BeginSignInResult[size];
    }
}
