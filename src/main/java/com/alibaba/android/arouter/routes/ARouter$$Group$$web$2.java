/*
 * Empty HashMap subclass from String to Integer holding GameWebActivity's parameter types.
 */
package com.alibaba.android.arouter.routes;

import java.util.HashMap;

class ARouter$$Group$$web$2 extends HashMap<String, Integer> {
  public ARouter$$Group$$web$2() {
  }
}
