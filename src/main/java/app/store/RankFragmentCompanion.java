package app.store;

import com.net.httpworker.entity.Product;

/** Product-list values cached by ProductListCallback: the offer count down and each mode's first product. */
public final class RankFragmentCompanion {
    public static Long countDown;
    public static Product thirdModeProduct;
    public static Product fourthModeProduct;
    public static Product fifthModeProduct;
    public static Product otherModeProduct;

    private RankFragmentCompanion() {
    }
}
