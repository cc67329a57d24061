/*
 * Three static connectivity checks through the system ConnectivityManager, each taking a Context
 * and returning false rather than throwing on the failure paths it handles. isNetworkAvalible
 * looks for any network in the CONNECTED state. netState asks whether the active network is
 * available. IsMobileNetConnect checks only the mobile network's state.
 */
package cn.droidlover.xdroidmvp.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 网络工具类
 */
public class NetUtil {

	// 1.检测是否连接网络；
	public static boolean isNetworkAvalible(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);// 获取手机所有连接管理对象（ 包括对WiFi 、net等链接的管理）
		// With no connectivity service there is nothing to query, so this reports no network.
		if (cm == null) {
			return false;
		} else {
			NetworkInfo[] net_info = cm.getAllNetworkInfo();
			if (net_info != null) {
				for (int i = 0; i < net_info.length; i++) {
					if (net_info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}

			}
		}
		return false;
	}

	// 2.检测当前的网络连接是否可用；
	public static boolean netState(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 通过调用ConnectivityManager对象的getActiveNetworkInfo()方法获取当前手机的所用的网络信息
		NetworkInfo mNetworkInfo = connManager.getActiveNetworkInfo();
		try {
			// getActiveNetworkInfo returns null when no network is active; the resulting exception
			// is caught below and reported as false.
			if (mNetworkInfo.isAvailable()) {
				Log.i("通知", "当前的网络连接可用");
				return true;
			} else {
				Log.i("通知", "当前的网络连接可用");
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// 3.检测是否连接移动网络
	public static boolean IsMobileNetConnect(Context context) {
		NetworkInfo.State mobile;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// On devices without mobile networking, getNetworkInfo can return null; the exception
			// is caught and the method falls through to false.
			mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			if (NetworkInfo.State.CONNECTED == mobile) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
