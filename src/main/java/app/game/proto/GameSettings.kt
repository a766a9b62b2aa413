/*
 * Holds per-game settings: one backing search source, the user color, the locale, several analysis
 * version enums, two boolean switches, a list of enabled feature flags, and a string-to-string
 * flag config map. The constructor passes the collections through immutableCopyOf and checks that
 * at most one of the three search sources is set. GameSettingsAdapter handles size, forward and
 * reverse encoding, decoding and redaction. The scalar fields are nullable, so each is written
 * whenever it is non-null, even when it is false or an enum's zero constant, and is left out when
 * null. equals, hashCode and toString read the same fields plus unknownFields.
 */
package app.game.proto

import app.chess.model.Color2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import kotlin.reflect.KClass
import okio.ByteString

/**
 * Every property is a val; since newBuilder throws AssertionError, a changed settings value is
 * made by calling this constructor again.
 */
class GameSettings(
  /**
   * Backing search settings.
   */
  val searchSettings: SearchSettings? = null,
  /**
   * Backing search settings for game reviews.
   */
  val gameReviewSearchSettings: GameReviewSearchSettings? = null,
  /**
   * Alternatively, backing search settings can be one of SearchPreset.
   * At most one of searchSettings, gameReviewSearchSettings and preset may be set.
   */
  val preset: SearchPreset? = null,
  /**
   * User color.
   */
  val userColor: Color2? = null,
  /**
   * Locale of the client.
   */
  val locale: Locale? = null,
  /**
   * Version of GamePhase analysis.
   */
  val gamePhaseVersion: GamePhaseVersion? = null,
  /**
   * Version of Game Analysis speech.
   */
  val gameAnalysisSpeechVersion: GameAnalysisSpeechVersion? = null,
  /**
   * Variant of move classification.
   */
  val moveClassificationVersion: MoveClassificationVersion? = null,
  /**
   * Turns off internal engine searches when true.
   */
  val forceDisableInternalEngineSearches: Boolean? = null,
  /**
   * Enables or disables skills.
   */
  val enableSkills: Boolean? = null,
  /**
   * Feature flags that are enabled for the game.
   */
  enabledFeatureFlags: List<String> = emptyList(),
  /**
   * Map of feature flag key to the config of that feature.
   */
  featureFlagConfig: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameSettings, Nothing>(ADAPTER, unknownFields) {
  /**
   * The constructor argument is passed through immutableCopyOf under its proto field name. This
   * property, not the argument, is what equals, hashCode, toString and the adapter read.
   */
  val enabledFeatureFlags: List<String> = immutableCopyOf("enabled_feature_flags",
      enabledFeatureFlags)

  /**
   * Gets the same treatment as the flag list; both keys and values are strings.
   */
  val featureFlagConfig: Map<String, String> = immutableCopyOf("feature_flag_config",
      featureFlagConfig)

  /**
   * Runs on every construction, including at the end of decode. Supplying two or more search
   * sources, for example searchSettings and preset, throws IllegalArgumentException with the
   * message below. Leaving all three null is allowed.
   */
  init {
    require(countNonNull(searchSettings, gameReviewSearchSettings, preset) <= 1) {
      "At most one of search_settings, game_review_search_settings, preset may be non-null"
    }
  }

  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * unknownFields are compared first, then every field in declaration order, so two settings that
   * differ only in unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GameSettings) return false
    if (unknownFields != other.unknownFields) return false
    if (searchSettings != other.searchSettings) return false
    if (gameReviewSearchSettings != other.gameReviewSearchSettings) return false
    if (preset != other.preset) return false
    if (userColor != other.userColor) return false
    if (locale != other.locale) return false
    if (gamePhaseVersion != other.gamePhaseVersion) return false
    if (gameAnalysisSpeechVersion != other.gameAnalysisSpeechVersion) return false
    if (moveClassificationVersion != other.moveClassificationVersion) return false
    if (forceDisableInternalEngineSearches != other.forceDisableInternalEngineSearches) return false
    if (enableSkills != other.enableSkills) return false
    if (enabledFeatureFlags != other.enabledFeatureFlags) return false
    if (featureFlagConfig != other.featureFlagConfig) return false
    return true
  }

  /**
   * The hash is built once and cached in the base Message's hashCode field, where 0 means not
   * computed. Each null field adds 0 before the next multiply by 37, so a null and a value hashing
   * to 0 count the same at that position.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (searchSettings?.hashCode() ?: 0)
      result = result * 37 + (gameReviewSearchSettings?.hashCode() ?: 0)
      result = result * 37 + (preset?.hashCode() ?: 0)
      result = result * 37 + (userColor?.hashCode() ?: 0)
      result = result * 37 + (locale?.hashCode() ?: 0)
      result = result * 37 + (gamePhaseVersion?.hashCode() ?: 0)
      result = result * 37 + (gameAnalysisSpeechVersion?.hashCode() ?: 0)
      result = result * 37 + (moveClassificationVersion?.hashCode() ?: 0)
      result = result * 37 + (forceDisableInternalEngineSearches?.hashCode() ?: 0)
      result = result * 37 + (enableSkills?.hashCode() ?: 0)
      result = result * 37 + enabledFeatureFlags.hashCode()
      result = result * 37 + featureFlagConfig.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Uses proto field names and lists only fields that are set, so a default instance prints as
   * GameSettings{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (searchSettings != null) result += """search_settings=$searchSettings"""
    if (gameReviewSearchSettings != null) result += """game_review_search_settings=$gameReviewSearchSettings"""
    if (preset != null) result += """preset=$preset"""
    if (userColor != null) result += """user_color=${userColor}"""
    if (locale != null) result += """locale=${locale}"""
    if (gamePhaseVersion != null) result += """game_phase_version=$gamePhaseVersion"""
    if (gameAnalysisSpeechVersion != null) result += """game_analysis_speech_version=$gameAnalysisSpeechVersion"""
    if (moveClassificationVersion != null) result += """move_classification_version=$moveClassificationVersion"""
    if (forceDisableInternalEngineSearches != null) result += """force_disable_internal_engine_searches=${forceDisableInternalEngineSearches}"""
    if (enableSkills != null) result += """enable_skills=${enableSkills}"""
    // Flag strings go through sanitize before joining, while the config map prints with its own
    // toString.
    if (enabledFeatureFlags.isNotEmpty()) result += """enabled_feature_flags=${sanitize(enabledFeatureFlags)}"""
    if (featureFlagConfig.isNotEmpty()) result += """feature_flag_config=$featureFlagConfig"""
    return result.joinToString(prefix = "GameSettings{", separator = ", ", postfix = "}")
  }

  /**
   * Field tags here run from 3 to 14, and the three search sources use tags 8, 9 and 13.
   */
  private class GameSettingsAdapter(
    fieldEncoding: FieldEncoding,
    kClass: KClass<*>,
    syntax: Syntax
  ) : ProtoAdapter<GameSettings>(fieldEncoding, kClass, null, syntax, null) {
    /**
     * Built on first use, then shared by encodedSize, both encode methods and decode. Each map
     * entry travels as a separate tag-12 record holding a string key and a string value.
     */
    private val featureFlagConfigAdapter: ProtoAdapter<Map<String, String>> by lazy {
      ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
    }

    /**
     * Must count exactly what encode writes; nulls, an empty flag list and an empty map add 0. For
     * example, a value with only enableSkills = true set has size 2 plus any unknown bytes: one
     * tag byte for field 14 and one byte for the value.
     */
    override fun encodedSize(value: GameSettings): Int {
      var size = value.unknownFields.size
      size += SearchSettings.ADAPTER.encodedSizeWithTag(8, value.searchSettings)
      size += GameReviewSearchSettings.ADAPTER.encodedSizeWithTag(9,
          value.gameReviewSearchSettings)
      size += SearchPreset.ADAPTER.encodedSizeWithTag(13, value.preset)
      size += Color2.ADAPTER.encodedSizeWithTag(3, value.userColor)
      size += Locale.ADAPTER.encodedSizeWithTag(4, value.locale)
      size += GamePhaseVersion.ADAPTER.encodedSizeWithTag(5, value.gamePhaseVersion)
      size += GameAnalysisSpeechVersion.ADAPTER.encodedSizeWithTag(6, value.gameAnalysisSpeechVersion)
      size += MoveClassificationVersion.ADAPTER.encodedSizeWithTag(7, value.moveClassificationVersion)
      size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.forceDisableInternalEngineSearches)
      size += ProtoAdapter.BOOL.encodedSizeWithTag(14, value.enableSkills)
      // Strings cannot be packed, so each flag counts as its own length-delimited tag-11 entry.
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.enabledFeatureFlags)
      size += featureFlagConfigAdapter.encodedSizeWithTag(12, value.featureFlagConfig)
      return size
    }

    /**
     * Writes tags 3 to 7, then 10, 14, 11 and 12, then whichever of 8, 9 or 13 is set, and the
     * unknown bytes last. The reverse overload must stay an exact mirror of this order so both
     * writers produce identical bytes.
     */
    override fun encode(writer: ProtoWriter, value: GameSettings) {
      Color2.ADAPTER.encodeWithTag(writer, 3, value.userColor)
      Locale.ADAPTER.encodeWithTag(writer, 4, value.locale)
      GamePhaseVersion.ADAPTER.encodeWithTag(writer, 5, value.gamePhaseVersion)
      GameAnalysisSpeechVersion.ADAPTER.encodeWithTag(writer, 6, value.gameAnalysisSpeechVersion)
      MoveClassificationVersion.ADAPTER.encodeWithTag(writer, 7, value.moveClassificationVersion)
      ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.forceDisableInternalEngineSearches)
      ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.enableSkills)
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.enabledFeatureFlags)
      featureFlagConfigAdapter.encodeWithTag(writer, 12, value.featureFlagConfig)
      SearchSettings.ADAPTER.encodeWithTag(writer, 8, value.searchSettings)
      GameReviewSearchSettings.ADAPTER.encodeWithTag(writer, 9, value.gameReviewSearchSettings)
      SearchPreset.ADAPTER.encodeWithTag(writer, 13, value.preset)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * ReverseProtoWriter fills its buffer from the end, so unknown bytes come first here and tag 3
     * last, and the result matches the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: GameSettings) {
      writer.writeBytes(value.unknownFields)
      SearchPreset.ADAPTER.encodeWithTag(writer, 13, value.preset)
      GameReviewSearchSettings.ADAPTER.encodeWithTag(writer, 9, value.gameReviewSearchSettings)
      SearchSettings.ADAPTER.encodeWithTag(writer, 8, value.searchSettings)
      featureFlagConfigAdapter.encodeWithTag(writer, 12, value.featureFlagConfig)
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.enabledFeatureFlags)
      ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.enableSkills)
      ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.forceDisableInternalEngineSearches)
      MoveClassificationVersion.ADAPTER.encodeWithTag(writer, 7, value.moveClassificationVersion)
      GameAnalysisSpeechVersion.ADAPTER.encodeWithTag(writer, 6, value.gameAnalysisSpeechVersion)
      GamePhaseVersion.ADAPTER.encodeWithTag(writer, 5, value.gamePhaseVersion)
      Locale.ADAPTER.encodeWithTag(writer, 4, value.locale)
      Color2.ADAPTER.encodeWithTag(writer, 3, value.userColor)
    }

    /**
     * Gathers every field into locals and builds the message once at the end, so the constructor's
     * search-source check sees the whole input.
     */
    override fun decode(reader: ProtoReader): GameSettings {
      val enabledFeatureFlags = mutableListOf<String>()
      val featureFlagConfig = mutableMapOf<String, String>()
      var searchSettings: SearchSettings? = null
      var gameReviewSearchSettings: GameReviewSearchSettings? = null
      var preset: SearchPreset? = null
      var userColor: Color2? = null
      var locale: Locale? = null
      var gamePhaseVersion: GamePhaseVersion? = null
      var gameAnalysisSpeechVersion: GameAnalysisSpeechVersion? = null
      var moveClassificationVersion: MoveClassificationVersion? = null
      var forceDisableInternalEngineSearches: Boolean? = null
      var enableSkills: Boolean? = null
      // forEachTag walks this message's tags and returns, as unknownFields, the bytes captured by
      // readUnknownField and addUnknownField. For a singular field, a later occurrence replaces an
      // earlier one.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // If the input carries more than one of tags 8, 9 and 13, each one is kept in its local,
          // and the constructor call at the end throws IllegalArgumentException, so decode fails.
          8 -> searchSettings = SearchSettings.ADAPTER.decode(reader)
          9 -> gameReviewSearchSettings = GameReviewSearchSettings.ADAPTER.decode(reader)
          // An enum number with no constant in this build is kept as an unknown varint under the
          // same tag, and the field stays null; re-encoding writes the number back out. Tags 3 to
          // 7 follow the same pattern.
          13 -> try {
            preset = SearchPreset.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          3 -> try {
            userColor = Color2.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          4 -> try {
            locale = Locale.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          5 -> try {
            gamePhaseVersion = GamePhaseVersion.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          6 -> try {
            gameAnalysisSpeechVersion = GameAnalysisSpeechVersion.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          7 -> try {
            moveClassificationVersion = MoveClassificationVersion.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          // A boolean that arrives as false is kept as false rather than null, so its presence
          // survives decoding.
          10 -> forceDisableInternalEngineSearches = ProtoAdapter.BOOL.decode(reader)
          14 -> enableSkills = ProtoAdapter.BOOL.decode(reader)
          // Each tag-11 record appends one flag, keeping wire order and any duplicates.
          11 -> enabledFeatureFlags.add(ProtoAdapter.STRING.decode(reader))
          // Each tag-12 record decodes to a one-entry map, and putAll merges them, so a key seen
          // twice keeps its last value.
          12 -> featureFlagConfig.putAll(featureFlagConfigAdapter.decode(reader))
          else -> reader.readUnknownField(tag)
        }
      }
      return GameSettings(
        searchSettings = searchSettings,
        gameReviewSearchSettings = gameReviewSearchSettings,
        preset = preset,
        userColor = userColor,
        locale = locale,
        gamePhaseVersion = gamePhaseVersion,
        gameAnalysisSpeechVersion = gameAnalysisSpeechVersion,
        moveClassificationVersion = moveClassificationVersion,
        forceDisableInternalEngineSearches = forceDisableInternalEngineSearches,
        enableSkills = enableSkills,
        enabledFeatureFlags = enabledFeatureFlags,
        featureFlagConfig = featureFlagConfig,
        unknownFields = unknownFields
      )
    }

    /**
     * Redacts the nested search settings recursively and drops unknown bytes. Every other field,
     * including the flag list and the config map, is passed through unchanged.
     */
    override fun redact(value: GameSettings): GameSettings = GameSettings(
      searchSettings = value.searchSettings?.let(SearchSettings.ADAPTER::redact),
      gameReviewSearchSettings = value.gameReviewSearchSettings?.let(GameReviewSearchSettings.ADAPTER::redact),
      preset = value.preset,
      userColor = value.userColor,
      locale = value.locale,
      gamePhaseVersion = value.gamePhaseVersion,
      gameAnalysisSpeechVersion = value.gameAnalysisSpeechVersion,
      moveClassificationVersion = value.moveClassificationVersion,
      forceDisableInternalEngineSearches = value.forceDisableInternalEngineSearches,
      enableSkills = value.enableSkills,
      enabledFeatureFlags = value.enabledFeatureFlags,
      featureFlagConfig = value.featureFlagConfig,
      unknownFields = ByteString.EMPTY
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GameSettings> = GameSettingsAdapter(
      FieldEncoding.LENGTH_DELIMITED, 
      GameSettings::class, 
      Syntax.PROTO_3
    )
  }
}
