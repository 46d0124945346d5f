/*
 * Holds only the data binding id constant for all bindable properties.
 */
package com.selviro.suoaiheadset;

public class BR {
  public static final int _all = 0;
}
