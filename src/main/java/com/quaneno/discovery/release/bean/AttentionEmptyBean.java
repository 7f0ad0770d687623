/*
 * An empty MultiItemBean subtype that adds no fields; it is told apart from other items only by
 * its class.
 */
package com.quaneno.discovery.release.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

public class AttentionEmptyBean extends MultiItemBean {
}
