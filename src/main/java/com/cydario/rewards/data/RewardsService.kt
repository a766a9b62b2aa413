/*
 * Holds the user's star and gem balance in a state flow that starts at zero and is filled from
 * local storage when the service is created. Awards raise the in-memory balance and then schedule
 * a backend refresh, which saves, reports and publishes the fetched balance. All work is launched
 * in the given scope, so calls return before their effects apply.
 */
package com.cydario.rewards.data

import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.logging.Log2
import com.cydario.rewards.data.model.toRewardsBalance
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

internal class RewardsService(
    private val api: RewardsApi,
    private val scope: CoroutineScope,
    private val rewardsStorage: RewardsStorage,
    private val userDataStorage: UserProfile,
    private val amplitudeTracker: AmplitudeTracker,
) {

    companion object {
        private const val TAG = "RewardsService"
    }

    private val balanceState = MutableStateFlow(RewardsBalance(0, 0))
    val balance: StateFlow<RewardsBalance> = balanceState.asStateFlow()

    init {
        flow {
            emit(rewardsStorage.loadBalance())
        }.onEach { balance ->
            balanceState.value = balance
        }.catch { e ->
            Log2.errorWithThrowable(TAG, e, "Loading balance from storage failed")
        }.launchIn(scope)
    }

    /**
     * Adds to the current balance, so 10 stars and 2 gems plus award(5, 1) gives 15 and 3. It then
     * asks for a delayed backend refresh, which replaces that local sum.
     */
    fun award(stars: Int, gems: Int) {
        // Apply the award once to the current balance
        balanceState.take(1)
            .map { current -> RewardsBalance(current.stars + stars, current.gems + gems) }
            .onEach { newBalance ->
                Log2.debug(TAG, "Awarding $stars stars and $gems gems; new balance $newBalance")
                balanceState.value = newBalance
                loadRemote(true)
            }.launchIn(scope)
    }

    fun loadRemote(refresh: Boolean) {
        if (userDataStorage.isVerified) {
            return
        }
        flow {
            if (refresh) {
                // A refresh waits 3000 ms before fetching, while a plain load fetches at once.
                delay(3000)
            }
            emit(api.fetchRewardsBalance().toRewardsBalance())
        }.onEach { newBalance ->
            Log2.debug(TAG, "Fetched new rewards $newBalance")
            // If saving or tracking throws, the catch below logs it and the published balance
            // keeps its old value.
            rewardsStorage.saveBalance(newBalance)
            amplitudeTracker.updateStarsAndGems(newBalance.stars, newBalance.gems)
            balanceState.value = newBalance
        }.catch { e ->
            Log2.errorWithThrowable(TAG, e, "Refreshing balance from backend failed")
        }.launchIn(scope)
    }

    fun reset() {
        balanceState.value = RewardsBalance(0, 0)
    }

    suspend fun rewardsPreview(
        gameType: RewardGameType,
        id: String?,
        label: String?,
    ): RewardsBalance = try {
        api.fetchRewardsPreview(gameType.getApiValue(), id, label).toRewardsBalance().also {
            loadRemote(true)
        }
    } catch (e: Exception) {
        // Cancellation propagates instead of turning into a zero preview.
        e.rethrowIfCancellation()
        Log2.errorWithThrowable(TAG, e, "Fetching rewards for $gameType with id '$id'")
        // Any other failure yields a zero preview, and no refresh is scheduled.
        RewardsBalance(0, 0)
    }
}
