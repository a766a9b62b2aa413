/*
 * Sealed set of states for one avatar image asset, each carrying what that stage needs: the
 * ImageAsset handle, the AvatarAsset with a version number, a running coroutine Job, a failure, or
 * the finished bytes.
 */
package com.cydario.avatar.model

import app.rive.runtime.kotlin.core.ImageAsset
import kotlinx.coroutines.Job

sealed class AvatarAssetState {
    data class Requested(val assetDecoder: ImageAsset) : AvatarAssetState()
    data class AwaitingRequest(val avatarAsset: AvatarAsset, val version: Int) : AvatarAssetState()
    /**
     * The ImageAsset and the Error throwable are private, so callers cannot read them, but they
     * still count in data-class equality and hashCode.
     */
    data class Loading(
        private val assetDecoder: ImageAsset,
        val avatarAsset: AvatarAsset,
        val version: Int,
        val job: Job
    ) : AvatarAssetState()

    data class Error(val assetDecoder: ImageAsset, private val throwable: Throwable) : AvatarAssetState()

    /**
     * Written by hand rather than as a data class, because a data class would compare the array by
     * reference. Two Loaded states with the same byte contents are therefore equal and hash alike.
     */
    class Loaded(val bytes: ByteArray) : AvatarAssetState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Loaded

            if (bytes.size != other.bytes.size) return false
            if (!bytes.contentEquals(other.bytes)) return false

            return true
        }

        override fun hashCode(): Int {
            return bytes.contentHashCode()
        }

        override fun toString(): String {
            return "Loaded(bytes=${bytes.contentToString()})"
        }
    }
}
