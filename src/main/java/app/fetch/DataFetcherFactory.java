/*
 * Builds a fetch object from raw input, and kind picks the input type. Kind 0 wraps a ByteBuffer
 * in BillingResult, kind 1 accepts any object, and any other value takes a ParcelFileDescriptor.
 */
package app.fetch;

import app.transform.BillingResult;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.load.data.m_2;

import java.nio.ByteBuffer;

public final class DataFetcherFactory implements f_2 {
    public final int kind;

    public DataFetcherFactory(int i) {
        this.kind = i;
    }

    @Override
    public final g_2 a(Object obj) {
        switch (this.kind) {
            case 0:
                return new BillingResult((ByteBuffer) obj, 2);
            case 1:
                return new m_2(obj);
            default:
                return new m_2((ParcelFileDescriptor) obj);
        }
    }

    @Override
    public final Class b() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Kind 1 has no data class to report, so asking for one throws.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
