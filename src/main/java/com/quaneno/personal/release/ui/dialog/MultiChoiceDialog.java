/*
 * Full-width bottom dialog with a list of items the user can toggle, up to a cap. newInstance
 * packs the item list, title, preselected text and cap into the arguments. init unpacks them,
 * marks items whose text appears in the "、"-separated preselection, and counts them in
 * selectCount. onItemClick keeps selectCount in step with each toggle and refuses new picks at the
 * cap. Confirm builds one new bean that joins the chosen texts with "、" and the ids with ",", then
 * hands it to the listener. Confirm does not dismiss the dialog itself.
 */
package com.quaneno.personal.release.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.R;
import com.quaneno.project.base.presenter.BaseDialogPresenter;
import com.quaneno.project.base.ui.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceDialog extends BaseDialogFragment implements OnItemClickListener<MultiChoiceDialog.MultiChoiceBean>, View.OnClickListener {

	/**
	 * Argument key for the preselected texts, joined by "、".
	 */
	public static final String SELECT = "select";
	/**
	 * Argument key for the maximum number of selections. init defaults it to 3 when absent.
	 */
	public static final String MOST_COUNT = "most_count";
	private MultiChoiceAdapter multiChoiceAdapter;
	private OnItemChoiceListener listener;
	private int mostCount;
	/**
	 * Number of beans currently selected. It must match the beans whose isSelected is true,
	 * because onItemClick tests it against mostCount.
	 */
	private int selectCount = 0;

	@Override
	protected BaseDialogPresenter initPresenter() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_dialog_multi_choice;
	}

	@Override
	protected int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	protected float getScreenWidthProportion() {
		return 1f;
	}

	@Override
	protected void init() {
		TextView topTitle = (TextView) mRootView.findViewById(R.id.tv_title);
		mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
		mRootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
		RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
		multiChoiceAdapter = new MultiChoiceAdapter(getContext());
		recyclerView.setAdapter(multiChoiceAdapter);
		multiChoiceAdapter.setOnItemClickListener(this);

		Bundle arguments = getArguments();
		ArrayList<MultiChoiceBean> list = arguments.getParcelableArrayList("dialog_extra_list");
		mostCount = arguments.getInt(MOST_COUNT, 3);
		String title = arguments.getString("title");
		topTitle.setText(title);
		String selectText = arguments.getString(SELECT);
		// A null or empty preselection leaves the count at zero and marks nothing.
		if (!TextUtils.isEmpty(selectText)) {
			// Example: "A、C" marks the items with texts A and C and sets selectCount to 2.
			String[] split = selectText.split("、");
			for (int i = 0; i < list.size(); i++) {
				MultiChoiceDialog.MultiChoiceBean multiChoiceBean = list.get(i);
				for (String s : split) {
					if (multiChoiceBean.getItemText().equals(s)) {
						multiChoiceBean.setSelected(true);
						selectCount++;
						// Stops after the first match, so an item is counted once even if its text
						// appears twice in the split.
						break;
					}
				}
			}
		}
		multiChoiceAdapter.upDataList(list);
	}

	public static MultiChoiceDialog newInstance(ArrayList<MultiChoiceBean> list, String title) {
		// Defaults to no preselection and a cap of 3.
		return newInstance(list, title, "", 3);
	}

	public static MultiChoiceDialog newInstance(ArrayList<MultiChoiceBean> list, String title, String selectText, int mostSelectCount){
		MultiChoiceDialog dialog = new MultiChoiceDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString(SELECT, selectText);
		bundle.putInt(MOST_COUNT, mostSelectCount);
		bundle.putBoolean("style", false);
		bundle.putParcelableArrayList("dialog_extra_list", list);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onItemClick(ViewHolder holder, MultiChoiceBean itemText, int position) {
		// Deselecting is always allowed; selecting is blocked once selectCount equals mostCount.
		// Example: with a cap of 3 and three items selected, tapping a fourth only shows the
		// toast. Tapping a selected one drops the count to 2.
		if (itemText.isSelected()) {
			selectCount--;
		} else {
			if(selectCount == mostCount){
				ToastUtil.showToast("最多选" + mostCount + "个");
				return;
			}
			selectCount++;
		}
		itemText.setSelected(!itemText.isSelected());
		// Redraws just this row, so convert updates its check icon and background.
		multiChoiceAdapter.notifyItemChanged(position);
	}

	@Override
	public void onClick(View v) {
		int id1 = v.getId();
		if (id1 == R.id.tv_cancel) {
			dismiss();
		} else if (id1 == R.id.tv_confirm) {
			// With no listener set, confirm does nothing.
			if(listener != null){
				MultiChoiceBean multiChoiceBean = new MultiChoiceBean();
				List<MultiChoiceBean> dataList = multiChoiceAdapter.getDataList();
				StringBuilder itemText = new StringBuilder();
				StringBuilder id = new StringBuilder();
				// Walks the adapter's list in its order. Example: A (id 1) and C (id 3) selected
				// gives itemText "A、C" and id "1,3". With nothing selected, both are empty
				// strings.
				for (MultiChoiceBean bean:dataList){
					if(bean.isSelected()){
						if(itemText.length() == 0){
							itemText.append(bean.getItemText());
							id.append(bean.getId());
						}else {
							itemText.append("、").append(bean.getItemText());
							id.append(",").append(bean.getId());
						}
					}
				}
				multiChoiceBean.setItemText(itemText.toString());
				multiChoiceBean.setId(id.toString());
				// The result is a new bean that is not in the list, left unselected, and always
				// reported at position 0.
				listener.onItemChoice(this, multiChoiceBean, 0);
			}
		}
	}

	public interface OnItemChoiceListener{
		void onItemChoice(DialogFragment dialog, MultiChoiceBean itemText, int position);
	}

	public void setOnItemChoiceListener(OnItemChoiceListener listener) {
		this.listener = listener;
	}

	/**
	 * Item carried through Bundle arguments. The Parcel constructor must read itemText, id and
	 * isSelected in the same order that writeToParcel writes them.
	 */
	public static class MultiChoiceBean implements Parcelable{

		private String itemText;
		private String id;
		private boolean isSelected;

		public MultiChoiceBean(){}

		protected MultiChoiceBean(Parcel in) {
			itemText = in.readString();
			id = in.readString();
			// The boolean is stored as a byte, 1 or 0.
			isSelected = in.readByte() != 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(itemText);
			dest.writeString(id);
			dest.writeByte((byte) (isSelected ? 1 : 0));
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<MultiChoiceBean> CREATOR = new Creator<MultiChoiceBean>() {
			@Override
			public MultiChoiceBean createFromParcel(Parcel in) {
				return new MultiChoiceBean(in);
			}

			@Override
			public MultiChoiceBean[] newArray(int size) {
				return new MultiChoiceBean[size];
			}
		};

		public String getItemText() {
			return itemText;
		}

		public void setItemText(String itemText) {
			this.itemText = itemText;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}
	}

	private static class MultiChoiceAdapter extends CommonAdapter<MultiChoiceDialog.MultiChoiceBean>{

		MultiChoiceAdapter(Context context) {
			super(context);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.common_item_multi_choice;
		}

		@Override
		protected void convert(ViewHolder holder, MultiChoiceDialog.MultiChoiceBean bean, int position) {
			View rl_layout = holder.getView(R.id.rl_layout);
			TextView tv = (TextView) holder.getView(R.id.tv_item);
			tv.setText(bean.getItemText());
			tv.setSelected(bean.isSelected());
			// Rows are recycled, so both branches set the background and the check icon
			// visibility.
			if (bean.isSelected()) {
				rl_layout.setBackgroundColor(Color.parseColor("#f7f9fa"));
				holder.setVisible(R.id.iv_check, true);
			} else {
				rl_layout.setBackgroundColor(Color.WHITE);
				holder.setVisible(R.id.iv_check, false);
			}
		}
	}
}
