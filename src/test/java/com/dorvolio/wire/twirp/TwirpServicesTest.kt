/*
 * Runs generated Twirp service interfaces end to end with no network. service() builds the
 * Retrofit client around an OkHttp interceptor that plays the server. Each test calls service
 * methods and compares both the decoded responses and the requests recorded in calls. Each service
 * is built from its own converter table, and the last test decodes hand-written bytes to check how
 * values without a known meaning are kept.
 */
package com.dorvolio.wire.twirp

import api.avatar.AvatarItem2
import api.avatar.AvatarService
import api.avatar.EquipItemsRequest
import api.avatar.EquipItemsResponse
import api.avatar.ItemsRequest
import api.avatar.PurchaseItemRequest
import api.avatar.PurchaseItemResponse
import app.api.proto.AndroidConfig
import app.api.proto.DeeplinkService
import app.api.proto.GetLinkDataRequest
import app.api.proto.GetLinkDataResponse
import app.puzzle.Asset
import app.puzzle.AttemptPuzzleRequest
import app.puzzle.AttemptPuzzleResponse
import app.puzzle.GetNextPuzzleRequest
import app.puzzle.GetNextPuzzleResponse
import app.puzzle.GetWorldRequest
import app.puzzle.GetWorldResponse
import app.puzzle.ListPathsResponse
import app.puzzle.PuzzleWorldPath
import app.puzzle.PuzzleWorldPathProgress
import app.puzzle.PuzzleWorldPathType
import app.puzzle.PuzzleWorldSummary
import app.puzzle.SearchContract
import app.puzzle.PuzzleWorldLevel
import app.puzzle.PuzzleWorldPuzzle
import app.puzzle.PuzzleWorldService
import app.puzzle.SkipPuzzleRequest
import app.puzzle.SkipPuzzleResponse
import app.puzzle.WorldState
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoWriter
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit

/**
 * The twirp services as the app builds them: Retrofit with a ProtoConverterFactory over the
 * services' converter tables. The server side is an interceptor that decodes the request with the
 * message's own adapter and answers with an encoded response.
 */
class TwirpServicesTest {
    /**
     * Holds the method name and decoded request of every call in arrival order; JUnit 4 makes a
     * new test instance per test, so each test starts with it empty.
     */
    private val calls = mutableListOf<Pair<String, Message<*, *>>>()

