/*
 * Connects the U8 SDK to the SY channel SDK. initSDK registers a U8 activity callback. When the
 * Activity is created, that callback reads the channel parameters, installs a listener and
 * initialises SYSDK, and it then forwards each later lifecycle event to SPluginWrapper. The
 * listener turns SY action codes into U8SDK callbacks for init, login, account switching, payment
 * and exit. pay stores the map it sends so that a later payment-success callback can report its
 * product and order, and submitExtraData flags a role creation so that the next setRoleInfo
 * reports the role as new exactly once.
 */
package com.evravio.yougu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;
import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * YouGu联运SDK接入类
 */
public class YouGuSdk {
	public static final String TAG = "YouGuSdk";

	private Activity activity;
	private static YouGuSdk instance;
	/**
	 * Holds the map from the latest pay call and stays null until pay runs; the payment-success
	 * callback reads it, so that callback describes the most recent order.
	 */
	Map<String, String> payInfo = null;

	// 渠道参数
	private String name;
	/**
	 * Set by parseSDKParams from the channel parameters, together with name and direction, and
	 * copied into the appInfo passed to SYSDK.init.
	 */
	private String shortName;
	private String direction;

	// 创角标志
	private String isNewRole = "0";
	private boolean isSetRole;

	public static YouGuSdk getInstance() {
		if (instance == null)
			instance = new YouGuSdk();
		return instance;
	}

	public void initSDK() {

		Log.d(TAG, "-----YouGuSdk begin init---------");
		// The Activity comes from U8SDK's context; if it is null, initSDK returns without
		// registering the callback, so this call does not initialise SYSDK.
		this.activity = U8SDK.getInstance().getContext();
		if (activity == null) {
			Log.d(TAG, "-----YouGuSdk begin fail,activity is null-----");
			return;
		}

		//不直接定义class,用匿名子类来访问超类的成员
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				// Parameters are parsed first so that the three channel fields are set before
				// appInfo copies them; a missing parameter is copied as null.
				SDKParams params = U8SDK.getInstance().getSDKParams();//获取新的sdkParams
				parseSDKParams(params);

				// 渠道参数
				Map<String, String> appInfo = new HashMap<String, String>();
				appInfo.put("name", name);
				appInfo.put("shortName", shortName);
				appInfo.put("direction", direction);

				YouGuSdk.this.setListener();
				SYSDK.getInstance().setDebug(false);
				SYSDK.getInstance().init(YouGuSdk.this.activity, appInfo);
			}

			// Each remaining lifecycle override runs the adapter's own handler first and then
			// forwards the event unchanged to SPluginWrapper.
			public void onStart() {
				super.onStart();
				SPluginWrapper.onStart();
			}

			public void onPause() {
				super.onPause();
				SPluginWrapper.onPause();
			}

			public void onResume() {
				super.onResume();
				SPluginWrapper.onResume();
			}

			public void onStop() {
				super.onStop();
				SPluginWrapper.onStop();
			}

			public void onRestart() {
				super.onRestart();
				SPluginWrapper.onRestart();
			}

			public void onDestroy() {
				super.onDestroy();
				SPluginWrapper.onDestroy();
			}

