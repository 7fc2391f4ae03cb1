/*
 * Empty HashMap subclass from String to Integer holding the VIP purchase route's parameter types.
 */
package com.alibaba.android.arouter.routes;

import java.util.HashMap;

class ARouter$$Group$$store$2 extends HashMap<String, Integer> {
  public ARouter$$Group$$store$2() {
  }
}
