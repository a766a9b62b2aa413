package com.cydario.api.lesson

import com.cydario.api.model.MoveType
import com.cydario.api.model.PositionType

/** The lesson API's names for the move result and position type enums of com.cydario.api.model. */
typealias LessonMoveResult = MoveType
typealias LessonMoveType = PositionType
