/*
 * Callbacks for the info-completion screen: overall success, and refreshed text for gender, age
 * group, investments and interest.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;

public interface ICompleteInfoView extends IBaseView {
    void success();

    void refreshGender(String gender);

    void refreshAgeGroup(String ageGroup);

    void refreshInvestments(String investments);

    void refreshInterest(String interest);
}
