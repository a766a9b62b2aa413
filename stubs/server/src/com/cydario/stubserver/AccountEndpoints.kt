/*
 * Stand-in for the app's back end (stubs/server): accounts. Registration with username, email and password
 * checks, login that checks the password and hands out a session token, the signed-in user, users by id,
 * ratings, the session, bucketing ids, OAuth access tokens and the legal conditions. Accounts start from
 * data/accounts.json; the rules from data/registration.json. State lives in this process only.
 */
package com.cydario.stubserver

import com.cydario.api.model.BucketingIdItem
import com.cydario.api.model.LegalConditionsItem
import com.cydario.api.model.LoginItem
import com.cydario.api.model.OptInStatus
import com.cydario.api.model.SignUpItem
import com.cydario.api.v1.oauth.OauthResponse
import com.cydario.utils.user.AccessLevel
import com.cydario.utils.user.AvatarItem
import com.cydario.utils.user.IdentifiedRatings
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece
import com.cydario.utils.user.MembershipLevel
import com.cydario.utils.user.UserItem
import com.cydario.utils.user.UserRatings
import com.cydario.utils.user.UserType
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/** One account. Other areas keep their own state by [id]; stars and ratings are shared, so they live here. */
class Account(
    val id: String,
    val numericId: Long,
    val username: String,
    val email: String,
    val password: String,
    val userType: UserType,
    val countryId: Int?,
    val timeZone: String?,
    val joinDate: Long,
    var stars: Int,
    var starsAllTime: Int,
    var slowChessRating: Int,
    var fastChessRating: Int,
    var puzzlesRating: Int,
) {
    var gems: Int = 0
    var bucketingId: String = ""
    var lastOnline: Long = 0

    /** The equipped avatar: slot (skin, eyes, hair, hat, top, bottom, shoes, accessory) to item code. */
    val avatar = LinkedHashMap<String, String>()

    /** The equipped board and piece themes: "board"/"pieces" to theme code. */
    val themes = HashMap<String, String>()

    /** Codes of the avatar items and themes bought. */
    val owned = HashSet<String>()
}

object Accounts {
    val all = LinkedHashMap<String, Account>()
    private val sessions = HashMap<String, Account>()

    /** The account that signed in last: Twirp calls carry no token (README, "Stand-ins"). */
    private var lastSignedIn: Account? = null

    private val rules: JsonObject by lazy { Data.json("registration.json").jsonObject }

    init {
        for (item in Data.json("accounts.json").jsonArray) {
            val a = item.jsonObject
            fun s(name: String) = a[name]!!.jsonPrimitive.content
            fun i(name: String) = a[name]!!.jsonPrimitive.int
            val account = Account(s("id"), a["numericId"]!!.jsonPrimitive.long, s("username"), s("email"), s("password"),
                UserType.valueOf(s("userType").uppercase()), a["countryId"]?.jsonPrimitive?.int, a["timeZone"]?.jsonPrimitive?.content,
                a["joinDate"]!!.jsonPrimitive.long, i("stars"), i("starsAllTime"), i("slowChess"), i("fastChess"), i("puzzles"))
            account.gems = a["gems"]?.jsonPrimitive?.int ?: 0
            a["avatar"]?.jsonObject?.forEach { account.avatar[it.key] = it.value.jsonPrimitive.content }
            add(account)
        }
    }

    private fun add(account: Account) {
        all[account.id] = account
    }

    fun byName(username: String): Account? = all.values.firstOrNull { it.username.equals(username, ignoreCase = true) }

    /** By id, numeric id or username. */
    fun find(key: String): Account? = all[key] ?: all.values.firstOrNull { it.numericId.toString() == key } ?: byName(key)

    fun get(key: String): Account = find(key) ?: throw HttpError(404, "inexistent", "user $key not found", parameter = "userId")

    /** A new session token of [account]. */
    fun signIn(account: Account): String {
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        lastSignedIn = account
        return token
    }

    /** The caller's account: by its session token; a call without one (Twirp) is the last signed in. */
    fun current(call: Call): Account {
        val token = call.token
        if (token.isNullOrEmpty()) return lastSignedIn ?: unauthorized()
        return sessions[token] ?: ended[token]?.let { throw HttpError(401, it, "session ended") } ?: unauthorized()
    }

    fun currentOrNull(call: Call): Account? = runCatching { current(call) }.getOrNull()

    /** Why each ended session ended: the error code its token is answered with from then on. */
    private val ended = HashMap<String, String>()

    /**
     * Ends the caller's session (it expires): its token is answered 401 from then on, with the code [reason]
     * ("expired": this version of the app is no longer served, update it), else as not signed in.
     */
    fun signOut(call: Call, reason: String?) {
        current(call)
        sessions.remove(call.token)
        ended[call.token!!] = reason ?: "unauthenticated"
    }

    /** The account of a session token (the live server's login, stubs/server/.../live). */
    fun bySession(token: String): Account? = sessions[token]

