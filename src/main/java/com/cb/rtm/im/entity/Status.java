/*
 * Three states whose integer codes, 0 to 2, are kept in code.
 */
package com.cb.rtm.im.entity;

public enum Status {
    SENDING(0),
    FAIL(1),
    SUCCESS(2);
    
    public final int code;

    Status(int i) {
        this.code = i;
    }
}
