/*
 * Declares the Retrofit client for the puzzle-world RPC service, together with a table of body
 * converters for its message types. Each call is a suspending POST to a path of the form
 * rpc/<service>/<method>; it takes one protobuf request body plus caller-supplied headers and
 * returns the decoded response. The routes map pairs each request class with a request-body
 * converter and each response class with a response-body converter built on that message's Wire
 * adapter.
 */
package app.puzzle

import com.dorvolio.wire.twirp.ProtoRequestBodyConverter
import com.dorvolio.wire.twirp.ProtoResponseBodyConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PuzzleWorldService {
  @POST("rpc/chesscom.cydario.v2alpha.PuzzleWorldService/GetWorld")
  suspend fun getWorld(@Body request: GetWorldRequest, @HeaderMap headers: Map<String, String>): GetWorldResponse

  @POST("rpc/chesscom.cydario.v2alpha.PuzzleWorldService/ListPaths")
  suspend fun listPaths(@Body request: SearchContract, @HeaderMap headers: Map<String, String>): ListPathsResponse

  @POST("rpc/chesscom.cydario.v2alpha.PuzzleWorldService/GetNextPuzzle")
  suspend fun getNextPuzzle(@Body request: GetNextPuzzleRequest, @HeaderMap headers: Map<String, String>): GetNextPuzzleResponse

  @POST("rpc/chesscom.cydario.v2alpha.PuzzleWorldService/AttemptPuzzle")
  suspend fun attemptPuzzle(@Body request: AttemptPuzzleRequest, @HeaderMap headers: Map<String, String>): AttemptPuzzleResponse

  @POST("rpc/chesscom.cydario.v2alpha.PuzzleWorldService/SkipPuzzle")
  suspend fun skipPuzzle(@Body request: SkipPuzzleRequest, @HeaderMap headers: Map<String, String>): SkipPuzzleResponse

  @Suppress("RedundantVisibilityModifier", "unused")
  public companion object RouteTable {
    // Body converters per request and response class.
    public val routes: Map<Class<*>, Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>> = buildMap {
      put(SearchContract::class.java, Pair(ProtoRequestBodyConverter, null))
      put(ListPathsResponse::class.java, Pair(null,
          ProtoResponseBodyConverter<ListPathsResponse>(ListPathsResponse.ADAPTER)))
      put(GetWorldRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(GetWorldResponse::class.java, Pair(null,
          ProtoResponseBodyConverter<GetWorldResponse>(GetWorldResponse.ADAPTER)))
      put(GetNextPuzzleRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(GetNextPuzzleResponse::class.java, Pair(null,
          ProtoResponseBodyConverter<GetNextPuzzleResponse>(GetNextPuzzleResponse.ADAPTER)))
      put(AttemptPuzzleRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(AttemptPuzzleResponse::class.java, Pair(null,
          ProtoResponseBodyConverter<AttemptPuzzleResponse>(AttemptPuzzleResponse.ADAPTER)))
      put(SkipPuzzleRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(SkipPuzzleResponse::class.java, Pair(null,
          ProtoResponseBodyConverter<SkipPuzzleResponse>(SkipPuzzleResponse.ADAPTER)))
    }
  }
}
