/*
 * Base search screen that switches between a suggestion list, a history-and-hot list and a result
 * area supplied by subclasses, with a presenter doing the work. Every edit in the search field
 * goes to the presenter through TextChangeWatcher, and the SearchActivityContract.BaseView methods
 * here show or hide the clear icon and the two lists. A search can start from the keyboard's
 * search key, a history entry, a hot entry or a suggestion, and each path ends in
 * showSearchResult. That method hides both lists, shows the tabs and result area, and runs either
 * the first-time or the repeat result hook.
 */
package com.quaneno.discovery.release.ui.page;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.util.KeyboardUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.adapter.SearchActivityAdapter;
import com.quaneno.discovery.release.adapter.SearchRelationAdapter;
import com.quaneno.discovery.release.bean.HotSearchBean;
import com.quaneno.discovery.release.bean.SearchActivityBean;
import com.quaneno.discovery.release.contract.SearchActivityContract;
import com.quaneno.discovery.release.presenter.BaseSearchActivityPresenter;
import com.quaneno.discovery.release.ui.item.SearchHistoryView;
import com.quaneno.discovery.release.ui.item.SearchHotView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.db.bean.SearchHistoryBean;
import com.quaneno.project.manager.RouteManager;

import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;

/**
 * Subclasses supply the result area through the two abstract hooks and choose the presenter type
 * P.
 */
