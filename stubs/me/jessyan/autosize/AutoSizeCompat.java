// Stand-in for AndroidAutoSize's AutoSizeCompat: density adaptation is left off, resources stay as they are.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
