/*
 * Shows a bottom-anchored, full-width, two-column picker of provinces and their cities, built from
 * a JSON string passed as an argument. init parses the JSON into AllCityBean and works out an
 * initial selection from either the given indices or a selection text. It then fills the left list
 * with provinces and the right list with the chosen province's cities. The select flag on each
 * bean drives row highlighting, selectLeftIndex and selectRightIndex record the current choice,
 * and the adapters' click handlers keep the two in step. Confirm hands the chosen province and
 * city to the listener without dismissing the dialog.
 */
package com.quaneno.project.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.R;
import com.quaneno.project.base.presenter.BaseDialogPresenter;
import com.quaneno.project.base.ui.BaseDialogFragment;

import java.util.List;

public class CityDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String SELECT_TEXT = "select_text";

    private AllCityBean allCityBean;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;

    private OnConfirmListener listener;
    /**
     * Both stay -1 until a province or city is chosen; confirm will not proceed while
     * selectRightIndex is negative.
     */
    private int selectLeftIndex = -1, selectRightIndex = -1;

    @Override protected BaseDialogPresenter initPresenter() {
        return null;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * The JSON is stored under "message" and parsed in init. left_id and right_id are list
     * positions, not the beans' id fields, and seletText may override them.
     */
    public static CityDialog newInstance(String json, int left_id, int right_id,String seletText) {
        CityDialog dialog = new CityDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("style", false);
        bundle.putString("message", json);
        bundle.putString(SELECT_TEXT,seletText);
        bundle.putInt("left_id", left_id);
        bundle.putInt("right_id", right_id);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_city;
    }

    @Override protected void init() {
        // A default of -1 for either index means there is no preselection.
        int left_id = getArguments().getInt("left_id", -1);
        int right_id = getArguments().getInt("right_id", -1);
        String json = getArguments().getString("message", "");
        RecyclerView rl_left = (RecyclerView) mRootView.findViewById(R.id.rl_left);
        RecyclerView rl_right = (RecyclerView) mRootView.findViewById(R.id.rl_right);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        allCityBean = new Gson().fromJson(json, AllCityBean.class);
        leftAdapter = new LeftAdapter(getContext());
        rightAdapter = new RightAdapter(getContext());
        // An empty text, or the placeholder meaning not set, leaves the index arguments unchanged.
        String selectText=getArguments().getString(SELECT_TEXT, "");
        if(!TextUtils.isEmpty(selectText) && !selectText.equals("未设置")){
            // Text of the form "Province City" splits into two names, for example "A B" gives
            // locals {"A","B"}. The labeled break leaves both loops at the first province whose
            // children contain the city name.
            String[] locals=selectText.trim().split(" ");
            if(locals.length==2){
                EXIT1:
                for (int i = 0; i < allCityBean.province.size(); i++) {
                    AllCityBean.Province province=allCityBean.province.get(i);
                    if(locals[0].equals(province.name)){
                        left_id=i;
                        for (int j=0;j<(province.children.size());j++){
                            AllCityBean.Province.CityBean cityBean=province.children.get(j);
                            if(locals[1].equals(cityBean.name)){
                                right_id=j;
                                break EXIT1;
                            }
                        }
                    }
                }
            }else{
                // Any other text is treated as a single city name and searched for in every
                // province.
                for (int i = 0; i < allCityBean.province.size(); i++) {
                    AllCityBean.Province province=allCityBean.province.get(i);
                    for (int j=0;j<(province.children.size());j++){
                        AllCityBean.Province.CityBean cityBean=province.children.get(j);
                        if(cityBean.name.equals(selectText)){
                            left_id=i;
                            right_id=j;
                            break;
                        }
                    }
                }
            }
        }
        rl_left.setAdapter(leftAdapter);
        rl_right.setAdapter(rightAdapter);
        leftAdapter.upDataList(allCityBean.province);
        // Both indices must be valid positions here or the list lookups throw. The matching beans
        // are flagged so the adapters highlight them, and both lists scroll to show the choice.
        if (left_id >= 0 && right_id >= 0) {
            selectLeftIndex = left_id;
            selectRightIndex = right_id;
            allCityBean.province.get(left_id).select = true;
            allCityBean.province.get(left_id).children.get(right_id).select = true;
            rightAdapter.upDataList(allCityBean.province.get(left_id).children);
            rl_left.scrollToPosition(left_id);
            rl_right.scrollToPosition(right_id);
        }
    }

    @Override protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override protected float getScreenWidthProportion() {
        return 1.0f;
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // Confirm only reports the choice; the listener receives this fragment so that it can
            // dismiss it.
            if (selectRightIndex < 0) {
                ToastUtil.showToast("请选择城市");
            } else if (listener != null) {
                AllCityBean.Province province = allCityBean.province.get(selectLeftIndex);
                AllCityBean.Province.CityBean cityBean = province.children.get(selectRightIndex);
                listener.onConfirm(this, province, cityBean);
            }
        }
    }

    /**
     * Receives the dialog together with the selected province bean and city bean.
     */
    public interface OnConfirmListener {
        void onConfirm(DialogFragment dialog, AllCityBean.Province province, AllCityBean.Province.CityBean cityBean);
    }

    private class LeftAdapter extends CommonAdapter<AllCityBean.Province> {

        public LeftAdapter(Context context) {
            super(context);
        }

        @Override protected int getLayoutId() {
            return R.layout.common_item_city;
        }

        /**
         * Both branches set the background and the check icon because a recycled row may still
         * show an earlier item's state.
         */
        @Override protected void convert(ViewHolder holder, AllCityBean.Province bean, final int position) {
            View rl_layout = holder.getView(R.id.rl_layout);
            TextView tv_content = (TextView) holder.getView(R.id.tv_content);
            if (bean.select) {
                rl_layout.setBackgroundColor(Color.parseColor("#f7f9fa"));
                holder.setVisible(R.id.iv_check, true);
            } else {
                rl_layout.setBackgroundColor(Color.WHITE);
                holder.setVisible(R.id.iv_check, false);
            }
            tv_content.setSelected(bean.select);
            tv_content.setText(bean.name);
            rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Treating -1 as 0 lets the first click clear the flags on the first province
                    // and city, which are unflagged anyway. The old city and province flags are
                    // cleared and the clicked province is flagged. The right index is reset to 0
                    // without flagging that city, so confirming at once returns the province's
                    // first city.
                    if (selectLeftIndex == -1) {
                        selectLeftIndex = 0;
                    }
                    if (selectRightIndex == -1) {
                        selectRightIndex = 0;
                    }
                    AllCityBean.Province province = allCityBean.province.get(selectLeftIndex);
                    province.children.get(selectRightIndex).select = false;
                    selectRightIndex = 0;
                    allCityBean.province.get(selectLeftIndex).select = false;
                    selectLeftIndex = position;
                    allCityBean.province.get(selectLeftIndex).select = true;
                    leftAdapter.upDataList(allCityBean.province);
                    rightAdapter.upDataList(allCityBean.province.get(selectLeftIndex).children);
                }
            });
        }
    }

    private class RightAdapter extends CommonAdapter<AllCityBean.Province.CityBean> {

        public RightAdapter(Context context) {
            super(context);
        }

        @Override protected int getLayoutId() {
            return R.layout.common_item_city;
        }

        @Override protected void convert(ViewHolder holder, AllCityBean.Province.CityBean bean, final int position) {
            View rl_layout = holder.getView(R.id.rl_layout);
            TextView tv_content = (TextView) holder.getView(R.id.tv_content);
            if (bean.select) {
                rl_layout.setBackgroundColor(Color.parseColor("#f7f9fa"));
                holder.setVisible(R.id.iv_check, true);
            } else {
                rl_layout.setBackgroundColor(Color.WHITE);
                holder.setVisible(R.id.iv_check, false);
            }
            tv_content.setSelected(bean.select);
            tv_content.setText(bean.name);
            rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // This relies on selectLeftIndex being a valid position, which holds because
                    // the right list is filled only after a province has been preselected or
                    // clicked.
                    allCityBean.province.get(selectLeftIndex).children.get(selectRightIndex).select = false;
                    selectRightIndex = position;
                    allCityBean.province.get(selectLeftIndex).children.get(selectRightIndex).select = true;
                    rightAdapter.upDataList(allCityBean.province.get(selectLeftIndex).children);
                }
            });
        }
    }

    /**
     * Gson fills these fields by name from the JSON; select holds the highlight state and starts
     * false unless the JSON sets it.
     */
    public static class AllCityBean {
        public List<Province> province;

        public static class Province {
            public int id;
            public String name;
            public boolean select = false;
            public List<CityBean> children;

            public static class CityBean {
                public int id;
                public String name;
                public boolean select = false;
            }
        }
    }
}