    fun userItem(a: Account): UserItem {
        val gold = false // memberships come from purchases, which the stand-in answers unpaid
        return UserItem(
            id = a.id, numericId = a.numericId, username = a.username, realName = null,
            membershipLevel = MembershipLevel.BASIC, accessLevel = AccessLevel.BASIC, userType = a.userType,
            countryId = a.countryId, timeZone = a.timeZone, chessTitle = null,
            avatar = AvatarItem("https://images.avatars.example/images/avatar-blank.png", "avatar-blank.png", gold, null),
            level = level(a.starsAllTime), joinDate = a.joinDate, starsAllTime = a.starsAllTime,
        )
    }

    /** The learning level of a star count: [starsPerLevel] stars a level, [levelsPerPiece] levels a piece. */
    fun level(starsAllTime: Int): LevelItem {
        val perLevel = rules["starsPerLevel"]!!.jsonPrimitive.int
        val perPiece = rules["levelsPerPiece"]!!.jsonPrimitive.int
        val index = starsAllTime / perLevel
        val piece = LevelPiece.entries[minOf(index / perPiece, LevelPiece.entries.size - 1)]
        val number = if (piece == LevelPiece.entries.last()) index - piece.ordinal * perPiece + 1 else index % perPiece + 1
        return LevelItem(id = index + 1L, piece = piece, number = number, stars = starsAllTime % perLevel)
    }

    fun userRatings(a: Account) = UserRatings(a.slowChessRating, a.fastChessRating, a.puzzlesRating)

    fun identifiedRatings(a: Account) = IdentifiedRatings(a.slowChessRating, a.id, a.fastChessRating, a.puzzlesRating)

    private fun words(name: String) = (rules[name] as JsonArray).map { it.jsonPrimitive.content }

    /** Field errors of a sign-up: the username's format and uniqueness, the email's, the password's strength. */
    fun checkEmail(email: String): List<Pair<String, String>> {
        val domain = email.substringAfter('@').lowercase()
        return when {
            !Regex(rules["emailPattern"]!!.jsonPrimitive.content).matches(email) -> listOf("invalid-format" to "email")
            domain in words("blockedEmailDomains") -> listOf("not-allowed" to "email")
            all.values.any { it.email.equals(email, ignoreCase = true) } -> listOf("duplicate" to "email")
            else -> emptyList()
        }
    }

    fun checkUsername(username: String): List<Pair<String, String>> = when {
        !Regex(rules["usernamePattern"]!!.jsonPrimitive.content).matches(username) -> listOf("invalid-format" to "username")
        byName(username) != null -> listOf("duplicate" to "username")
        else -> emptyList()
    }

    fun checkPassword(password: String, username: String): List<Pair<String, String>> = when {
        password.any { it.isWhitespace() } -> listOf("invalid-format" to "password")
        password.length < rules["minPasswordLength"]!!.jsonPrimitive.int || password.equals(username, ignoreCase = true) ->
            listOf("insecure" to "password")
        else -> emptyList()
    }

    fun register(call: Call): Account {
        val body = call.json ?: badRequest("malformed sign-up")
        fun field(name: String) = (body[name] as? kotlinx.serialization.json.JsonPrimitive)?.content.orEmpty()
        val username = field("username")
        val email = field("email")
        val google = field("googleIdToken")
        // A kid under the US disclaimer may leave the email out (the app's email step calls it optional).
        val optional = email.isEmpty() && field("userType") == UserType.KID.type && legalConditions(call).isUsDisclaimer
        val errors = checkUsername(username) + (if (optional) emptyList() else checkEmail(email)) +
            (if (google.isEmpty()) checkPassword(field("password"), username) else emptyList())
        if (errors.isNotEmpty()) fieldErrors(errors)
        val numericId = (all.values.maxOfOrNull { it.numericId } ?: 0) + 1
        val account = Account(numericId.toString(), numericId, username, email, field("password"),
            UserType.entries.firstOrNull { it.type == field("userType") } ?: UserType.KID, null, null,
            System.currentTimeMillis() / 1000, 0, 0, rules["startRating"]!!.jsonPrimitive.int,
            rules["startRating"]!!.jsonPrimitive.int, rules["startRating"]!!.jsonPrimitive.int)
        account.bucketingId = field("bucketingId")
        (body["avatar"] as? JsonObject)?.forEach { (slot, code) -> account.avatar[slot] = code.jsonPrimitive.content }
        add(account)
        return account
    }

    /** Usernames that are free: the data's words joined with a number. */
    fun suggestions(count: Int): List<String> {
        val first = words("usernameFirstWords")
        val second = words("usernameSecondWords")
        val random = java.util.Random()
        return generateSequence { first[random.nextInt(first.size)] + second[random.nextInt(second.size)] + (10 + random.nextInt(990)) }
            .filter { byName(it) == null }.distinct().take(count.coerceIn(0, 50)).toList()
    }

