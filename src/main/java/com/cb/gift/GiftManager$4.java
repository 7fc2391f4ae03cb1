/*
 * An empty HashMap subclass with String keys that adds no behaviour.
 */
package com.cb.gift;

import java.util.HashMap;

class GiftManager$4 extends HashMap<String, Object> {
    public GiftManager$4() {
    }
}
