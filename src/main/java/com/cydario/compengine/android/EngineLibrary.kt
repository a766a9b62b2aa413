package com.cydario.compengine.android

import android.content.Context
import java.io.File

/**
 * Locates the native engine library and creates error log files in app storage.
 */
class EngineLibrary(
    private val context: Context,
) {

    /**
     * Fixed at construction and assumes the engine is packaged as libkt.so.
     */
    val libraryPath: String = context.applicationInfo.nativeLibraryDir + "/libkt.so"

    /**
     * Each call creates another uniquely named file; nothing here deletes it.
     */
    fun createErrorLogFile(): File = File.createTempFile("chess-engine-error", ".log", context.filesDir)
}
