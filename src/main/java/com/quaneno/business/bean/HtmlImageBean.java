/*
 * Pairs an int position with an ArrayList of ImageBean; nothing here checks position against the
 * list size.
 */
package com.quaneno.business.bean;

import com.quaneno.project.bean.ImageBean;

import java.util.ArrayList;

public class HtmlImageBean {

    public int position;
    public ArrayList<ImageBean> data;

}