public abstract class BaseSearchActivity<P extends BaseSearchActivityPresenter> extends BaseProjectActivity<P> implements View.OnClickListener, TextView.OnEditorActionListener, SearchActivityContract.BaseView,
        SearchHistoryView.OnClickListener, SearchHotView.OnClickListener, OnItemClickListener<String> {
    protected EditText etSearch;
    private SearchActivityAdapter searchActivityAdapter;
    protected ImageView ivClear;
    protected ImageView ivBack;
    protected RecyclerView rvSearch;
    protected ImageView ivSearchCancel;
    private SearchRelationAdapter searchRelationAdapter;
    protected RecyclerView rvRelation;
    /**
     * Starts true and is cleared at the end of the first showSearchResult, so only that first call
     * runs showFirstSearchResult.
     */
    private boolean isFirstSearch = true;
    /**
     * True while the result area is visible; it changes the behavior of the back button, the back
     * icon and suggestions.
     */
    private boolean isShowSearchResult;
    protected View tabLayout;
    protected View searchResult;
    protected boolean isDiscovery;
    protected boolean isBusinessChannel;
    protected String type;

    @Override
    protected int getContentViewId() {
        return R.layout.base_search_activity;
    }

    @Override
    protected void initView() {
        ivSearchCancel = findViewById(R.id.iv_search_cancel);
        etSearch = findViewById(R.id.et_search);
        ivClear = findViewById(R.id.iv_clear);
        rvSearch = findViewById(R.id.rv_search);
        rvRelation = findViewById(R.id.rv_relation);
        ivBack = findViewById(R.id.iv_back);
        tabLayout = mRootView.findViewById(R.id.tab_layout);
        searchResult = mRootView.findViewById(R.id.search_content);
        // RouteManager passes the mode as "from"; initView runs before init reads it.
        type = getIntent().getStringExtra("from");
    }

    @Override
    protected void initListener() {
        ivSearchCancel.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextChangeWatcher());
        etSearch.setOnEditorActionListener(this);
        ivBack.setOnClickListener(this);
        // Touching either list hides the keyboard; returning false leaves the touch to scrolling
        // and item clicks.
        rvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(BaseSearchActivity.this);
                return false;
            }
        });
        rvRelation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(BaseSearchActivity.this);
                return false;
            }
        });
    }

    @Override
    protected void init() {
        // Type "1" sets isDiscovery, which is saved with each history entry; type "3" sets
        // isBusinessChannel; any other value, including null, leaves both false.
        isDiscovery = "1".equals(type);
        isBusinessChannel = "3".equals(type);
        // In business channel mode neither list adapter is built, and the history and hot
        // listeners are not attached.
        if (!isBusinessChannel) {
            searchActivityAdapter = new SearchActivityAdapter(this);
            rvSearch.setLayoutManager(new LinearLayoutManager(this));
            rvSearch.setAdapter(searchActivityAdapter);
            searchRelationAdapter = new SearchRelationAdapter(this);
            rvRelation.setLayoutManager(new LinearLayoutManager(this));
            rvRelation.setAdapter(searchRelationAdapter);
            searchRelationAdapter.setOnItemClickListener(this);
            // The activity itself receives history taps, clear taps, hot taps and suggestion taps
            // through the interfaces it implements.
            searchActivityAdapter.getHistoryView().setOnClickListener(this);
            searchActivityAdapter.getSearchHotView().setSearchHotItemClick(this);
        }
        // The presenter starts last, after any adapters are built, and receives the raw type
        // string.
        mPresenter.init(type);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear) {
            clearEditor();
        } else if (v.getId() == R.id.iv_search_cancel) {
            finish();
        } else if (v.getId() == R.id.iv_back) {
            // The back icon leaves the screen only in business channel mode; otherwise it empties
            // the field, which fires TextChangeWatcher.
            if (isBusinessChannel) {
                finish();
            } else {
                clearEditor();
            }
        }
    }

    @Override
    public boolean isKeyWordEmpty() {
        return TextUtils.isEmpty(etSearch.getText().toString());
    }

    protected void clearEditor() {
        etSearch.setText("");
    }

    abstract void showCurrentSearchResult();

    abstract void showFirstSearchResult();

    @Override
    public void deleteHistorySuccess() {

    }

    @Override
    public void showConfirmDialog() {

    }

    @Override
    public void refreshHistoryAndHotSearchList(List<SearchActivityBean> list) {
        searchActivityAdapter.upDataList(list);
    }

    @Override
    public void hideClearImage() {
        ivClear.setVisibility(View.GONE);
        // Outside business channel mode, an empty field also hides the back icon and swaps the
        // results for the history-and-hot list.
        if (!isBusinessChannel) {
            ivBack.setVisibility(View.GONE);
            hideSearchResult();
        }
    }

    @Override
    public void showClearImage() {
        ivClear.setVisibility(View.VISIBLE);
        // The back icon appears only while results are showing, even when the field has text.
        if (isShowSearchResult) {
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshRelationWordList(List<String> list) {
        searchRelationAdapter.upDataList(list);
    }

    @Override
    public void hideWordList() {
        rvRelation.setVisibility(View.GONE);
    }

    @Override
    public void showWordList() {
        rvRelation.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHistoryAndHotList() {
        rvSearch.setVisibility(View.GONE);
    }

    @Override
    public void showHistoryAndHotList() {
        rvSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isAction = false;
        // Only the IME search action is consumed; any other action returns false so default
        // handling runs. An empty field shows a toast but still consumes the key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = v.getText().toString();
            if (TextUtils.isEmpty(content)) {
                isAction = true;
                ToastUtil.showToast(this.getString(R.string.search_empty));
            } else {
                // Saves the keyword with the current time and the isDiscovery flag before showing
                // results.
                mPresenter.addSearchHistory(new SearchHistoryBean(null, content, new Date(), "", isDiscovery));
                showSearchResult();
                KeyboardUtil.hideKeyboard(this);
                isAction = true;
            }
        }
        return isAction;
    }

    @Override
    public void onClearHistoryClick() {
        mPresenter.clearHistory();
    }

    @Override
    public void onHotItemClick(HotSearchBean.HotBean s, int position) {
        // A hot entry with a non-empty action is routed and never fills the field; otherwise its
        // project text becomes the keyword.
        if (!TextUtils.isEmpty(s.getAction())) {
            RouteManager.route(s.getAction());
        } else {
            etSearch.setText(s.getProject());
            etSearch.requestFocus();
            // Puts the cursor at the end: for "shoes" the selection index is 5.
            etSearch.setSelection(s.getProject().length());
            showSearchResult();
        }
    }

    @Override
    public void onHistoryItemClick(SearchHistoryBean s, int position) {
        // A history tap fills the field, shows results and saves the keyword again with the
        // current time.
        etSearch.setText(s.getSearchContent());
        etSearch.requestFocus();
        etSearch.setSelection(s.getSearchContent().length());
        showSearchResult();
        mPresenter.addSearchHistory(new SearchHistoryBean(null, s.getSearchContent(), new Date(), "", isDiscovery));
    }

    @Override
    public void onItemClick(ViewHolder holder, String s, int position) {
        // Suggestions may carry HTML markup; Jsoup keeps only the text, so "<b>red</b> shoes"
        // becomes "red shoes" before it fills the field and the history.
        String keyword = Jsoup.parse(s).text();
        etSearch.setText(keyword);
        etSearch.setSelection(keyword.length());
        showSearchResult();
        mPresenter.addSearchHistory(new SearchHistoryBean(null, keyword, new Date(), "", isDiscovery));
    }

    @Override
    public void showSearchResult() {
        // Set before showClearImage so that call can show the back icon.
        isShowSearchResult = true;
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            showClearImage();
        }
        if (isFirstSearch) {
            showFirstSearchResult();
        } else {
            showCurrentSearchResult();
        }
        rvRelation.setVisibility(View.GONE);
        rvSearch.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        searchResult.setVisibility(View.VISIBLE);
        KeyboardUtil.hideKeyboard(this);
        isFirstSearch = false;
    }

    /**
     * Reverses showSearchResult but leaves isFirstSearch cleared, so later searches use
     * showCurrentSearchResult.
     */
    protected void hideSearchResult() {
        isShowSearchResult = false;
        rvRelation.setVisibility(View.GONE);
        rvSearch.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        searchResult.setVisibility(View.GONE);
    }

    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change reaches the presenter, including the one that clearEditor causes.
            mPresenter.checkEditTextChange(s.toString());
            // Suggestions are checked only when results are hidden or the field is empty, so
            // editing a shown result's keyword fetches none until the field is cleared.
            if (!isShowSearchResult || TextUtils.isEmpty(s)) {
                mPresenter.checkRelationWord(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onBackPressed() {
        // With results showing outside business channel mode, back clears the field instead of
        // closing the screen.
        if (!isBusinessChannel && isShowSearchResult) {
            clearEditor();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isShowSearchResult() {
        return isShowSearchResult;
    }
}
