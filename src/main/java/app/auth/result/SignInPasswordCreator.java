/*
 * Rebuilds a SignInPassword from a Parcel holding two string fields, id 1 and id 2, using the
 * statically imported helpers. newArray makes typed arrays of the same class.
 */
package app.auth.result;

import static sc.a_2.f;
import static sc.a_2.k;
import static sc.a_2.y;
import static sc.a_2.z;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;

public final class SignInPasswordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = z(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            // Id 1 is tested first, then id 2, and any other id goes to y. For instance, a tag
            // that casts to 2 fills str2, which becomes the constructor's second argument.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    y(parcel, readInt);
                } else {
                    str2 = f(parcel, readInt);
                }
            } else {
                str = f(parcel, readInt);
            }
        }
        k(parcel, end);
        return new SignInPassword(str, str2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInPassword[size];
    }
}
