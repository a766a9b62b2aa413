package com.cydario.avatar.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnimationFileFlow(
    private val upstream: kotlinx.coroutines.flow.StateFlow<AvatarDownloadState>,
) : Flow<DataByteArray> {

    override suspend fun collect(collector: FlowCollector<DataByteArray>) {
        upstream.collect(AnimationFileMapCollector(collector))
    }

    private class AnimationFileMapCollector(
        private val collector: FlowCollector<DataByteArray>,
    ) : FlowCollector<AvatarDownloadState> {

        /**
         * Every state yields exactly one emission. Refreshing re-emits its current file, and
         * collectors must accept DataByteArray.EMPTY while initializing.
         */
        override suspend fun emit(value: AvatarDownloadState) {
            // No file is available yet while the download is still initializing.
            val file = when (value) {
                is AvatarDownloadState.Loaded -> value.file
                is AvatarDownloadState.Refreshing -> value.file
                is AvatarDownloadState.Initializing -> DataByteArray.EMPTY
            }
            collector.emit(file)
        }
    }
}
