package com.cydario.chessboard.compose.anim
