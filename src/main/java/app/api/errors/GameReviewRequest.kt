/*
 * Models a game review request as an immutable proto3 message and serializes it with Wire. The
 * companion ADAPTER holds every wire-level operation: sizing, forward and reverse encoding,
 * decoding and redaction. Each of them walks the same nine fields with fixed tags, while equals,
 * hashCode and toString cover the in-memory side. Nested messages are handed to their own
 * ADAPTERs. Bytes under unrecognized tags are kept in unknownFields, so they survive a decode and
 * re-encode. Instances are built only through the constructor, because newBuilder always throws.
 */
package app.api.errors

import app.engine.proto.Engine
import app.game.proto.CharmInferenceRequest
import app.game.proto.NewGameRequest
import app.game.proto.RunSearchRequest
import app.game.proto.SetCoachRequest
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Every field defaults to absent: nested messages to null and engine to ENGINE_UNSPECIFIED, which
 * is also the value left off the wire, so a default-constructed request encodes to just its
 * unknownFields.
 */
public class GameReviewRequest(
  public val newGameRequest: NewGameRequest? = null,
  public val runSearchRequest: RunSearchRequest? = null,
  public val charmInfoRequest: CharmInferenceRequest? = null,
  public val engine: Engine = Engine.ENGINE_UNSPECIFIED,
  public val gameEvaluationOptions: GameEvaluationOptions? = null,
  public val requestMetadata: RequestMetadata? = null,
  public val requestOptions: RequestOptions? = null,
  public val setCoach: SetCoachRequest? = null,
  public val gameReviewOptions: GameReviewOptions? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameReviewRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type parameter is Nothing, so there is no builder; any call throws AssertionError,
   * and modified copies must go through the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GameReviewRequest) return false
    // Preserved unknown bytes take part in equality, so two requests with identical known fields
    // but different unknownFields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (newGameRequest != other.newGameRequest) return false
    if (runSearchRequest != other.runSearchRequest) return false
    if (charmInfoRequest != other.charmInfoRequest) return false
    if (engine != other.engine) return false
    if (gameEvaluationOptions != other.gameEvaluationOptions) return false
    if (requestMetadata != other.requestMetadata) return false
    if (requestOptions != other.requestOptions) return false
    if (setCoach != other.setCoach) return false
    if (gameReviewOptions != other.gameReviewOptions) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode is the cache in the Message base, where 0 means not yet computed, so a hash
    // that really comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, with 0 for a null field; e.g. a
      // running value of 5 followed by a null field gives 185.
      result = result * 37 + (newGameRequest?.hashCode() ?: 0)
      result = result * 37 + (runSearchRequest?.hashCode() ?: 0)
      result = result * 37 + (charmInfoRequest?.hashCode() ?: 0)
      result = result * 37 + engine.hashCode()
      result = result * 37 + (gameEvaluationOptions?.hashCode() ?: 0)
      result = result * 37 + (requestMetadata?.hashCode() ?: 0)
      result = result * 37 + (requestOptions?.hashCode() ?: 0)
      result = result * 37 + (setCoach?.hashCode() ?: 0)
      result = result * 37 + (gameReviewOptions?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (newGameRequest != null) result += """new_game_req=$newGameRequest"""
    if (runSearchRequest != null) result += """run_search_req=$runSearchRequest"""
    if (charmInfoRequest != null) result += """charm_inf_req=$charmInfoRequest"""
    // engine is listed unconditionally because it is a non-null enum, while nested messages appear
    // only when set, so a default request prints with engine as its only entry.
    result += """engine=$engine"""
    if (gameEvaluationOptions != null) result += """game_evaluation_options=$gameEvaluationOptions"""
    if (requestMetadata != null) result += """request_metadata=$requestMetadata"""
    if (requestOptions != null) result += """request_options=$requestOptions"""
    if (setCoach != null) result += """set_coach=$setCoach"""
    if (gameReviewOptions != null) result += """game_review_options=$gameReviewOptions"""
    return result.joinToString(prefix = "GameReviewRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GameReviewRequest> = object : ProtoAdapter<GameReviewRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GameReviewRequest::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      // Must agree byte for byte with both encode methods, since an enclosing message uses this
      // total as the length prefix; encodedSizeWithTag returns 0 for a null value, so absent
      // messages add nothing.
      public override fun encodedSize(`value`: GameReviewRequest): Int {
        var size = value.unknownFields.size
        size += NewGameRequest.ADAPTER.encodedSizeWithTag(1, value.newGameRequest)
        size += RunSearchRequest.ADAPTER.encodedSizeWithTag(2, value.runSearchRequest)
        size += CharmInferenceRequest.ADAPTER.encodedSizeWithTag(8, value.charmInfoRequest)
        // The default enum value is skipped, as proto3 omits zero-valued scalars; this same test
        // appears in both encode methods and all three must stay in step.
        if (value.engine != Engine.ENGINE_UNSPECIFIED) size += Engine.ADAPTER.encodedSizeWithTag(3,
            value.engine)
        size += GameEvaluationOptions.ADAPTER.encodedSizeWithTag(4, value.gameEvaluationOptions)
        size += RequestMetadata.ADAPTER.encodedSizeWithTag(5, value.requestMetadata)
        size += RequestOptions.ADAPTER.encodedSizeWithTag(6, value.requestOptions)
        size += SetCoachRequest.ADAPTER.encodedSizeWithTag(7, value.setCoach)
        size += GameReviewOptions.ADAPTER.encodedSizeWithTag(9, value.gameReviewOptions)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GameReviewRequest): Unit {
        // Fields go out in the order 1, 2, 8, 3, 4 through 9 rather than in tag order; decode
        // accepts tags in any order, so only the set of fields written has to match encodedSize.
        NewGameRequest.ADAPTER.encodeWithTag(writer, 1, value.newGameRequest)
        RunSearchRequest.ADAPTER.encodeWithTag(writer, 2, value.runSearchRequest)
        CharmInferenceRequest.ADAPTER.encodeWithTag(writer, 8, value.charmInfoRequest)
        if (value.engine != Engine.ENGINE_UNSPECIFIED) Engine.ADAPTER.encodeWithTag(writer, 3,
            value.engine)
        GameEvaluationOptions.ADAPTER.encodeWithTag(writer, 4, value.gameEvaluationOptions)
        RequestMetadata.ADAPTER.encodeWithTag(writer, 5, value.requestMetadata)
        RequestOptions.ADAPTER.encodeWithTag(writer, 6, value.requestOptions)
        SetCoachRequest.ADAPTER.encodeWithTag(writer, 7, value.setCoach)
        GameReviewOptions.ADAPTER.encodeWithTag(writer, 9, value.gameReviewOptions)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so the calls run in exactly
      // the reverse order of the forward encoder, giving the same bytes: known fields 1, 2, 8, 3
      // through 9, then unknownFields.
      public override fun encode(writer: ReverseProtoWriter, `value`: GameReviewRequest): Unit {
        writer.writeBytes(value.unknownFields)
        GameReviewOptions.ADAPTER.encodeWithTag(writer, 9, value.gameReviewOptions)
        SetCoachRequest.ADAPTER.encodeWithTag(writer, 7, value.setCoach)
        RequestOptions.ADAPTER.encodeWithTag(writer, 6, value.requestOptions)
        RequestMetadata.ADAPTER.encodeWithTag(writer, 5, value.requestMetadata)
        GameEvaluationOptions.ADAPTER.encodeWithTag(writer, 4, value.gameEvaluationOptions)
        if (value.engine != Engine.ENGINE_UNSPECIFIED) Engine.ADAPTER.encodeWithTag(writer, 3,
            value.engine)
        CharmInferenceRequest.ADAPTER.encodeWithTag(writer, 8, value.charmInfoRequest)
        RunSearchRequest.ADAPTER.encodeWithTag(writer, 2, value.runSearchRequest)
        NewGameRequest.ADAPTER.encodeWithTag(writer, 1, value.newGameRequest)
      }

      public override fun decode(reader: ProtoReader): GameReviewRequest {
        var newGameRequest: NewGameRequest? = null
        var runSearchRequest: RunSearchRequest? = null
        var charmInfoRequest: CharmInferenceRequest? = null
        var engine: Engine = Engine.ENGINE_UNSPECIFIED
        var gameEvaluationOptions: GameEvaluationOptions? = null
        var requestMetadata: RequestMetadata? = null
        var requestOptions: RequestOptions? = null
        var setCoach: SetCoachRequest? = null
        var gameReviewOptions: GameReviewOptions? = null
        // forEachTag visits every tag and returns the bytes gathered by readUnknownField and
        // addUnknownField; when a tag repeats, the later assignment replaces the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> newGameRequest = NewGameRequest.ADAPTER.decode(reader)
            2 -> runSearchRequest = RunSearchRequest.ADAPTER.decode(reader)
            // On an unrecognized number, engine keeps whatever it already held, which is
            // ENGINE_UNSPECIFIED unless an earlier tag 3 set it, and the raw varint is what gets
            // written back on encode.
            3 -> try {
              engine = Engine.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unrecognized engine values are kept as unknown fields.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> gameEvaluationOptions = GameEvaluationOptions.ADAPTER.decode(reader)
            5 -> requestMetadata = RequestMetadata.ADAPTER.decode(reader)
            6 -> requestOptions = RequestOptions.ADAPTER.decode(reader)
            7 -> setCoach = SetCoachRequest.ADAPTER.decode(reader)
            8 -> charmInfoRequest = CharmInferenceRequest.ADAPTER.decode(reader)
            9 -> gameReviewOptions = GameReviewOptions.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Tags that never appeared keep the defaults declared above, so decoding an empty buffer
        // yields a request equal to GameReviewRequest().
        return GameReviewRequest(
          newGameRequest = newGameRequest,
          runSearchRequest = runSearchRequest,
          charmInfoRequest = charmInfoRequest,
          engine = engine,
          gameEvaluationOptions = gameEvaluationOptions,
          requestMetadata = requestMetadata,
          requestOptions = requestOptions,
          setCoach = setCoach,
          gameReviewOptions = gameReviewOptions,
          unknownFields = unknownFields
        )
      }

      // Returns a new request in which each set nested message passes through its own adapter's
      // redact, engine is copied unchanged and unknownFields are dropped, so unparsed bytes never
      // reach the redacted copy.
      override fun redact(value: GameReviewRequest): GameReviewRequest = GameReviewRequest(
        newGameRequest = value.newGameRequest?.let(NewGameRequest.ADAPTER::redact),
        runSearchRequest = value.runSearchRequest?.let(RunSearchRequest.ADAPTER::redact),
        charmInfoRequest = value.charmInfoRequest?.let(CharmInferenceRequest.ADAPTER::redact),
        engine = value.engine,
        gameEvaluationOptions = value.gameEvaluationOptions?.let(GameEvaluationOptions.ADAPTER::redact),
        requestMetadata = value.requestMetadata?.let(RequestMetadata.ADAPTER::redact),
        requestOptions = value.requestOptions?.let(RequestOptions.ADAPTER::redact),
        setCoach = value.setCoach?.let(SetCoachRequest.ADAPTER::redact),
        gameReviewOptions = value.gameReviewOptions?.let(GameReviewOptions.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
