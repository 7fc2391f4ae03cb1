/*
 * Empty HashMap subclass from String to Integer holding the diamonds route's parameter types.
 */
package com.alibaba.android.arouter.routes;

import java.util.HashMap;

class ARouter$$Group$$store$1 extends HashMap<String, Integer> {
  public ARouter$$Group$$store$1() {
  }
}
