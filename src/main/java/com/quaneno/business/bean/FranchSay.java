/*
 * Holds a list of FranchSayBean, a nested type that declares no fields.
 */
package com.quaneno.business.bean;

import java.util.List;

public class FranchSay {

    public List<FranchSayBean> franchSayBeanList;
    public static class FranchSayBean{

    }
}