    /**
     * routes is the service's converter table as ProtoConverterFactory takes it, and answers maps
     * each method name to the adapter for its request and the canned response.
     */
    private fun <S> service(
        type: Class<S>,
        routes: Map<Class<*>, Pair<retrofit2.Converter<*, okhttp3.RequestBody>?, retrofit2.Converter<okhttp3.ResponseBody, *>?>>,
        answers: Map<String, Pair<ProtoAdapter<out Message<*, *>>, Message<*, *>>>,
    ): S {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // The last URL path segment is the method name; getValue throws for a method the test
            // did not list, so an unexpected call fails.
            val method = request.url.pathSegments.last()
            val (requestAdapter, response) = answers.getValue(method)
            // The request body is written into a buffer and decoded again, so calls holds what was
            // actually sent rather than the object passed in.
            val body = Buffer().also { request.body!!.writeTo(it) }
            calls += method to requestAdapter.decode(body)
            // Every listed call succeeds with status 200 and the encoded answer; chain.proceed is
            // never called, so nothing reaches localhost.
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(response.encode().toResponseBody("application/protobuf".toMediaType())).build()
        }.build()
        return Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(ProtoConverterFactory(routes)).build().create(type)
    }

    @Test
    fun puzzleWorldMap() = runBlocking {
        val forest = PuzzleWorldSummary(code = "forest", name = "Forest", sort_order = 1, state = WorldState.WORLD_STATE_OPEN, asset = Asset(url = "https://cdn.test/forest.riv", code = "forest"))
        val story = PuzzleWorldPath(
            "story", "Story", PuzzleWorldPathType.PUZZLE_WORLD_PATH_TYPE_STORY, 1, listOf(forest), null,
            PuzzleWorldPathProgress("forest", 2, 5, okio.ByteString.EMPTY), null, okio.ByteString.EMPTY,
        )
        val api = service(
            PuzzleWorldService::class.java, PuzzleWorldService.RouteTable.routes,
            mapOf(
                "ListPaths" to (SearchContract.ADAPTER to ListPathsResponse(listOf(story), okio.ByteString.EMPTY)),
                "GetWorld" to (GetWorldRequest.ADAPTER to GetWorldResponse()),
            ),
        )
        assertEquals(listOf(story), api.listPaths(SearchContract(v = 2), emptyMap()).paths)
        // GetWorldResponse() has no fields set, so it encodes to no bytes and world decodes as
        // null.
        assertNull(api.getWorld(GetWorldRequest(world_code = "forest"), emptyMap()).world)
        assertEquals(listOf("ListPaths" to SearchContract(v = 2), "GetWorld" to GetWorldRequest(world_code = "forest")), calls)
    }

    @Test
    fun puzzleWorldNextAttemptAndSkip() = runBlocking {
        val puzzle = PuzzleWorldPuzzle(puzzleId = 42L, fen = "8/8/8/8/8/8/8/K6k w - - 0 1", moves = "a1a2", rating = 900)
        val attempted = AttemptPuzzleResponse(level = PuzzleWorldLevel(number = 3, puzzle_count = 10), world_state = WorldState.WORLD_STATE_OPEN)
        val api = service(
            PuzzleWorldService::class.java, PuzzleWorldService.RouteTable.routes,
            mapOf(
                "GetNextPuzzle" to (GetNextPuzzleRequest.ADAPTER to GetNextPuzzleResponse(puzzle)),
                "AttemptPuzzle" to (AttemptPuzzleRequest.ADAPTER to attempted),
                "SkipPuzzle" to (SkipPuzzleRequest.ADAPTER to SkipPuzzleResponse(puzzle)),
            ),
        )
        assertEquals(puzzle, api.getNextPuzzle(GetNextPuzzleRequest(path_code = "forest"), emptyMap()).puzzle)
        val attempt = AttemptPuzzleRequest(puzzle_id = 42L, is_solved = true, path_code = "forest", correct_moves = 3, seconds = 20)
        assertEquals(attempted, api.attemptPuzzle(attempt, emptyMap()))
        val skip = SkipPuzzleRequest(puzzle_id = 42L, path_code = "forest", correct_moves = 1, seconds = 5)
        assertEquals(puzzle, api.skipPuzzle(skip, emptyMap()).puzzle)
        assertEquals(
            listOf("GetNextPuzzle" to GetNextPuzzleRequest(path_code = "forest"), "AttemptPuzzle" to attempt, "SkipPuzzle" to skip),
            calls,
        )
    }

    @Test
    fun avatarEquipAndPurchase() = runBlocking {
        val hat = AvatarItem2(name = "Cap", code = "hat_cap", gems = 30)
        // AvatarService is built from Registry.types, and its methods take no header map, unlike
        // the puzzle-world calls.
        val api = service(
            AvatarService::class.java, AvatarService.Registry.types,
            mapOf(
                "EquipItems" to (EquipItemsRequest.ADAPTER to EquipItemsResponse()),
                "PurchaseItem" to (PurchaseItemRequest.ADAPTER to PurchaseItemResponse(item = hat, remainingGems = 70)),
            ),
        )
        val equip = EquipItemsRequest(eyes = "eyes_blue", hat = "hat_cap")
        assertEquals(EquipItemsResponse(), api.equipItems(equip))
        assertEquals(PurchaseItemResponse(item = hat, remainingGems = 70), api.purchaseItem(PurchaseItemRequest(code = "hat_cap")))
        assertEquals(listOf("EquipItems" to equip, "PurchaseItem" to PurchaseItemRequest(code = "hat_cap")), calls)
    }

    @Test
    fun deepLinkData() = runBlocking {
        val data = GetLinkDataResponse(web_url = "https://example.test/puzzles", android_config = AndroidConfig(package_name = "com.cydario"), ref_id = "r1")
        val api = service(
            DeeplinkService::class.java, DeeplinkService.Registry.typeMap,
            mapOf("GetLinkData" to (GetLinkDataRequest.ADAPTER to data)),
        )
        assertEquals(data, api.getLinkData(GetLinkDataRequest(hash = "abc"), emptyMap()))
        assertEquals(listOf("GetLinkData" to GetLinkDataRequest(hash = "abc")), calls)
    }

    /** An enum number the client does not know leaves the field at its default and survives re-encoding. */
    @Test
    fun unknownEnumValueIsKeptAsUnknownField() {
        // Field 2 as a varint with value 9 gives two bytes: the tag (2 << 3) | 0 = 16, then 9.
        // Wire keeps an enum number it has no constant for among the unknown fields, so
        // world_state stays at its default and encoding writes the same two bytes back.
        val bytes = Buffer().also { ProtoWriter(it).apply { writeTag(2, FieldEncoding.VARINT); writeVarint32(9) } }.readByteString()
        val response = AttemptPuzzleResponse.ADAPTER.decode(bytes)
        assertEquals(WorldState.WORLD_STATE_UNSPECIFIED, response.world_state)
        assertEquals(bytes, response.encodeByteString())

        // Field 1 with value 77 gives the tag (1 << 3) | 0 = 8, then 77, one byte each since both
        // are below 128.
        val request = ItemsRequest.ADAPTER.decode(Buffer().also { ProtoWriter(it).apply { writeTag(1, FieldEncoding.VARINT); writeVarint32(77) } }.readByteString())
        assertNull(request.category)
        // Both bytes, tag and value, sit in unknownFields while category stays null.
        assertEquals(1 + 1, request.unknownFields.size)
    }
}
