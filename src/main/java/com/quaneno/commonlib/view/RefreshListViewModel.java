/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.quaneno.commonlib.view;

public class RefreshListViewModel {
}
