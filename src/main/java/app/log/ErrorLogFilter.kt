/*
 * Matches file names such as error_log_12.json: prefix error_log_, one or more digits, then json.
 */
package app.log

import java.io.File
import java.io.FilenameFilter

object ErrorLogFilter : FilenameFilter {

    override fun accept(f: File?, name: String): Boolean {
        val pattern = "^%s[0-9]+.json$".format("error_log_")
        return Regex(pattern).matches(name)
    }
}
