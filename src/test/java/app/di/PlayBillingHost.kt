package app.di

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.StandInBillingClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Under Robolectric no Play Store billing service is installed: the library's client builder hands out the
 * billing host's stand-in (stubs/com/android/billingclient/api/StandInBillingClient.kt) with the app's listener.
 */
@Implements(BillingClient.Builder::class)
class PlayBillingHost {
    @RealObject
    private lateinit var builder: BillingClient.Builder
    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder = builder.also { this.listener = listener }

    @Implementation
    fun build(): BillingClient = StandInBillingClient(listener)
}
