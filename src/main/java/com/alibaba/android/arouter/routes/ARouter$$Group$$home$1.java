/*
 * Empty HashMap subclass from String to Integer, used as the home group's parameter map.
 */
package com.alibaba.android.arouter.routes;

import java.util.HashMap;

class ARouter$$Group$$home$1 extends HashMap<String, Integer> {
  public ARouter$$Group$$home$1() {
  }
}
