package app.list;

import java.util.ArrayList;

/** Receives a product list and its limited-time products (either may be null). */
public interface ListResultListener {
    void onResult(ArrayList data, ArrayList limit);
}
