// Stand-in for the UC game SDK, a billing service that no registry serves: it answers every pay request unpaid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UCGameSdk {
	private static final UCGameSdk sdk = new UCGameSdk();
	private final List<SDKEventReceiver> receivers = new ArrayList<>();
	private boolean initialized;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		initialized = true;
		post(1, null);
	}

	public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		if (!initialized) {
			throw new AliNotInitException();
		}
		if (activity == null) {
			throw new AliLackActivityException();
		}
		Log.i("UCGameSdk", "pay " + params);
		post(8, "unpaid");
	}

	public void exit(Activity activity, SDKParams params) {
		new AlertDialog.Builder(activity).setMessage("退出游戏?")
				.setPositiveButton(android.R.string.ok, (dialog, which) -> post(15, null))
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> post(16, null))
				.show();
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	private void post(int event, Object data) {
		new Handler(Looper.getMainLooper()).post(() -> {
			for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
				for (Method method : receiver.getClass().getDeclaredMethods()) {
					Subscribe subscribe = method.getAnnotation(Subscribe.class);
					if (subscribe != null && subscribe.event() == event) {
						method.setAccessible(true);
						try {
							method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : new Object[] { data });
						} catch (ReflectiveOperationException e) {
							throw new RuntimeException(e);
						}
					}
				}
			}
		});
	}
}
