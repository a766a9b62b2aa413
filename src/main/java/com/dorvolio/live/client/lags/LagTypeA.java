/*
 * Declares a final class that extends o_2 and adds no members.
 */
package com.dorvolio.live.client.lags;

import androidx.datastore.preferences.protobuf.o_2;

public final class LagTypeA extends o_2 {
}
