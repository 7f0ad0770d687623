/*
 * Callback pair that tells a listener to show or to close a view.
 */
package com.quaneno.business.interfaces;

public interface IViewTouchListener {
    public void showView();

    public void closeView();
}
