/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.quaneno.business.bean;

public class SummariceDynamicBean {
}
