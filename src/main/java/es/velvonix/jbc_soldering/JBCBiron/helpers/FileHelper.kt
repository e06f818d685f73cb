/*
 * Reads text files from the app's external files directory: listAssetFiles names the .hex and .b16
 * files there, and the two extract methods parse one chosen file. Both extractors go through
 * readAssetFile, which returns trimmed, non-blank lines, or an empty list when the file is
 * missing, so an absent file yields empty or null results. No state is kept between calls.
 */
package es.velvonix.jbc_soldering.JBCBiron.helpers

import android.content.Context
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceVersionInfoModel
import java.io.File
import java.io.IOException

object FileHelper {

    fun listAssetFiles(context: Context): List<String> {
        // getExternalFilesDir returns null when external storage is unavailable, which gives an
        // empty list here.
        val dir = context.getExternalFilesDir(null) ?: return emptyList()
        
        val files = dir.listFiles() ?: return emptyList()
        val fileList = mutableListOf<File>()
        
        for (file in files) {
            // Only regular files directly in the directory are kept, and the suffix match is
            // case-sensitive, so "A.HEX" is left out.
            if (file.isFile && (file.name.endsWith(".hex") || file.name.endsWith(".b16"))) {
                fileList.add(file)
            }
        }
        return fileList.map { it.name }
    }

    fun extractVersionsFromFile(context: Context, fileName: String): DeviceVersionInfoModel {
        return try {
            val linesFile = readAssetFile(context, fileName)
            // Takes characters 1 to 7 of the first line starting with W, e.g. "W1234567890" gives
            // "1234567". A W or V line shorter than 8 characters throws here, and the catch then
            // returns all four fields as null.
            val hardwareVersion = linesFile.firstOrNull { it.startsWith("W") }?.substring(1, 8)
            val firmwareVersion = linesFile.firstOrNull { it.startsWith("V") }?.substring(1, 8)
            // The full variants keep everything after the first character, "1234567890" for the
            // line above.
            val fullHardwareVersion = linesFile.firstOrNull { it.startsWith("W") }?.substring(1)
            val fullFirmwareVersion = linesFile.firstOrNull { it.startsWith("V") }?.substring(1)
            DeviceVersionInfoModel(hardwareVersion, firmwareVersion, fullHardwareVersion, fullFirmwareVersion)
        } catch (e: Exception) {
            e.printStackTrace()
            DeviceVersionInfoModel(null, null, null, null)
        }
    }

    fun extractTramasFromLines(context: Context, fileName: String): List<Pair<String, List<String>>> {
        val linesFile = readAssetFile(context, fileName)
        val tramas: MutableList<Pair<String, MutableList<String>>> = mutableListOf()
        var posMark = 0
        while (posMark < linesFile.size) {
            if (linesFile[posMark].startsWith("X")) {
                val trama = linesFile[posMark]
                val filLines: MutableList<String> = mutableListOf()
                posMark++
                var editLines = 0
                // Collects at most 16 consecutive Y lines after an X line. A 17th Y line is then
                // skipped by the outer loop, because only X lines start a new pair.
                while (editLines < 16 && posMark < linesFile.size && linesFile[posMark].startsWith("Y")) {
                    val line = linesFile[posMark]
                    // Short data lines are padded with 'F' up to 18 characters
                    val padLine = if (line.length < 18) line + "F".repeat(18 - line.length) else line
                    // For example, "Y0102" (5 characters) gets 13 'F's appended. Lines of 18 or
                    // more characters are kept unchanged.
                    filLines.add(padLine)
                    posMark++
                    editLines++
                }
                tramas.add(Pair(trama, filLines))
            } else {
                posMark++
            }
        }
        return tramas
    }

    private fun readAssetFile(context: Context, fileName: String): List<String> {
        return try {
            val file = File(context.getExternalFilesDir(null), fileName)
            if (!file.exists()) return emptyList()
            // Splitting on \n and then trimming also drops any trailing \r, and blank lines are
            // filtered out.
            file.bufferedReader().use { reader ->
                reader.readText().split("\n").map { it.trim() }.filter { it.isNotEmpty() }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            emptyList()
        }
    }
}
