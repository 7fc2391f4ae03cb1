package download

/** Where a FileRequest's file came from. */
open class FileSource
