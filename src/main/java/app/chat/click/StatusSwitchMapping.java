/*
 * Builds a lookup array sized to Status.values(), storing 1, 2 and 3 at indexes 0, 2 and 1; for
 * example, index 2 reads 2, and any index left unset reads 0.
 */
package app.chat.click;

import com.cb.rtm.im.entity.Status;

/**
 * 帮助枚举类处理switch语句的映射类
 */
public abstract class StatusSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Status.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
