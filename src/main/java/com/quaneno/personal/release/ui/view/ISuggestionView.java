/*
 * Callback that SuggestionPresenter calls after a feedback post returns a response.
 */
package com.quaneno.personal.release.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;

public interface ISuggestionView extends IBaseView{
    void success();
}
