/*
 * A math question with its right answer and the offered choices, made Parcelable by hand.
 * writeToParcel and createFromParcel must use the same order: title, correctAnswer, the answer
 * count, then each answer.
 */
package com.cydario.upgrade.parentalgate

import android.os.Parcel
import android.os.Parcelable
import com.cydario.utils_ui.StringResource

data class MathProblem(
    val title: StringResource,
    val correctAnswer: Int,
    val answers: List<Int>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeInt(correctAnswer)
        // The count goes first so the reader knows how many ints follow. An empty list writes only
        // 0.
        dest.writeInt(answers.size)
        for (answer in answers) {
            dest.writeInt(answer)
        }
    }

    companion object CREATOR : Parcelable.Creator<MathProblem> {
        override fun createFromParcel(parcel: Parcel): MathProblem {
            val title = parcel.readParcelable<StringResource>(MathProblem::class.java.classLoader)
            val correctAnswer = parcel.readInt()
            val size = parcel.readInt()
            val answers = ArrayList<Int>(size)
            repeat(size) {
                answers.add(parcel.readInt())
            }
            // title!! throws NullPointerException if the parcel held a null title.
            return MathProblem(title!!, correctAnswer, answers)
        }

        override fun newArray(size: Int): Array<out MathProblem?> {
            return arrayOfNulls(size)
        }
    }
}
