/*
 * Callback that passes one updated item of type T so it can be refreshed.
 */
package com.quaneno.business.interfaces;

public interface RefreshListItemData<T> {
     void RefreshItem(T d);
}
