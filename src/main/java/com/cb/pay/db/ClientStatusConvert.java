/*
 * Converts ClientStatus to and from its integer code for greenDAO storage. Reading scans every
 * enum constant for a matching code and falls back to PAYFAIL when none matches.
 */
package com.cb.pay.db;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ClientStatusConvert implements PropertyConverter<ClientStatus, Integer> {
    @Override
    public Integer convertToDatabaseValue(ClientStatus entityProperty) {
        return entityProperty.getCode();
    }

    @Override
    public ClientStatus convertToEntityProperty(Integer databaseValue) {
        for (ClientStatus statis : ClientStatus.values()) {
            if (statis.getCode() == databaseValue.intValue()) {
                return statis;
            }
        }
        return ClientStatus.PAYFAIL;
    }
}
