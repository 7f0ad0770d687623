/*
 * Declares the calls between the search screen and its presenter. The presenter reacts to keyword
 * edits, loads relation words and hot searches, and stores and clears history. It drives the view
 * by toggling the relation word list, the history and hot list, the clear icon and the result
 * view. init has to run first, because the history and hot search calls use the sections it
 * builds.
 */
package com.quaneno.discovery.release.contract;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.discovery.release.bean.SearchActivityBean;
import com.quaneno.project.db.bean.SearchHistoryBean;

import java.util.List;

public interface SearchActivityContract {

    interface BaseView extends IBaseView {

        /**
         * 刷新关联词列表
         * @param words 关联词
         */
        void refreshRelationWordList(List<String> words);

        /**
         * 刷新热门搜索和历史搜索列表
         * @param searchActivityBeans 热门搜索和历史搜索数据
         */
        void refreshHistoryAndHotSearchList(List<SearchActivityBean> searchActivityBeans);

        /**
         * Checked when relation words arrive, so that a late response is dropped once the field
         * has been emptied.
         */
        boolean isKeyWordEmpty();

        void showWordList();

        void showHistoryAndHotList();

        void hideWordList();

        void hideHistoryAndHotList();

        void showClearImage();

        void hideClearImage();

        void deleteHistorySuccess();

        void showConfirmDialog();

        void showSearchResult();

        boolean isShowSearchResult();
    }

    abstract class Presenter<T extends IBaseView> extends BasePresenter<T> {

        public abstract void checkRelationWord(String keyword);

        public abstract void requestRelationWord(String keyword);

        public abstract void requestHotSearch(String type);

        public abstract void addSearchHistory(SearchHistoryBean searchHistoryBean);

        public abstract void clearHistory();

        /**
         * Takes the entry source: in the shown presenter, "1" selects explore history and hot
         * words, and "3" opens the result view directly.
         */
        public abstract void init(String comeFrom);

    }

}
