/*
 * Keeps a per-installation identifier in a file. On the first request, a random UUID string is
 * written to the file if it is absent, and the file's contents are then read back as UTF-8 and
 * cached in memory. Later calls return the cached value without touching the file, so the
 * identifier stays the same across restarts as long as the file is kept.
 */
package io.dortatia.connect.utils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.util.UUID
import kotlin.text.Charsets.UTF_8

/**
 * Used to persist an opaque installation ID between application restarts.
 */
class InstallationId (private val installationFile: File) {

    /**
     * Null until the first successful getInstallationId call; after that, the file is not read
     * again.
     */
    private var cachedId: String? = null

    @Throws(IOException::class)
    private fun readFile(file: File): String {
        val raf = RandomAccessFile(file, "r")
        val bytes = ByteArray(raf.length().toInt())
        raf.readFully(bytes)
        raf.close()
        return String(bytes, UTF_8)
    }

    private fun writeRandomId(file: File) {
        val out: FileOutputStream
        try {
            out = FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            throw RuntimeException(e)
        }

        try {
            // Writes only the 36-character UUID text with no newline, so readFile returns exactly
            // that string.
            out.write(UUID.randomUUID().toString().toByteArray(Charset.forName("UTF-8")))
        } catch (e: IOException) {
            throw RuntimeException(e)
        } finally {
            try {
                out.close()
            } catch (ignored: IOException) {
            }

        }
    }

    /**
     * Returns this application's installation ID, creating it on first use.
     *
     * @return This application's installation ID
     */

    fun getInstallationId(): String {
        if (cachedId == null) {
            val installationFile = installationFile
            try {
                if (!installationFile.exists()) {
                    writeRandomId(installationFile)
                }
                cachedId = readFile(installationFile)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        return cachedId!!
    }

    companion object
}
