/*
 * Drives the search screen. init records where the page was opened from; unless that is "3", it
 * reads history from the local database, starts a hot search request and publishes a two-section
 * list to the view. Keyword edits either restore the history and hot list or request relation
 * words, and each response decides which list is visible. Saving or clearing history writes to the
 * database and then republishes section 0, while a hot search response fills section 1. History
 * rows are split by an isDiscovery flag, so explore and business searches keep separate records.
 */
package com.quaneno.discovery.release.presenter;

import android.text.TextUtils;

import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.discovery.release.bean.HotSearchBean;
import com.quaneno.discovery.release.bean.SearchActivityBean;
import com.quaneno.discovery.release.bean.SearchRelationBean;
import com.quaneno.discovery.release.contract.SearchActivityContract;
import com.quaneno.discovery.release.model.DiscoveryModel;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.SearchHistoryBean;
import com.quaneno.project.db.greendao.SearchHistoryBeanDao;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaseSearchActivityPresenter<V extends SearchActivityContract.BaseView> extends SearchActivityContract.Presenter<V> {

    /**
     * Built in init: index 0 holds history and index 1 holds hot searches. The refresh methods
     * index into it directly, so they depend on init having built it.
     */
    private List<SearchActivityBean> searchActivityBeans;
    private List<HotSearchBean.HotBean> hotSearchBeans;

    private String comeFrom;

    /**
     * True only when comeFrom is "1"; it selects which history rows are read and cleared, and
     * which hot search type is requested.
     */
    private boolean isDiscovery;

    /**
     * The request runs on the io scheduler, delivers on the main thread and is composed with the
     * view's bindActivityDestroy. Every outcome, including an error, goes through
     * onHotSearchCompleted.
     */
    @Override
    public void requestHotSearch(String type) {
        //1为探索      2为商圈
        DiscoveryModel.getHotSearchData(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new Observer<BaseBean<HotSearchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<HotSearchBean> hotSearchBeanBaseBean) {
                        // A missing data body is handled like an error: both cases pass null.
                        if(hotSearchBeanBaseBean.getData() != null) {
                            onHotSearchCompleted(hotSearchBeanBaseBean.getData().getList());
                        }else{
                            onHotSearchCompleted(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onHotSearchCompleted(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onHotSearchCompleted(List<HotSearchBean.HotBean> hotSearchBeans) {
        // A null or empty result leaves the hot section as it is, initially the empty list from
        // init, and skips the refresh.
        if(hotSearchBeans != null && hotSearchBeans.size() > 0){
            // This replaces the list reference in section 1 rather than filling the list that init
            // created.
            searchActivityBeans.get(1).setHotSearchBeans(hotSearchBeans);
            mMvpView.refreshHistoryAndHotSearchList(searchActivityBeans);
        }
    }

    /**
     * 检查输入框改变情况
     */
    public void checkEditTextChange(String keyword) {
        // Only the "3" entry toggles the clear icon here; the other entries get it through
        // checkRelationWord.
        if("3".equals(comeFrom)) {
            if (TextUtils.isEmpty(keyword)) {
                mMvpView.hideClearImage();
            } else {
                mMvpView.showClearImage();
            }
        }
    }

    @Override
    public void checkRelationWord(String keyword) {
        // An empty keyword goes back to history and hot words without sending a request.
        if(TextUtils.isEmpty(keyword)) {
            mMvpView.hideClearImage();
            mMvpView.hideWordList();
            mMvpView.showHistoryAndHotList();
        }else{
            mMvpView.showClearImage();
            requestRelationWord(keyword);
        }
    }

    @Override
    public void requestRelationWord(String keyword) {
        DiscoveryModel.getSearchRelationData(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SearchRelationBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SearchRelationBean> searchRelationBeanBaseBean) {

                        // A response can arrive after the user has cleared the field or opened the
                        // results. In either case it is dropped, so it does not overwrite what the
                        // view currently shows.
                        if(!mMvpView.isShowSearchResult() && !mMvpView.isKeyWordEmpty()) {//如果搜索框为空处于关闭状态时也要隐藏
                            // Only a non-empty list shows the word list; null data, a null list or
                            // zero items fall back to history and hot words.
                            if (searchRelationBeanBaseBean.getData() != null && searchRelationBeanBaseBean.getData().getList() != null &&
                                    searchRelationBeanBaseBean.getData().getList().size() > 0) {
                                mMvpView.showWordList();
                                mMvpView.hideHistoryAndHotList();
                                mMvpView.refreshRelationWordList(searchRelationBeanBaseBean.getData().getList());
                            } else {
                                mMvpView.hideWordList();
                                mMvpView.showHistoryAndHotList();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!mMvpView.isShowSearchResult()) {//搜索结果页面请求互联网出错不需要隐藏
                            mMvpView.hideWordList();
                            mMvpView.showHistoryAndHotList();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void addSearchHistory(SearchHistoryBean searchHistoryBean) {

        SearchHistoryBeanDao searchHistoryBeanDao = (SearchHistoryBeanDao) DBService.getDao(SearchHistoryBean.class);

        // Looks for a row with the same content and the same isDiscovery flag. unique() expects at
        // most one match, and the update branch keeps that true by never inserting the same pair
        // twice.
        SearchHistoryBean result = searchHistoryBeanDao.queryBuilder().where(SearchHistoryBeanDao.Properties
                .SearchContent.eq(searchHistoryBean.getSearchContent()), SearchHistoryBeanDao.Properties.IsDiscovery
                .eq(searchHistoryBean.getIsDiscovery())).build().unique();
        if(result == null) {
            searchHistoryBeanDao.insert(searchHistoryBean);

        }else{
            // Setting the new date on the existing row moves it to the top of the sorted history
            // instead of adding a second copy.
            result.setSearchContent(searchHistoryBean.getSearchContent());
            result.setDate(searchHistoryBean.getDate());
            searchHistoryBeanDao.update(result);
        }

        // Re-reads every row for that flag, so the view gets the stored order and the cap rather
        // than just the new entry.
        List<SearchHistoryBean> result2 = searchHistoryBeanDao.queryBuilder().where(SearchHistoryBeanDao.Properties.IsDiscovery
                .eq(searchHistoryBean.getIsDiscovery())).build().list();
        result2 = sort(result2);

        // The "3" entry never built searchActivityBeans in init, so it skips the refresh.
        if(!"3".equals(comeFrom)) {
            refreshHistoryData(result2);
        }

    }

    /**
     * Sorts the list in place, newest date first, and keeps at most four. For example, six rows
     * dated d1 to d6 come back as d6, d5, d4, d3.
     */
    private List<SearchHistoryBean> sort(List<SearchHistoryBean> result2) {
        Collections.sort(result2, new Comparator<SearchHistoryBean>() {
            @Override
            public int compare(SearchHistoryBean o1, SearchHistoryBean o2) {
                return o2.getDate().compareTo(o1.getDate());
            }
        });

        if(result2.size() > 4){
            // subList returns a view backed by the sorted list, not a copy.
            result2 = result2.subList(0,4);
        }
        return result2;
    }

    /**
     * 查询搜索关键词历史记录
     */
    private List<SearchHistoryBean> queryHistoryList(){
        List<SearchHistoryBean> searchHistoryBeanList ;
        // Without a DAO the history section starts as an empty list rather than null, so
        // refreshHistoryData can still clear and fill it.
        if(DBService.getDao(SearchHistoryBean.class) != null) {
            searchHistoryBeanList = DBService.getDao(SearchHistoryBean.class).queryBuilder()
                    .where(SearchHistoryBeanDao.Properties.IsDiscovery.eq(isDiscovery)).build().list();

            searchHistoryBeanList = sort(searchHistoryBeanList);

        }else{
            searchHistoryBeanList = new ArrayList<>();
        }
        return searchHistoryBeanList;
    }

    @Override
    public void clearHistory() {
        SearchHistoryBeanDao searchHistoryBeanDao = (SearchHistoryBeanDao) DBService.getDao(SearchHistoryBean.class);
        // Deletes through raw SQL on the flag's column, writing the boolean as 1 or 0; for
        // example, isDiscovery true deletes the rows where that column equals 1.
        String sqlDelete = "delete from SEARCH_HISTORY_BEAN where " + SearchHistoryBeanDao.Properties.IsDiscovery.columnName + "="+ (isDiscovery?1:0);
        DBService.getSQLiteDatabase().execSQL(sqlDelete);

        // Re-queries after the delete and publishes the result the same way a save does.
        List<SearchHistoryBean> result = searchHistoryBeanDao.queryBuilder().where(SearchHistoryBeanDao.Properties
                .IsDiscovery
                .eq(isDiscovery)).build().list();

        refreshHistoryData(result);

        mMvpView.deleteHistorySuccess();
    }

    @Override
    public void init(String comeFrom) {
        this.comeFrom = comeFrom;
        this.isDiscovery = "1".equals(comeFrom);
        // The "3" entry goes straight to the result view and builds no sections.
        if("3".equals(comeFrom)) {
            mMvpView.showSearchResult();
        }else{
            //1为探索      2为商圈
            requestHotSearch((isDiscovery)?"1":"2");

            // When init runs on the main thread, the hot search result is posted after this block,
            // so both sections already exist by the time it is applied.
            List<SearchHistoryBean> searchHistoryBeans = queryHistoryList();
            hotSearchBeans = new ArrayList<>();
            searchActivityBeans = new ArrayList<>();
            SearchActivityBean searchActivityBean = new SearchActivityBean();
            searchActivityBean.setProject(searchHistoryBeans);
            searchActivityBeans.add(searchActivityBean);
            SearchActivityBean searchActivityBean1 = new SearchActivityBean();
            // Section 1 starts with an empty hot list, so the view can render both sections
            // immediately.
            searchActivityBean1.setHotSearchBeans(hotSearchBeans);
            searchActivityBeans.add(searchActivityBean1);
            mMvpView.refreshHistoryAndHotSearchList(searchActivityBeans);
        }
    }

    /**
     * 查询出数据后刷新
     *@param result2 查询出来的数据
     */
    private void refreshHistoryData(List<SearchHistoryBean> result2) {
        // Clears and refills the list object held in section 0 instead of replacing it. For
        // example, saving a known term again only reorders it within the four shown.
        SearchActivityBean searchActivityBean = searchActivityBeans.get(0);
        searchActivityBean.getProject().clear();
        searchActivityBean.getProject().addAll(result2);
        mMvpView.refreshHistoryAndHotSearchList(searchActivityBeans);
    }
}
