package app.store;

import java.util.ArrayList;

/** Receives the store popup's diamond products and the limited products shown with them. */
public interface DiamondListCallback {
    void onDiamondPricesLoaded(ArrayList<Object> diamondForPopup, ArrayList<Object> diamondForDialog);
}
