/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.quaneno.project.bean;

public class ThirdLogin {


}
