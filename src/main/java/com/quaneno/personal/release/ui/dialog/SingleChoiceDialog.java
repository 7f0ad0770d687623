/*
 * Full-width bottom dialog with a list where one tap picks one item. newInstance packs the list,
 * title and current selection text into the arguments. init marks the first item whose text equals
 * that selection, so the adapter draws it checked. A row tap forwards the bean and its position
 * straight to the listener, without changing selection state or dismissing. Cancel dismisses;
 * closing after a pick is up to the listener, which receives the dialog.
 */
package com.quaneno.personal.release.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.personal.R;
import com.quaneno.project.base.presenter.BaseDialogPresenter;
import com.quaneno.project.base.ui.BaseDialogFragment;

import java.util.ArrayList;

public class SingleChoiceDialog extends BaseDialogFragment implements OnItemClickListener<SingleChoiceDialog.SingleChoiceBean>, View.OnClickListener {


	public static final String SELECT = "select";
	/**
	 * Selection text from the arguments, only compared against item texts in init.
	 */
	private String selectText;
	private OnItemChoiceListener listener;

	@Override
	protected BaseDialogPresenter initPresenter() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_dialog_single_choice;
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
		RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
		SingleChoiceAdapter singleChoiceAdapter = new SingleChoiceAdapter(getContext());
		recyclerView.setAdapter(singleChoiceAdapter);
		singleChoiceAdapter.setOnItemClickListener(this);

		Bundle arguments = getArguments();
		ArrayList<SingleChoiceBean> list = arguments.getParcelableArrayList("dialog_extra_list");
		String title = arguments.getString("title");
		topTitle.setText(title);
		selectText = arguments.getString(SELECT);
		// Only the first item whose text matches is marked. Example: with "B" and items A, B, C,
		// only B is selected. A null selection matches nothing.
		for (int i = 0; i < list.size(); i++) {
			SingleChoiceBean singleChoiceBean = list.get(i);
			// Each item checked before a match needs non-null text, or equals throws a
			// NullPointerException.
			if(singleChoiceBean.getItemText().equals(selectText)){
				singleChoiceBean.setSelected(true);
				break;
			}
		}
		singleChoiceAdapter.upDataList(list);
	}

	public static SingleChoiceDialog newInstance(ArrayList<SingleChoiceBean> list, String title) {
		// An empty selection text means no item starts checked unless an item's text is itself
		// empty.
		return newInstance(list, title, "");
	}

	public static SingleChoiceDialog newInstance(ArrayList<SingleChoiceBean> list, String title, String selectText){
		SingleChoiceDialog dialog = new SingleChoiceDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString(SELECT, selectText);
		bundle.putBoolean("style", false);
		bundle.putParcelableArrayList("dialog_extra_list", list);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onItemClick(ViewHolder holder, SingleChoiceBean itemText, int position) {
		// Without a listener, taps are ignored. The checked row stays where init put it.
		if(listener != null) listener.onItemChoice(this, itemText, position);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_cancel) {
			dismiss();
		}
	}

	public interface OnItemChoiceListener{
		void onItemChoice(DialogFragment dialog, SingleChoiceBean singleChoiceBean, int position);
	}

	public void setOnItemChoiceListener(OnItemChoiceListener listener) {
		this.listener = listener;
	}

	/**
	 * Item carried through Bundle arguments. The Parcel constructor must read itemText, id and
	 * isSelected in the order writeToParcel writes them.
	 */
	public static class SingleChoiceBean implements Parcelable{

		private String itemText;
		private String id;
		private boolean isSelected;

		public SingleChoiceBean(){}

		protected SingleChoiceBean(Parcel in) {
			itemText = in.readString();
			id = in.readString();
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

		public static final Creator<SingleChoiceBean> CREATOR = new Creator<SingleChoiceBean>() {
			@Override
			public SingleChoiceBean createFromParcel(Parcel in) {
				return new SingleChoiceBean(in);
			}

			@Override
			public SingleChoiceBean[] newArray(int size) {
				return new SingleChoiceBean[size];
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

	private class SingleChoiceAdapter extends CommonAdapter<SingleChoiceBean> {

		SingleChoiceAdapter(Context context) {
			super(context);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.common_item_single_choice;
		}

		@Override
		protected void convert(ViewHolder holder, SingleChoiceBean bean, int position) {
			View fl_layout = holder.getView(R.id.fl_layout);
			TextView tv = (TextView) holder.getView(R.id.tv_item);
			tv.setSelected(bean.isSelected());
			tv.setText(bean.getItemText());
			// Rows are recycled, so both branches set the check icon visibility and the
			// background.
			if (bean.isSelected()) {
				holder.setVisible(R.id.iv_check, true);
				fl_layout.setBackgroundColor(Color.parseColor("#f7f9fa"));
			} else {
				holder.setVisible(R.id.iv_check, false);
				fl_layout.setBackgroundColor(Color.WHITE);
			}
		}
	}
}
