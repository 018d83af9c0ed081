/*
 * Wraps the game SDK behind static calls used by the activity. Init stores the activity, builds
 * the event receiver, initialises the SDK with the game id and orientation, then registers the
 * receiver. Pay turns a product id into a catalogue index and sends that entry's title and price.
 * A payment success event maps the returned product name back to an id and hands it to the Unity
 * object IAPSMANAGER. Exit asks the SDK to confirm, and the confirm event ends the process, while
 * OnDestory unregisters the receiver.
 */
package com.cydanex.ucsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.cydanex.ucsdk.utils.OtherUtils;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class ShadowManager {
	private Activity activity;
	private SDKEventReceiver eventReceiver;
	/**
	 * Lazily created single instance; every static method goes through getInstance, so they all
	 * act on the same activity and receiver.
	 */
	public static ShadowManager manager;
	public String AppName = "雷电战神";
	// UC game id placeholder
	public int gameId = 0;
	/**
	 * "0" selects landscape; any other value selects portrait.
	 */
	private String Orientation = "0";

	public static ShadowManager getInstance() {
		if (OtherUtils.isEmpty(manager)) {
			manager = new ShadowManager();
		}

		return manager;
	}

	public static void Init(Activity activity) {
		getInstance().init(activity);
		// init must run first, since it creates the receiver that onCreate registers; in the other
		// order nothing would be registered.
		getInstance().onCreate();
	}

	private void init(Activity activity) {
		this.activity = activity;
		initReceiver();

		ParamInfo gpi = new ParamInfo();
		gpi.setGameId(gameId);

		if (Orientation.equals("0")) {
			gpi.setOrientation(UCOrientation.LANDSCAPE);
		} else {
			gpi.setOrientation(UCOrientation.PORTRAIT);
		}

		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gpi);

		try {
			UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	private void pay(int index) {
		SDKParams sdkParams = new SDKParams();

		sdkParams.put("app_name",			AppName);
		// Only the title and amount go to the SDK, and the success event is matched back by title,
		// so titles must stay unique in the catalogue.
		sdkParams.put("product_name", 	PayInfoUtil.titles[index]);
		sdkParams.put("order_amount",   	PayInfoUtil.amounts[index]);
		try {
			UCGameSdk.defaultSdk().pay(activity, sdkParams);
		} catch (IllegalArgumentException 
				| AliNotInitException 
					| AliLackActivityException e) {
			e.printStackTrace();
			payFailure();
		}
	}

	private void initReceiver() {
		eventReceiver = new SDKEventReceiver() {
			// init succeeded
			@Subscribe(event = 1)
			private void onInitSucc() {
				Log.e("shadowmanager", "初始化成功");
			}

			// init failed
			@Subscribe(event = 2)
			private void onInitFailed(String data) {
				Toast.makeText(activity, "初始化失败:" + data, Toast.LENGTH_SHORT)
						.show();
			}

			// payment succeeded
			@Subscribe(event = 7)
			private void onPaySucc(Bundle data) {
				String response = data.getString("response");
				try {
					JSONObject object = new JSONObject(response);
					String pro_name = object.optString("PRO_NAME");
					// For example, a PRO_NAME of 解锁飞艇 gives index 7 and sends unlockZeppelin to
					// Unity; an unknown name gives index 0.
					int index = PayInfoUtil.getIndexFormTitle(pro_name);
					data.putString("result", "00");
					paySuccess(PayInfoUtil.ids[index]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// payment failed
			@Subscribe(event = 8)
			private void onPayFailed(String data) {
				payFailure();
			}
			
			// exit confirmed
			@Subscribe(event = 15)
			private void onExit(String data) {
				System.exit(0);
			}

			// exit canceled
			@Subscribe(event = 16)
			private void onExitCanceled(String data) {
			}

		};
	}

	private void gameExit() {
		try {
			UCGameSdk.defaultSdk().exit(activity, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void Exit() {
		getInstance().gameExit();
	}

	private void gamePay(String id) {
		pay(PayInfoUtil.getIndex(id));
	}

	public static void Pay(String id) {
		getInstance().gamePay(id);
	}

	private void payFailure() {

	}

	private void paySuccess(String product_id) {
		UnityPlayer.UnitySendMessage("IAPSMANAGER", "IAPS_Buy", product_id);
	}

	public static void OnDestory() {
		getInstance().onDestory();
	}

	private void onDestory() {
		if (!OtherUtils.isEmpty(eventReceiver)) {
			UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
		}
	}

	private void onCreate() {
		if (!OtherUtils.isEmpty(eventReceiver)) {
			UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
		}
	}
}
