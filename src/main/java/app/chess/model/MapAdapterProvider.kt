package app.chess.model

import com.squareup.wire.ProtoAdapter

class MapAdapterProvider : Function0<Any?> {
  /**
   * Builds a new String-to-String map adapter on every call.
   */
  override fun invoke(): Any {
    return MapProtoAdapter<String, kotlin.String>(ProtoAdapter.STRING, ProtoAdapter.STRING)
  }
}
