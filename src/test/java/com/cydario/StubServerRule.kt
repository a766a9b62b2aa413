package com.cydario

import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import org.junit.rules.ExternalResource

/**
 * Starts the stand-in server (stubs/server, README "Stand-ins") in a process of its own when nothing answers
 * on port 443 of `localhost`, and stops it when this JVM ends. A server that was running already (the README's
 * foreground command) is used as it is. Its output goes to target/stub-server.log. After each test, the test's app
 * leaves the live server and no live game runs on (`SignedInApp.endLive`).
 */
class StubServerRule : ExternalResource() {
    override fun before() = ensureRunning()

    override fun after() = app.di.SignedInApp.endLive()

    companion object {
        @Volatile private var started: Process? = null

        @Synchronized
        fun ensureRunning() {
            if (answers()) return
            val java = File(System.getProperty("java.home"), "bin/java").path
            val classPath = System.getProperty("surefire.test.class.path") ?: System.getProperty("java.class.path")
            val log = File("target/stub-server.log")
            val process = ProcessBuilder(java, "--add-opens", "jdk.httpserver/sun.net.httpserver=ALL-UNNAMED", "-cp", classPath, "com.cydario.stubserver.StubServerKt",
                "stubs/server", ProcessHandle.current().pid().toString())
                .redirectErrorStream(true).redirectOutput(log).start()
            started = process
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy(); process.waitFor() })
            val deadline = System.currentTimeMillis() + 60_000
            while (!answers()) {
                check(process.isAlive && System.currentTimeMillis() < deadline) { "the stand-in server did not start:\n" + log.readText() }
                Thread.sleep(100)
            }
        }

        private fun answers() = try {
            Socket().use { it.connect(InetSocketAddress("localhost", 443), 500) }
            true
        } catch (e: IOException) {
            false
        }
    }
}
