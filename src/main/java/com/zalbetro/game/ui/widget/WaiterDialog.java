/*
 * Shows a cancellable dialog that lists customer-service contacts. initView reshapes the given
 * contact data and then hands it to a WaiterAdapter on the list view.
 */
package com.zalbetro.game.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.AppContactInfoBean;
import com.zalbetro.game.ui.adapter.WaiterAdapter;

import java.util.ArrayList;
import java.util.List;

public class WaiterDialog extends Dialog {
	private Activity context;
	private ListView mXlist;
	private WaiterAdapter mWaiterAdapter;
	private AppContactInfoBean.Result mWaiterBeanlist;
	public WaiterDialog(Activity context, AppContactInfoBean.Result mlist) {
		super(context, R.style.Dialog_Common);
		this.context = context;
		mWaiterBeanlist = mlist;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_waiter);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		initView();
		initListener();
	}

	private void initListener() {
		mXlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

	}

	private void initView() {
		mXlist = findViewById(R.id.krfu_manager_list);
		// Split entries with several contacts into extra single-contact entries
		for (int i = 0; i < mWaiterBeanlist.getData().size(); i++){
			if (mWaiterBeanlist.getData().get(i).getContactInfo().size() > 1){
				for(int j = 0; j < mWaiterBeanlist.getData().get(i).getContactInfo().size(); j++){
					if ( j > 0){
						AppContactInfoBean temp = new AppContactInfoBean();
						temp.new Result();
						AppContactInfoBean.Data tempData = temp.new Data();
						AppContactInfoBean.ContactInfo tempInfo = temp.new ContactInfo();
						tempInfo.setContactInfo(mWaiterBeanlist.getData().get(i).getContactInfo().get(j).getContactInfo());
						tempInfo.setRemark(mWaiterBeanlist.getData().get(i).getContactInfo().get(j).getRemark());
						tempData.setContactType(mWaiterBeanlist.getData().get(i).getContactType());
						List<AppContactInfoBean.ContactInfo> tempInfolist = new ArrayList<AppContactInfoBean.ContactInfo>();
						tempInfolist.add(tempInfo);
						tempData.setContactInfo(tempInfolist);
						mWaiterBeanlist.getData().add(i + j, tempData);
					}
				}
			}
		}
		// Drop entries without any contact
		for (int i = 0, j = 0, NeedTime = mWaiterBeanlist.getData().size(); i < NeedTime; i++ ){
			if (mWaiterBeanlist.getData().get(j).getContactInfo().size() == 0){
				mWaiterBeanlist.getData().remove(j);
			}else{
				j++;
			}
		}
		// The adapter receives the reshaped Result after both passes, so it never sees entries
		// with zero contacts.
		mWaiterAdapter = new WaiterAdapter(context,mWaiterBeanlist);
		mXlist.setAdapter(mWaiterAdapter);
		mWaiterAdapter.notifyDataSetChanged();
	}
}
