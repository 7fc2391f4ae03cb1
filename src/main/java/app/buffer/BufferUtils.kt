package app.buffer

import app.bytes.BillingResult
import app.bytes.Options
import app.bytes.StoreWillingCallback

fun rangeEquals(
  segment: StoreWillingCallback,
  segmentPos: Int,
  bytes: ByteArray,
  bytesOffset: Int,
): Boolean {
  var s = segment
  var pos = segmentPos
  var end = s.limit
  var data = s.data
  for (i in 1 until bytesOffset) { // compare bytes, from index 1 to bytesOffset
    // The range must fit in the segment chain; next!! throws if the chain ends first.
    if (pos == end) {
      s = s.next!!
      data = s.data
      pos = s.pos
      end = s.limit
    }
    if (data[pos] != bytes[i]) return false
    pos++
  }
  return true
}

fun readUtf8Line(source: BillingResult, charactersInLine: Long): String {
  // charactersInLine is the index of '\n'. A preceding '\r' is dropped along with it, so "ab\r\n"
  // at index 3 reads "ab" and skips 2. The > 0 check keeps getByte off index -1.
  return if (charactersInLine > 0 && source.getByte(charactersInLine - 1) == '\r'.code.toByte()) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result = source.readString(charactersInLine - 1, Charsets.UTF_8)
    source.skip(2)
    result
  } else {
    // Read everything until '\n', then skip the '\n'.
    val result = source.readString(charactersInLine, Charsets.UTF_8)
    source.skip(1)
    result
  }
}

/**
 * Walks the trie in [options] over the bytes of [source] without consuming them.
 * Returns the index of the matched option, or the last possible match seen;
 * when the buffer ends first, returns -2 if [selectTruncated] is set.
 */
fun selectOption(
  source: BillingResult,
  options: Options,
  selectTruncated: Boolean,
): Int {
  val head = source.head ?: return if (selectTruncated) -2 else -1

  var s: StoreWillingCallback? = head
  var data = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var triePos = 0
  var result = -1

  navigateTrie@ while (true) {
    val scanOrSelect = trie[triePos++]
    val possibleResult = trie[triePos++]
    if (possibleResult != -1) {
      result = possibleResult
    }

    if (s == null) break

    val next: Int
    if (scanOrSelect < 0) {
      // Scan: the next bytes must match the trie one by one.
      val scanEnd = -1 * scanOrSelect + triePos

      while (true) {
        // Masking turns the signed byte into 0..255 so it compares equal to the trie's int
        // entries.
        val byte = data[pos++].toInt() and 0xff
        if (byte != trie[triePos++]) return result

        val scanComplete = triePos == scanEnd

        // Advance to the next buffer segment if this one is exhausted.
        if (pos == limit) {
          s = s!!.next!!
          pos = s.pos
          limit = s.limit
          data = s.data
          // Segments form a circular list, so arriving back at head means the buffer is exhausted.
          // A scan cut short there is reported as truncated below.
          if (s === head) {
            if (!scanComplete) break@navigateTrie
            s = null
          }
        }

        if (scanComplete) break
      }
      next = trie[triePos]
    } else {
      // Select: one byte picks one of the following branches.
      val byte = data[pos++].toInt() and 0xff
      // A select node lists scanOrSelect bytes followed by the same number of next values.
      // Example: with 3 bytes at triePos 10 and a match at 11, next is read from 14.
      val selectEnd = triePos + scanOrSelect

      while (true) {
        if (triePos == selectEnd) return result
        if (byte == trie[triePos]) break
        triePos++
      }
      next = trie[triePos + scanOrSelect]

      // Advance to the next buffer segment if this one is exhausted.
      if (pos == limit) {
        s = s!!.next!!
        pos = s.pos
        limit = s.limit
        data = s.data
        if (s === head) {
          s = null
        }
      }
    }

    // A non-negative value is a result, a negative one the next trie node.
    if (next >= 0) return next
    triePos = -next
  }

  if (selectTruncated) {
    return -2
  }

  return result
}

/**
 * Index 0..15 maps to the lowercase hex digit byte.
 */
val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)
