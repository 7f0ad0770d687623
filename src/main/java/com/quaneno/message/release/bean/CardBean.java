/*
 * Message bean subtype that adds no fields and sets no tpl value.
 */
package com.quaneno.message.release.bean;

public class CardBean extends MessageBean {
}
