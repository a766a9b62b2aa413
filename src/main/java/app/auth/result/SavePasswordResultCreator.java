/*
 * Rebuilds a SavePasswordResult from a Parcel whose single recognised field, id 1, is a
 * PendingIntent. newArray makes typed arrays of the same class.
 */
package app.auth.result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordResult;

import sc.a_2;

public final class SavePasswordResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.z(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the tag are compared with 1, and every other id is passed to
            // a_2.y. If id 1 is absent, the constructor receives null.
            if (((char) readInt) != 1) {
                a_2.y(parcel, readInt);
            } else {
                pendingIntent = (PendingIntent) a_2.e(parcel, readInt, PendingIntent.CREATOR);
            }
        }
        a_2.k(parcel, end);
        return new SavePasswordResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavePasswordResult[size];
    }
}
