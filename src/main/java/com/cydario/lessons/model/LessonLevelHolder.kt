/*
 * A lesson level that implementers hold and callers can read or replace.
 */
package com.cydario.lessons.model

interface LessonLevelHolder {
    var level: LessonLevel
}