    fun legalConditions(call: Call): LegalConditionsItem {
        // "en_US;q=1.0" or "en-US,en;q=0.9": the first tag's region
        val tag = call.headers["accept-language"].orEmpty().substringBefore(',').substringBefore(';')
        val country = tag.split('-', '_').getOrNull(1).orEmpty().uppercase()
        val optIn = rules["optInByCountry"]!!.jsonObject
        val status = optIn[country] ?: optIn["default"]!!
        return LegalConditionsItem(
            isUsDisclaimer = country in words("usDisclaimerCountries"),
            optInStatus = OptInStatus.valueOf(status.jsonPrimitive.content),
        )
    }
}

object AccountEndpoints : Endpoints {
    override fun register(routes: Routes) = with(routes) {
        post("/api/v5/login") { call ->
            val username = call.param("username")
            val account = if (username == null) {
                // Google sign-in: the ID token's email names the account; no account has it yet: sign up
                val email = GoogleIdTokens.email(call.required("googleIdToken"))
                Accounts.all.values.firstOrNull { it.email.equals(email, ignoreCase = true) }
                    ?: throw HttpError(400, "inexistent", "no account for $email", parameter = "googleIdToken")
            } else {
                Accounts.byName(username) ?: throw HttpError(404, "404", "no such user", parameter = "username")
            }
            if (username != null && account.password != call.param("password")) throw HttpError(400, "invalid", "wrong password", parameter = "password")
            call.param("bucketingId")?.takeIf { account.bucketingId.isEmpty() }?.let { account.bucketingId = it }
            val token = Accounts.signIn(account)
            LoginItem(userId = account.id, userToken = token, serviceSession = token, bucketingId = account.bucketingId)
        }
        post("/api/v1/register/account") { call ->
            val account = Accounts.register(call)
            SignUpItem(id = account.id, loginToken = Accounts.signIn(account), bucketingId = account.bucketingId)
        }
        post("/api/v2/register/validate-email") { call ->
            Accounts.checkEmail(call.required("email")).let { if (it.isNotEmpty()) fieldErrors(it) }
        }
        get("/api/v1/users/usernames") { call -> Accounts.suggestions(call.param("usernamesCount")?.toIntOrNull() ?: 10) }
        get("/api/v1/user/legal-conditions") { call -> Accounts.legalConditions(call) }
        get("/api/v1/users/me/session") { call -> Accounts.current(call).let { call.token!! } }
        delete("/api/v1/users/me/session") { call -> Accounts.signOut(call, call.param("reason")) }
        patch("/api/v1/users/me/update-last-online-time") { call ->
            Accounts.current(call).lastOnline = System.currentTimeMillis()
        }
        post("/api/v2/users/me/bucketing-id") { call ->
            val account = Accounts.current(call)
            if (account.bucketingId.isEmpty()) account.bucketingId = call.required("bucketingId")
            BucketingIdItem(account.bucketingId)
        }
        post("/api/v2/users/me/appsflyer-id") { call -> Accounts.current(call); call.required("appsFlyerId"); Unit }
        post("/api/v1/oauth/create-token") { call ->
            val account = Accounts.current(call)
            OauthResponse(accessToken = Accounts.signIn(account))
        }
        get("/api/v2/users/ratings") { call -> call.params("ids[]").mapNotNull { Accounts.find(it) }.map { Accounts.identifiedRatings(it) } }
        get("/api/v1/users/{userId}/ratings") { call -> Accounts.userRatings(Accounts.get(call.required("userId"))) }
        get("/api/v2/users/{userId}") { call -> Accounts.userItem(Accounts.get(call.required("userId"))) }
    }
}

/**
 * Google ID tokens as the stand-in for Google's sign-in host issues them (stubs/com/google/.../StandInGoogleSignIn):
 * HS256 JWTs; checked here for the signature, the issuer, the app's web client id as audience and the expiry.
 */
object GoogleIdTokens {
    private val settings: JsonObject by lazy { Data.json("google-sign-in.json").jsonObject }

    fun email(token: String): String {
        val parts = token.split('.')
        fun invalid(): Nothing = throw HttpError(400, "invalid", "invalid Google ID token", parameter = "googleIdToken")
        if (parts.size != 3) invalid()
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        mac.init(javax.crypto.spec.SecretKeySpec(settings["signingKey"]!!.jsonPrimitive.content.toByteArray(), "HmacSHA256"))
        val signature = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal("${parts[0]}.${parts[1]}".toByteArray()))
        if (signature != parts[2]) invalid()
        val claims = kotlinx.serialization.json.Json.parseToJsonElement(String(java.util.Base64.getUrlDecoder().decode(parts[1]))).jsonObject
        fun claim(name: String) = claims[name]?.jsonPrimitive?.content
        if (claim("iss") != settings["issuer"]!!.jsonPrimitive.content || claim("aud") != settings["clientId"]!!.jsonPrimitive.content) invalid()
        if ((claims["exp"]?.jsonPrimitive?.long ?: 0) < System.currentTimeMillis() / 1000) throw HttpError(400, "expired-token", "Google ID token expired", parameter = "googleIdToken")
        return claim("email") ?: invalid()
    }
}
