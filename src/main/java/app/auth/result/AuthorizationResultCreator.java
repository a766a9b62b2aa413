/*
 * Rebuilds an AuthorizationResult from a Parcel by reading tagged fields until the position
 * returned by a_2.z, then calling a_2.k with that end. Fields 1 to 3 are strings, 4 is a string
 * list, 5 is a GoogleSignInAccount and 6 is a PendingIntent. newArray supplies typed arrays of the
 * same class.
 */
package app.auth.result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;

import sc.a_2;

public final class AuthorizationResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a_2.z(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        ArrayList<String> arrayList = null;
        GoogleSignInAccount googleSignInAccount = null;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the tag select the field, so a tag of 0x00100003 casts to 3
            // and fills str3. Any id that never appears leaves its value null, and a repeated id
            // keeps the last value read.
            switch ((char) readInt) {
                case 1:
                    str = a_2.f(parcel, readInt);
                    break;
                case 2:
                    str2 = a_2.f(parcel, readInt);
                    break;
                case 3:
                    str3 = a_2.f(parcel, readInt);
                    break;
                case 4:
                    arrayList = a_2.h(parcel, readInt);
                    break;
                case 5:
                    googleSignInAccount = (GoogleSignInAccount) a_2.e(parcel, readInt, GoogleSignInAccount.CREATOR);
                    break;
                case 6:
                    pendingIntent = (PendingIntent) a_2.e(parcel, readInt, PendingIntent.CREATOR);
                    break;
                default:
                    a_2.y(parcel, readInt);
                    break;
            }
        }
        a_2.k(parcel, end);
        return new AuthorizationResult(str, str2, str3, arrayList, googleSignInAccount, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthorizationResult[size];
    }
}
