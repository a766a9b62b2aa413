/*
 * Merges the method-to-type tables of five generated services into one map and passes it to a
 * ProtoConverterFactory, so one converter can serve all their messages.
 */
package com.cydario.api.twirp

import api.avatar.AvatarService
import app.api.proto.DeeplinkService
import app.puzzle.ChessboardThemeService
import app.puzzle.PieceThemeService
import app.puzzle.PuzzleWorldService
import com.dorvolio.wire.twirp.ProtoConverterFactory

fun createServiceClients(): ProtoConverterFactory {
    // putAll overwrites on equal keys, so for a key shared between tables, the later table wins.
    val registeredTypes = buildMap {
        putAll(AvatarService.Registry.types)
        putAll(ChessboardThemeService.methodAdapters)
        putAll(PieceThemeService.methodAdapters)
        putAll(DeeplinkService.Registry.typeMap)
        putAll(PuzzleWorldService.RouteTable.routes)
    }
    return ProtoConverterFactory(registeredTypes)
}
