/*
 * Binder callback that receives the names of invalidated tables; DESCRIPTOR swaps each '$' for
 * '.', giving androidx.room.IMultiInstanceInvalidationCallback.
 */
package app.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidated(String[] tables) throws RemoteException;
}
