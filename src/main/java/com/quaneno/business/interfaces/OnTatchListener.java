/*
 * Callback that reports the name of the item the user chose.
 */
package com.quaneno.business.interfaces;

public interface OnTatchListener {
     void chooseItem(String name);
}
