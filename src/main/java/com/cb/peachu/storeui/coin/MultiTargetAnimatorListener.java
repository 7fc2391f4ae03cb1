package com.cb.peachu.storeui.coin;

import android.animation.ValueAnimator;

import com.cb.peachu.imkit.dialog.SendSuperLikeDialog;
import com.cb.peachu.mine.activity.ChatCardActivity;
import com.cb.peachu.storeui.vip.VipPurchaseActivity;
import com.cb.peachu.storeui.vip.VipWillingnessDialog;
import com.kwai.network.adcore.pm;

/**
 * One update listener reused across several screens. Type selects the handler, and target must be
 * an instance of that handler's class.
 */
public final class MultiTargetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    /**
     * Nothing checks obj against i here, so a mismatch surfaces as a ClassCastException on the
     * first animation frame.
     */
    public MultiTargetAnimatorListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // type selects which target class receives the animation update
        switch (this.type) {
            case 0:
                CoinWillingnessDialog.onPulseAnimationUpdate((CoinWillingnessDialog) this.target, valueAnimator);
                return;
            case 1:
                VipChargeWillingnessDialog.onAnimationUpdate((VipChargeWillingnessDialog) this.target, valueAnimator);
                return;
            case 2:
                VipPurchaseActivity.onAnimationUpdate((VipPurchaseActivity) this.target, valueAnimator);
                return;
            case 3:
                VipWillingnessDialog.handleAnimationUpdate((VipWillingnessDialog) this.target, valueAnimator);
                return;
            case 4:
                pm.a((pm) this.target, valueAnimator);
                return;
            case 5:
                SendSuperLikeDialog.updateAnimation((SendSuperLikeDialog) this.target, valueAnimator);
                return;
            // Any type outside 0 to 5, including negatives, is treated as ChatCardActivity.
            default:
                ChatCardActivity.onAnimationUpdate((ChatCardActivity) this.target, valueAnimator);
                return;
        }
    }
}
