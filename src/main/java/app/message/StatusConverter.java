/*
 * Converts message Status values for greenDAO. A Status is stored as its integer code and read
 * back by scanning the Status constants for the one with that code.
 */
package app.message;

import com.cb.rtm.im.entity.Status;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class StatusConverter implements PropertyConverter {
    public static Status fromCode(Integer value) {
        Status[] statuses = Status.values();

        for(int index = 0; index < statuses.length; ++index) {
            Status status = statuses[index];
            if (status.code == value.intValue()) {
                return status;
            }
        }

        // An unknown code falls back to FAIL. A null value throws when it is unboxed in the loop.
        return Status.FAIL;
    }

    @Override
    public final Object convertToDatabaseValue(Object value) {
        Status status = (Status) value;
        // A null status is stored as 1.
        return status == null ? 1 : status.code;
    }

    @Override
    public final Object convertToEntityProperty(Object value) {
        return fromCode((Integer) value );
    }
}
