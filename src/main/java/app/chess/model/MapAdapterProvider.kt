/*
 * Builds a new Wire adapter for maps with string keys and string values on every invoke call.
 */
package app.chess.model

import com.squareup.wire.ProtoAdapter

class MapAdapterProvider : () -> ProtoAdapter<Map<String, String>> {
  override fun invoke(): ProtoAdapter<Map<String, String>> {
    return ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
  }
}
