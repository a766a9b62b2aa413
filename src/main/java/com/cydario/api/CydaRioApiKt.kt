/*
 * Host-plus-path strings; CydaRioApiHost uses defaultApiPath when no host is given.
 */
package com.cydario.api

const val defaultApiPath = "www.boardgame.example/api"

const val stagingApiPath = "www.boardgame-4.example/api"
