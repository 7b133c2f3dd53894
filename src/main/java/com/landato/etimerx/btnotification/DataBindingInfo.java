/*
 * Empty public class with only a no-argument constructor; holds no state.
 */
package com.landato.etimerx.btnotification;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
