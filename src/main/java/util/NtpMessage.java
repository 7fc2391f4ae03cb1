/*
 * Reads and writes 64-bit timestamps in a byte buffer: 32 bits of seconds shifted by a fixed
 * 2208988800-second offset, then 32 bits of fraction of a second.
 */
package util;

public final class NtpMessage {
   public long timestamp;

   public static long readNtpInt(byte[] buffer, int offset) {
      int byte0 = buffer[offset];
      int byte1 = buffer[offset + 1];
      int byte2 = buffer[offset + 2];
      int byte3 = buffer[offset + 3];
      int unsigned0 = byte0;
      // A negative byte becomes its low 7 bits plus 128, which is its unsigned value; for example,
      // byte -128 gives 128.
      if ((byte0 & 128) == 128) {
         unsigned0 = (byte0 & 127) + 128;
      }

      int unsigned1 = byte1;
      if ((byte1 & 128) == 128) {
         unsigned1 = (byte1 & 127) + 128;
      }

      int unsigned2 = byte2;
      if ((byte2 & 128) == 128) {
         unsigned2 = (byte2 & 127) + 128;
      }

      int unsigned3 = byte3;
      if ((byte3 & 128) == 128) {
         unsigned3 = (byte3 & 127) + 128;
      }

      return ((long)unsigned0 << 24) + ((long)unsigned1 << 16) + ((long)unsigned2 << 8) + unsigned3;
   }

   public static void writeTimeStamp(byte[] buffer, long millis) {
      long seconds = millis / 1000L + 2208988800L;
      buffer[40] = (byte)((int)(seconds >> 24));
      buffer[41] = (byte)((int)(seconds >> 16));
      buffer[42] = (byte)((int)(seconds >> 8));
      buffer[43] = (byte)((int)seconds);
      // The millisecond remainder is scaled to 2^32 units. Example: millis 1500 leaves a remainder
      // of 500, giving a fraction of 2^31, so byte 44 is 0x80.
      long fraction = (millis - (seconds - 2208988800L) * 1000L) * 4294967296L / 1000L;
      buffer[44] = (byte)((int)(fraction >> 24));
      buffer[45] = (byte)((int)(fraction >> 16));
      buffer[46] = (byte)((int)(fraction >> 8));
      // The last byte is random instead of fraction bits.
      buffer[47] = (byte)((int)(Math.random() * 255.0D));
   }

   public static long readTimeStamp(byte[] buffer, int offset) {
      long seconds = readNtpInt(buffer, offset);
      // Inverse of writeTimeStamp: the fraction goes back to whole milliseconds, rounded down, and
      // the shifted seconds go back to milliseconds.
      return readNtpInt(buffer, offset + 4) * 1000L / 4294967296L + (seconds - 2208988800L) * 1000L;
   }
}
