/*
 * Hosts the pay and exit buttons and forwards them to ShadowManager, which owns the SDK session:
 * onCreate initialises it after the layout is set, onDestroy releases it, and the back key takes
 * the same exit path.
 */
package com.cydanex.ucsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cydanex.ucsdk.utils.OtherUtils;

public class MainActivity extends Activity {
	EditText acount_et;
	Button pay_btn, exit_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		ShadowManager.Init(this);
	}

	@Override
	protected void onDestroy() {
		ShadowManager.OnDestory();
		super.onDestroy();
	}

	/**
	 * The typed number picks an entry in PayInfoUtil.ids; an empty field counts as 0, and an index
	 * at or past the table length sends nothing.
	 */
	public void pay(View view) {
		String acount = acount_et.getText().toString();
		if (OtherUtils.isEmpty(acount)) {
			acount = "0";
		}

		int index = Integer.valueOf(acount);
		if (index < PayInfoUtil.ids.length) {
			ShadowManager.Pay(PayInfoUtil.ids[index]);
		}
	}

	public void exit(View view) {
		ShadowManager.Exit();
	}

	private void initView() {
		acount_et = findViewById(R.id.acount_et);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ShadowManager.Exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
