package com.cydario.gamereview.access.data

/** What a recorded analysis request covers. */
enum class AnalysisType {
    GAME,
}
