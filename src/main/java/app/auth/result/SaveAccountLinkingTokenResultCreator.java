/*
 * Rebuilds a SaveAccountLinkingTokenResult from a Parcel with one recognised field, id 1, holding
 * a PendingIntent. newArray makes typed arrays of the same class.
 */
package app.auth.result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;

import sc.a_2;

public final class SaveAccountLinkingTokenResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.z(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Tags whose char value is anything but 1 go to a_2.y. A missing id 1 leaves
            // pendingIntent null, and a repeated id 1 keeps the last one read.
            if (((char) readInt) != 1) {
                a_2.y(parcel, readInt);
            } else {
                pendingIntent = (PendingIntent) a_2.e(parcel, readInt, PendingIntent.CREATOR);
            }
        }
        a_2.k(parcel, end);
        return new SaveAccountLinkingTokenResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SaveAccountLinkingTokenResult[size];
    }
}
