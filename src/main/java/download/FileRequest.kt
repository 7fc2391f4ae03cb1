package download

import java.io.File

/** A file being fetched: onComplete runs once source and file are set. */
class FileRequest {
    var source: FileSource? = null
    var file: File? = null
    var onComplete: Runnable? = null
}
