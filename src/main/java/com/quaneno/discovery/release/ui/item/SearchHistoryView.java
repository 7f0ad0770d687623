/*
 * Draws the search history block at adapter position 0 of the search page list: a nested vertical
 * list of past searches, a clear control and a divider line. onCreateViewHolder must run before
 * onConverView, because it finds the views and builds the inner adapter that binding then fills.
 * Taps on a history entry or on the clear control go to the single OnClickListener set through
 * setOnClickListener; with none set, they are ignored.
 */
package com.quaneno.discovery.release.ui.item;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemTypeAdapter;
import com.quaneno.commonlib.base.adapter.NestedViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.adapter.SearchHistoryAdapter;
import com.quaneno.discovery.release.bean.SearchActivityBean;
import com.quaneno.project.db.bean.SearchHistoryBean;

/**
 * The delegate keeps its views in fields, so it serves one row, and each onCreateViewHolder call
 * replaces them.
 */
public class SearchHistoryView implements NestedViewDelegate<SearchActivityBean>, View.OnClickListener {
    private RecyclerView recyclerView;
    private SearchHistoryAdapter searchHistoryAdapter;
    private View viewClear;
    private OnClickListener onClickListener;
    private View line;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_search_history_item;
    }

    @Override
    public boolean isForViewType(SearchActivityBean item, int position) {
        // Matches by position alone and ignores the bean, so the history row is expected to come
        // first.
        return position == 0;
    }

    @Override
    public void onConverView(Context mContext, MultiItemTypeAdapter<SearchActivityBean> adapter, ViewHolder holder, SearchActivityBean searchActivityBaen, int position) {
        // A null or empty project list hides the list, the clear control and the line together;
        // any non-empty list shows all three.
        if (searchActivityBaen.getProject() != null && searchActivityBaen.getProject().size() != 0) {
            showHistory();
        } else {
            hideHistory();
        }
        // The list goes to the inner adapter in both branches, not only when it is shown.
        searchHistoryAdapter.upDataList(searchActivityBaen.getProject());
    }

    public interface OnClickListener {
        void onHistoryItemClick(SearchHistoryBean s, int position);

        void onClearHistoryClick();
    }

    public void hideHistory() {
        recyclerView.setVisibility(View.GONE);
        viewClear.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    public void showHistory() {
        recyclerView.setVisibility(View.VISIBLE);
        viewClear.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreateViewHolder(Context context, View convertView) {
        recyclerView = convertView.findViewById(R.id.rv_search_history);
        line = convertView.findViewById(R.id.view_line);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        searchHistoryAdapter = new SearchHistoryAdapter(context);
        recyclerView.setAdapter(searchHistoryAdapter);
        // The listener field is read when the tap happens, so a listener set after the view is
        // built still receives the tap.
        searchHistoryAdapter.setOnItemClickListener(new OnItemClickListener<SearchHistoryBean>() {
            @Override
            public void onItemClick(ViewHolder holder, SearchHistoryBean s, int position) {
                if (onClickListener != null) {
                    onClickListener.onHistoryItemClick(s, position);
                }
            }
        });
        viewClear = convertView.findViewById(R.id.tv_clear_history);
        // The delegate itself handles clicks on the clear control; see onClick.
        viewClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClearHistoryClick();
        }
    }
}
