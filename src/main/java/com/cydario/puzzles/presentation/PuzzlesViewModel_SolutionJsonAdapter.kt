/*
 * Converts PuzzlesViewModel.Solution to and from JSON. Only startTimeSeconds is required, while
 * the other five keys may be absent, and fromJson records which of them were read in a bit mask.
 * When all five appear, it calls the primary constructor directly. Otherwise it calls, through
 * reflection, a constructor that takes the mask and fills each absent property with the class's
 * own default, and it caches that constructor in a volatile field. toJson always writes all six
 * keys.
 */
package com.cydario.puzzles.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class PuzzlesViewModel_SolutionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PuzzlesViewModel.Solution>() {

  /**
   * Name index i corresponds to mask bit 1 shl i, so finishTimeSeconds at index 1 uses 0x2 and
   * correctMoves at index 5 uses 0x20; the names and bits must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "startTimeSeconds", "finishTimeSeconds", "isFinished", "didUseHint", "didIncorrectMove",
    "correctMoves"
  )
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "startTimeSeconds")
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isFinished")
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "correctMoves")

  @Volatile
  private var constructorRef: Constructor<PuzzlesViewModel.Solution>? = null

  override fun fromJson(reader: JsonReader): PuzzlesViewModel.Solution {
    var startTimeSeconds: Long? = null
    var finishTimeSeconds: Long? = 0L
    var isFinished: Boolean? = false
    var didUseHint: Boolean? = false
    var didIncorrectMove: Boolean? = false
    var correctMoves: Int? = 0
    // Each property with a default value clears its bit once it has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      // This field clears no bit, so whether it was read is judged only by its local being
      // non-null.
      0 -> startTimeSeconds = longAdapter.fromJson(
          reader)
          ?: throw Util.unexpectedNull("startTimeSeconds", "startTimeSeconds", reader)
      1 -> {
        finishTimeSeconds = longAdapter.fromJson(
            reader)
            ?: throw Util.unexpectedNull("finishTimeSeconds", "finishTimeSeconds", reader)
        mask0 = mask0 and 0x2.inv()
      }
      2 -> {
        isFinished = booleanAdapter.fromJson(
            reader)
            ?: throw Util.unexpectedNull("isFinished", "isFinished", reader)
        mask0 = mask0 and 0x4.inv()
      }
      3 -> {
        didUseHint = booleanAdapter.fromJson(
            reader)
            ?: throw Util.unexpectedNull("didUseHint", "didUseHint", reader)
        mask0 = mask0 and 0x8.inv()
      }
      4 -> {
        didIncorrectMove = booleanAdapter.fromJson(
            reader)
            ?: throw Util.unexpectedNull("didIncorrectMove", "didIncorrectMove", reader)
        mask0 = mask0 and 0x10.inv()
      }
      5 -> {
        correctMoves = intAdapter.fromJson(
            reader)
            ?: throw Util.unexpectedNull("correctMoves", "correctMoves", reader)
        mask0 = mask0 and 0x20.inv()
      }
      }
    }
    reader.endObject()
    // 0x3e is 0x2 | 0x4 | 0x8 | 0x10 | 0x20, the bits of the five defaulted properties. For
    // example, JSON holding only startTimeSeconds and isFinished leaves mask0 at -1 and not 0x4,
    // which is -5 and differs from -63, so the else branch runs.
    if (mask0 == 0x3e.inv()) {
      // Every defaulted property was present, so the primary constructor can be used.
      return PuzzlesViewModel.Solution(
          startTimeSeconds = startTimeSeconds ?: throw Util.missingProperty("startTimeSeconds",
              "startTimeSeconds", reader),
          finishTimeSeconds = finishTimeSeconds as Long,
          isFinished = isFinished as Boolean,
          didUseHint = didUseHint as Boolean,
          didIncorrectMove = didIncorrectMove as Boolean,
          correctMoves = correctMoves as Int
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties.
      val localConstructor: Constructor<PuzzlesViewModel.Solution> = this.constructorRef
          ?: PuzzlesViewModel.Solution::class.java.getDeclaredConstructor(
              Long::class.java, Long::class.java, Boolean::class.java, Boolean::class.java,
              Boolean::class.java, Int::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Set bits in mask0 make the constructor ignore the value passed for that position and use
      // the declared default instead. The trailing null fills the marker parameter, and a missing
      // startTimeSeconds still throws before the call.
      return localConstructor.newInstance(
          startTimeSeconds ?: throw Util.missingProperty("startTimeSeconds",
              "startTimeSeconds", reader),
          finishTimeSeconds,
          isFinished,
          didUseHint,
          didIncorrectMove,
          correctMoves,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PuzzlesViewModel.Solution?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including those that still hold their defaults, so the output
    // always has all six keys.
    writer.beginObject()
    writer.name("startTimeSeconds")
    longAdapter.toJson(writer, value_.startTimeSeconds)
    writer.name("finishTimeSeconds")
    longAdapter.toJson(writer, value_.finishTimeSeconds)
    writer.name("isFinished")
    booleanAdapter.toJson(writer, value_.isFinished)
    writer.name("didUseHint")
    booleanAdapter.toJson(writer, value_.didUseHint)
    writer.name("didIncorrectMove")
    booleanAdapter.toJson(writer, value_.didIncorrectMove)
    writer.name("correctMoves")
    intAdapter.toJson(writer, value_.correctMoves)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PuzzlesViewModel.Solution)"
}
