/*
 * Holds a list of GuestReviewBean, a nested type that declares no fields.
 */
package com.quaneno.business.bean;

import java.util.List;

public class GuestReview {

    public List<GuestReviewBean> guestReviewBeanList;

    public static class GuestReviewBean{

    }
}
