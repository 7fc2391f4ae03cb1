/*
 * Turns Animator events into numbered event types and forwards each one, with the matching value
 * from the bj config, to the zk listener. onAnimationStart maps to type 8 and onAnimationEnd to
 * type 9. a(int) picks the bj field for types 8 to 11 and logs any other type through p8. Cancel
 * and repeat events are handed to S_2.
 */
package com.kwai.network.a;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class zh implements oi, uh {
    @Nullable
    public final bj a;
    @Nullable
    public final zk c;
    @NonNull
    public final nj b;

    public zh(@Nullable bj config, @NonNull nj owner, @Nullable zk listener) {
        this.b = owner;
        this.a = config;
        this.c = listener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        a(9);
    }

    @Override
    public void a(int type) {
        ej animationType;
        // With no listener or no config there is nothing to look up or notify, so every type is
        // dropped silently.
        if (this.c == null || this.a == null) {
            return;
        }
        switch (type) {
            case 8:
                animationType = this.a.a;
                break;
            case 9:
                animationType = this.a.b;
                break;
            case 10:
                animationType = this.a.c;
                break;
            case 11:
                animationType = this.a.d;
                break;
            default:
                p8.b(p8.a(this.b), "LottieHandlerImpl 无法识别的type类型 " + type);
                return;
        }
        a(type, animationType);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        a(8);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        S_2.a(this, animator);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        S_2.b(this, animator);
    }

    /**
     * Skips a type whose config slot is null. Otherwise it passes the type, a value read from the
     * owner nj, and the ej value to the listener.
     */
    public final void a(int type, @Nullable ej animationType) {
        if (this.c == null || animationType == null) {
            return;
        }
        this.c.a(type, this.b.c.g, animationType);
    }
}