			public void onNewIntent(Intent intent) {
				super.onNewIntent(intent);
				SPluginWrapper.onNewIntent(intent);
			}

			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				SPluginWrapper.onActivityResult(requestCode, resultCode, data);
			}

			public void onConfigurationChanged(Configuration newConfig) {
				super.onConfigurationChanged(newConfig);
				SPluginWrapper.onConfigurationChanged(newConfig);
			}

			public void onBackPressed() {
				super.onBackPressed();
				SPluginWrapper.onBackPressed();
			}

		});

	}

	/**
	 * SDK监听器
	 */
	private void setListener() {

		// The SY listener is registered through U8SDK's main-thread runner rather than on the
		// calling thread.
		U8SDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				SYSDKPlatform.getInstance().setListener(new SYSDKListener() {

					// Translates an SY action code into the matching U8SDK callback, passing along
					// the code and message from the SY result where there is one.
					@Override
					public void onCallBack(int action, Map<String, String> result) {

						// msg only labels the action for the log line after the switch; it stays
						// null for codes that have no case.
						String msg = null;
						JSONObject json;

						switch (action) {

						/*******************************************************************************
						 * 
						 Code | Message 
						 ------+---------
						 1  | 初始化成功 
						 2  | 初始化失败 
						 3  | 登录成功 
						 4  | 登录失败 
						 5  | 帐号切换-注销成功 
						 6  | 帐号切换失败
						 7  | 支付成功 
						 8  | 支付失败 
						 9  | 平台游戏退出
						 10 | 游戏退出
						 13 | 实名制查询成功
						 14 | 实名制查询失败
						 *
						 *
						 ******************************************************************************/
						case 1:
							msg = "初始化成功";
							Log.d("YouGuSdk", "Init success " + msg);
							// The success and failure InitResults differ only in the SDK-exit flag
							// (false for success, true for failure) and in the message carried as
							// the extension.
							InitResult initResultSuc = new InitResult();
							initResultSuc.setSDKExit(false);
							initResultSuc.setExtension(msg);
							U8SDK.getInstance().onInitResult(initResultSuc);
							break;
						case 2:
							msg = "初始化失败";
							InitResult initResultFail = new InitResult();
							initResultFail.setSDKExit(true);
							initResultFail.setExtension(msg);
							U8SDK.getInstance().onInitResult(initResultFail);
							break;
						case 3:
							msg = "登录成功";
							// The U8 login result is a JSON string whose uid, token and platformId
							// are copied from the result keys userId, token and platformId; a null
							// value makes JSONObject.put leave that key out.
							json = new JSONObject();
							try {
								json.put("uid", result.get("userId"));
								json.put("token", result.get("token"));
								json.put("platformId", result.get("platformId"));
								U8SDK.getInstance().onLoginResult(json.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							break;
						case 4:
							msg = "登录失败";
							
							Log.d("YouGuSdk", "YouGusdk ACTION_LOGIN_FAILURE");
							U8SDK.getInstance().onResult(5, "YouGusdk login failed" + ":" + result.get("code") + ":" + result.get("message"));
							break;
						case 5:
							msg = "帐号切换-注销成功";
							// A successful logout during account switching is reported to U8 as an
							// account switch.
							U8SDK.getInstance().onSwitchAccount();
							break;
						case 6:
							msg = "帐号切换失败";
							U8SDK.getInstance().onResult(5, "YouGusdk ACTION_PAY_FAILURE" + ":"+ result.get("code") + ":" + result.get("message"));
							break;
						case 7:
							msg = "\u2f40支付成功";
							// Success is reported with the product name, product ID and extendInfo
							// from the latest pay call rather than from the SY result; extendInfo
							// holds the PayParams order ID copied in getPayInfo.
							if(payInfo != null){
								final PayResult payResult = new PayResult();
								payResult.setProductID(payInfo.get("productId"));
								payResult.setProductName(payInfo.get("productName"));
								payResult.setExtension(payInfo.get("extendInfo"));
								U8SDK.getInstance().onPayResult(payResult);
							}else{
								Log.d("YouGuSdk", "YouGuSdk ACTION_PAY_SUCCESS: params is null");
							}
							
							break;
						case 8:
							msg = "\u2f40支付失败";
							U8SDK.getInstance().onResult(11, "YouGusdk ACTION_PAY_FAILURE" + ":" + result.get("code") + ":" + result.get("message"));
							break;

						// Codes 9 and 10 both end the game through onExitGame and differ only in
						// the boolean: true for 9, false for 10.
						case 9:
							msg = "平台游戏退出";
							U8SDK.getInstance().onExitGame(true);
							break;

						case 10:
							msg = "游戏退出";
							U8SDK.getInstance().onExitGame(false);
							break;

						// Real-name query results are only logged.
						case 13:
							msg = "实名制查询成功";
							break;

						case 14:
							msg = "实名制查询失败";
							break;

						default:
							break;
						}
						// result can be null here, so it is checked before toString is called.
						Log.d(TAG, "msg:" + msg + "\t result:" + (result != null ? result.toString() : null));
					}
				});
			}

		});

	}

	/**
	 * 实名制查询
	 */
	public void antiAddictionQuery() {
		SYSDKPlatform.getInstance().doAntiAddictionQuery();
	}

	/**
	 * 退出
	 */
	public void exit() {
		SYSDKPlatform.getInstance().doExit();
	}

	/**
	 * 账号切换
	 */
	public void accountSwitch() {

		SYSDKPlatform.getInstance().doAccountSwitch();
	}

	/**
	 * 登录
	 */
	public void login() {
		SYSDKPlatform.getInstance().doLogin();
	}

	public void releaseResource() {
		SYSDK.getInstance().release();
	}

	/**
	 * 上传用户数据
	 */
	public void submitExtraData(UserExtraData data) {

		// Routing by data type: 4 forwards the level, 2 flags a new role, and either 2 or 3 sends
		// role info. With SDKManager's mapping, an incoming Unity type 1 arrives here as 3.
		Log.d(TAG, "submitExtraData: Type=" + data.getDataType());

		/******************
		 * SDK数据打点 限制：等级一定要为整数
		 ******************/
		if (data.getDataType() == 4) { // 等级提升
			// A null level counts as 0; otherwise the level must be a decimal integer (for
			// example, "35" gives 35), or Integer.valueOf throws NumberFormatException.
			int roleLevel = Integer.valueOf(data.getRoleLevel() == null ? "0" : data.getRoleLevel());
			SYSDKPlatform.getInstance().onRoleLevelUpgrade(roleLevel);

		}

		/*****************
		 * 创角事件赋值
		 *****************/
		if (data.getDataType() == 2) {
			// The flag is set before setRoleInfo runs in the same call, so a creation event
			// reports isNewRole "1" to SY.
			isNewRole = "1";
		}

		/*****************
		 * 需要传给SDK服务器的数据
		 ****************/
		if (data.getDataType() == 3 || data.getDataType() == 2) {
			setRoleInfo(data);
		}
	}


	/**
	 * 支付
	 */
	public void pay(PayParams payParams) {

		// Stored in the field rather than in a local, so the payment-success callback can read it
		// later.
		payInfo = getPayInfo(payParams); //结构化获取的参数

		if (payInfo != null) {
			Log.d("YouGuSdk", "YouGuSdk pay: " + payInfo.toString()); //打印支付参数
			SYSDKPlatform.getInstance().doPay(payInfo);
		} else {
			Log.d("YouGuSdk", "YouGuSdk pay: params is null");
		}

	}

	/**
	 * Copies the role fields into the map SY expects; the server ID becomes its decimal string and
	 * the balance is always "0".
	 */
	public void setRoleInfo(UserExtraData data) {

		// 拼接游戏角色信息
		Map<String, String> roleInfo = new HashMap<String, String>();
		// 设置角色id
		roleInfo.put("roleId", data.getRoleID());
		// 设置角色名称
		roleInfo.put("roleName", data.getRoleName());
		// 设置分区ID
		roleInfo.put("zoneId", data.getServerID() + "");
		// 设置分区名称
		roleInfo.put("zoneName", data.getServerName());
		// 设置帮派名称
		roleInfo.put("partyName", data.getPartyName());
		// 设置角色等级
		roleInfo.put("roleLevel", data.getRoleLevel());
		// 设置vip级别
		roleInfo.put("roleVipLevel", data.getVip());
		//设置余额
		roleInfo.put("balance", "0");
		// 设置是否为新创角色
		// （0：老角色（默认）；1：新角色）
		roleInfo.put("isNewRole", isNewRole);
		// Reset straight after being copied into the map, so only the first role report after a
		// creation carries "1"; later reports carry "0".
		isNewRole = "0"; // 新角色只上报一次

		SYSDKPlatform.getInstance().setRoleInfo(roleInfo);

		isSetRole = true;
		Log.d("YouGuSdk", "setRoleInfo: " + roleInfo.toString());
		return;

	}

	private void parseSDKParams(SDKParams sdkParams) { // 读取渠道参数

		Log.d(TAG, "YouGuSdk params:" + sdkParams.toString());

		if (sdkParams == null) {
			U8SDK.getInstance().onResult(21, "YouGuSdk SDKParams  is null");
		}

		// 应用名称
		String name = sdkParams.getString("name");
		// Each missing parameter is reported through onResult with code 21 and processing
		// continues, so the matching field keeps its previous value, which is null on the first
		// run.
		if (name != null) {
			this.name = name;
		} else {
			U8SDK.getInstance().onResult(21, "YouGuSdk SDKParams: name is null");
		}

		// 简写
		String shortName = sdkParams.getString("shortName");
		if (shortName != null) {
			this.shortName = shortName;
		} else {
			U8SDK.getInstance().onResult(21, "YouGuSdk SDKParams: appShortName is null");
		}

		// 方向
		String direction = sdkParams.getString("direction");
		if (direction != null) {
			this.direction = direction;
		} else {
			U8SDK.getInstance().onResult(21, "YouGuSdk SDKParams: direction is null");
		}

	} // parseSDKParams

	/*
	 * 获取支付信息
	 */
	public Map<String, String> getPayInfo(PayParams payParams) {
		// 拼接存储支付信息
		Map<String, String> payInfo = new HashMap<String, String>();
		// 设置商品ID
		payInfo.put("productId", payParams.getProductId());
		// 设置商品名称
		payInfo.put("productName", payParams.getProductName());
		// 设置商品描述
		payInfo.put("productDesc", payParams.getProductDesc());
		// 设置商品价格
		payInfo.put("productPrice", payParams.getPrice() + "");
		// 设置商品数量
		payInfo.put("productCount", payParams.getBuyNum() + "");
		// 设置商品类型
		payInfo.put("productType", "0");
		// 设置游戏币名称
		payInfo.put("coinName", "魂玉");
		// 设置游戏币比例
		int coinRate = 10;
		// A ratio of 0 or less falls back to 10: a ratio of 0 gives "10" and a ratio of 20 gives
		// "20".
		if (payParams.getRatio() > 0) {
			coinRate = payParams.getRatio();
		}
		payInfo.put("coinRate", coinRate + "");
		// 设置订单号
		payInfo.put("extendInfo", payParams.getOrderID());
		// 设置角色id
		payInfo.put("roleId", payParams.getRoleId());
		// 设置角色名称
		payInfo.put("roleName", payParams.getRoleName());
		// 设置分区ID
		payInfo.put("zoneId", payParams.getServerId());
		// 设置分区名称
		payInfo.put("zoneName", payParams.getServerName());
		// 设置帮派名称
		payInfo.put("partyName", payParams.getPartyName());
		// 设置角色等级
		payInfo.put("roleLevel", payParams.getRoleLevel() + "");
		// 设置vip级别
		payInfo.put("roleVipLevel", payParams.getVip());
		// 设置余额
		payInfo.put("balance", "0");

		// A new map is built on each call, so the result is never null; numeric PayParams values
		// become decimal strings, while product type, coin name and balance are fixed values.
		return payInfo;

	}

}
