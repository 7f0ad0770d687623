/*
 * MessageBean subtype with no members; it sets no tpl value.
 */
package com.quaneno.message.release.bean;

public class TestBean extends MessageBean {

}
