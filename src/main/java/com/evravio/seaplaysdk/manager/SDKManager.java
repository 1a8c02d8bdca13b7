/*
 * Bridges calls made from Unity to the U8 SDK. It turns Unity's JSON role and game info into U8
 * data objects and starts login or account switching on the UI thread. Payment runs in two stages:
 * Pay builds PayParams and hands them to OrderTask, which fetches an order off the main thread and
 * then, on the UI thread, either reports a closed recharge to GameManager or fills in the order
 * and opens the U8 payment. Init must run before Login, because Login posts its work through the
 * Activity that Init stores.
 */
package com.evravio.seaplaysdk.manager;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.evravio.seaplaysdk.U8Order;
import com.evravio.seaplaysdk.U8OrderUtils;
import com.u8.sdk.IUser;
import com.u8.sdk.PayParams;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.Base64;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {

	private static SDKManager _instance;
	public static final String PlatformLabel = "pf_u8"; //进行区分同一份Unity代码多个渠道使用
	protected final String TAG = "GameCall";
	public String _orderId = "";
	protected Activity _activity;
	
	/**
	 * Role event types whose value() is written into UserExtraData.setDataType;
	 * YouGuSdk.submitExtraData branches on the values 2, 3 and 4.
	 */
	enum U8RoleInfoType
	{
		None(0),
		
		// 选择服务器
		SelectServer(1),
		
		// 创建角色
		CreatePlayer(2),
		
		// 角色登录
		Login(3),
		
		// 等级提升
		LevelUp(4),
		
		// 退出游戏
		QuitGame(5),
		
		// 进入副本
		EnterInstance(6),
		
		// 离开副本
		QuitInstance(7),
		
		VipUp(8);

		private U8RoleInfoType(int value) {
			this.value = value;
		}

		/**
		 * Translates the type number sent from Unity, not the constant's own value: 1 gives Login
		 * (value 3), 2 gives CreatePlayer (2), 4 gives LevelUp (4), 8 gives QuitGame (5), and
		 * anything else, including 3, gives None (0).
		 */
		public static U8RoleInfoType valueOf(int value) {
			switch (value) {
			case 0:
				return None;
			case 1:
				return Login;
			case 2:
				return CreatePlayer;
			case 4:
				return LevelUp;
			case 8:
				return QuitGame;
			default:
				return None;
			}
		}

		public int value() {
			return this.value;
		}

		public String ToString() {
			return String.valueOf(this.value);
		}

		private int value = 0;
	}

	protected String _platformType = ""; //记录渠道标识用于下单时服务器的渠道区分辨别
    /**
     * Read once, when the singleton is constructed; the built-in default is used when the orderUrl
     * system property is absent.
     */
    private String _orderUrl = System.getProperty("orderUrl", "http://www.game-vendor.example:8110/u8server/pay/getOrderID"); // 下单地址，可由系统属性orderUrl指定

	public static SDKManager getInstance(){
		if (_instance == null) {
			_instance = new SDKManager();
		}
		return _instance;
	}
	
	/**
	 * The channel name is captured once, on the first getInstance, and is never refreshed; every
	 * order request carries it as the channel key.
	 */
	public SDKManager(){
       _platformType = U8SDK.getInstance().getCurrChannelName();
	}
	
    /**
     * 返回渠道标示
     */
    public String GetChannelLabel() {
    	Log.d(TAG, "GetChannelLabel: " + _platformType);
    	
        return  _platformType;
    }

	/**
	 * 初始化SDK
	 */
	public void Init(){
		Log.d(TAG, "Init:");
		_activity = UnityPlayer.currentActivity;
	}
	
	/**
	 * 弹出中心界面
	 */
	public void ShowCenter(){
		Log.d(TAG, "ShowCenter:");
	}
	
	/**
	 * 提交角色信息，SDK的角色信息上传就是在这里完成的
	 * @param paramString 角色信息JSON字符串
	 */
	public void SendRoleInfo(String paramString)
	{
		Log.d(TAG,"SendRoleInfo: " + paramString);
		try {
			// Every key below is read with getString, so each one must be present even when its
			// value is discarded. A missing key throws JSONException, which the handler below
			// catches and logs, and then nothing is submitted.
			JSONObject jsonObj = new JSONObject(paramString);
			// The type arrives as a string, is parsed to an int and is then translated through
			// U8RoleInfoType.valueOf; for example, type "1" is submitted as data type 3.
			int type = Integer.valueOf(jsonObj.getString("type"));
			String _serverid = jsonObj.getString("serverid");
			String _servername = jsonObj.getString("servername");
			jsonObj.getString("accountid");
			String _playerid = jsonObj.getString("playerid");
			String _playername = jsonObj.getString("playername");
			String _playerlevel = jsonObj.getString("playerlevel");
			jsonObj.getString("platformid");
			String _rolecreatetime = jsonObj.getString("rolecreatetime");
			jsonObj.getString("chargenum");
			String _soulnum = jsonObj.getString("soulnum");
			jsonObj.getString("goldnum");
			String _vip = jsonObj.getString("viplevel");
			jsonObj.getString("experience");
			String _gangid = jsonObj.getString("gangid");
			String _gangname = jsonObj.getString("gangname");
			jsonObj.getString("ganglevel");
			jsonObj.getString("gangleaderid");
			String _power = jsonObj.getString("power"); //角色战斗力
			
			// 公会名称为空时传默认值
			if (_gangname.isEmpty()){ _gangname = "无";}
			
			UserExtraData extraData = new UserExtraData();
			extraData.setDataType(U8RoleInfoType.valueOf(type).value()); 
		    extraData.setRoleID(_playerid);
		    extraData.setRoleName(_playername);
		    extraData.setRoleLevel(_playerlevel);
		    // serverid and soulnum must be decimal integers and rolecreatetime must be a long; a
		    // NumberFormatException from these is not caught by the JSONException handler and
		    // reaches the caller.
		    extraData.setServerID(Integer.valueOf(_serverid));
		    extraData.setServerName(_servername);
		    extraData.setMoneyNum(Integer.valueOf(_soulnum));
		    extraData.setVip(_vip);
		    extraData.setPower(_power); 

		    extraData.setPartyID(_gangid);
		    extraData.setPartyName(_gangname);

		    extraData.setRoleCreateTime(Long.valueOf(_rolecreatetime));

		    // 等级提升时记录升级时间
		    if(U8RoleInfoType.valueOf(type) == U8RoleInfoType.LevelUp){
		    	// Only an incoming type of 4 maps to LevelUp, so only level-up submissions carry a
		    	// timestamp, taken in milliseconds from the device clock.
		    	extraData.setRoleLevelUpTime(System.currentTimeMillis());
		    }
		    U8User.getInstance().submitExtraData(extraData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 登录或切换帐号
	 * @param mode "Login"、"SwitchAccount"，其他值按登录处理
	 */
	public void Login(final String mode)
	{
		Log.d(TAG, "Login: " + mode);
		// The comparison is exact and case-sensitive: only "Login" takes the plugin path and only
		// "SwitchAccount" switches; any other string, such as "login", falls through to a plain
		// U8User login.
		if (mode.compareTo("Login") == 0) { // 登录
			_activity.runOnUiThread(new Runnable() {
				public void run() {
					// Uses the plugin instance returned by the factory, and falls back to U8User's
					// own login when the factory returns null.
					IUser user = (IUser) PluginFactory.getInstance().initPlugin(1);
					if (user == null) {
						Log.d("U8SDK", "user plugin is null");
						U8User.getInstance().login();
					} else {
						Log.d("U8SDK", "user plugin is not null");
						user.login();
					}
				}
			});
		} else if (mode.compareTo("SwitchAccount") == 0) { // 切换帐号
			_activity.runOnUiThread(new Runnable() {
				public void run() {
					U8User.getInstance().switchLogin();
				}
			});
		} else { // 其他默认走登录
			_activity.runOnUiThread(new Runnable() {
				public void run() {
					U8User.getInstance().login();
				}
			});
		}
	}
	
	/**
	 * 快速登录
	 */
	public void LoginRapidly(){
		Log.d(TAG, "LoginRapidly");
		GameManager.getInstance().onLoginRapidly();
	}
	
	/**
	 * 登出
	 */
	public void Logout(){
		Log.d(TAG, "Logout");
		U8User.getInstance().logout();
	}
	
	/**
	 * 准备退出游戏
	 */
	public void QuitGame(){
		Log.d(TAG, "QuitGame: ");
	
		U8User.getInstance().exit();
	}
	
	/**
	 * 释放SDK资源
	 */
	public void ReleaseResource(){
		Log.d(TAG, "ReleaseResource");
	}
	public void SendStatisticsEvent(int eventType){
		Log.d(TAG, "SendStatisticsEvent: " + eventType);
		U8User.getInstance().sendSpecialEvent(eventType);
	}
	
	public void OnApplicationPause(boolean pauseStatus){
		Log.d(TAG, "OnApplicationPause: " + pauseStatus);
	}
	
	/**
	 * 向服务器下单，成功后发起支付
	 * <p>
	 * gameInfoJson格式示例
	 * {
	 * “accountid":"",    //账号id
	 * “playerid":"",      //游戏角色id
	 * “gamealias":""     //游戏简称,
	 * “serverid":""      //服务器的id
	 * }
	 */
	public void Pay(int orderPrice, int productId, int cnt, String gameInfoJson, String roleInfoJson)
	{
		Log.d(TAG,"Pay\n" + "total:" + String.valueOf(orderPrice) + " productId: " + String.valueOf(productId) + " cnt: " + String.valueOf(cnt) + " json: " + gameInfoJson);
		try
		{
            // Both JSON strings must contain every key read here; if one is missing, JSONException
            // is logged and no order is requested.
            JSONObject jsonObj = new JSONObject(gameInfoJson);
            String _gamealias = jsonObj.getString("gamealias");
            String _serverid = jsonObj.getString("serverid");
            jsonObj.getString("accountid");
            String _playerid = jsonObj.getString("playerid");
            
            JSONObject jsonObj2 = new JSONObject(roleInfoJson);
            String _soulnum = jsonObj2.getString("soulnum");
            String _servername = jsonObj2.getString("servername");
            String _playername = jsonObj2.getString("playername");
            String _playerlevel = jsonObj2.getString("playerlevel");
            String _vip = jsonObj2.getString("viplevel");
            String _platformid = jsonObj2.getString("platformid");
            String _gangname = jsonObj2.getString("gangname");
            String _productName = jsonObj2.getString("productName");
            
            // The Base64 form of gameInfoJson is set as the extension of the PayParams that go to
            // the order request; OrderTask replaces it with the server's extension once the order
            // comes back.
            String returnStr = new String(Base64.encode(gameInfoJson.getBytes()));
            Log.d(TAG, "total:" + String.valueOf(orderPrice) + " cnt:" + String.valueOf(cnt));
            
            final PayParams payParams = new PayParams();
    		payParams.setProductId(String.valueOf(productId));
    		payParams.setProductName(_productName);
    		// Integer division truncates: an orderPrice of 650 gives the description "65魂玉" and a
    		// price of 6.
    		payParams.setProductDesc(orderPrice/10 + "魂玉");
    		payParams.setPrice(orderPrice/100);
    		payParams.setBuyNum(cnt); 
    		payParams.setCoinNum(Integer.valueOf(_soulnum));
    		payParams.setServerId(_serverid);
    		payParams.setServerName(_servername);
    		payParams.setRoleId(_playerid);
    		payParams.setRoleName(_playername);
    		payParams.setRoleLevel(Integer.valueOf(_playerlevel));
    		payParams.setVip(_vip);
    		payParams.setGameAlias(_gamealias);
    		payParams.setPlatformId(_platformid);
    		payParams.setPartyName(_gangname);
    		payParams.setExtension(returnStr); 
    		
    		// Each payment gets a new task, because an AsyncTask instance can be executed only
    		// once.
    		new OrderTask(_orderUrl, _platformType).execute(payParams);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

    /**
     * doInBackground runs the order request off the main thread, and onPostExecute finishes the
     * payment on the UI thread; the PayParams saved in doInBackground link the two stages.
     */
    class OrderTask extends AsyncTask<PayParams, Void, U8Order> {

        private String url;
        private String channelKey;
        private PayParams payParams;

        public OrderTask(String url, String channelKey){
            this.url = url;
            this.channelKey = channelKey;
        }

        @Override
        protected void onPreExecute() {
            Log.d("U8SDK", "开始获取订单");
        }

        @Override
        protected U8Order doInBackground(PayParams... payParamses) {
            payParams = payParamses[0];
            return U8OrderUtils.getOrder(url, payParams, channelKey);
        }

        @Override
        protected void onPostExecute(U8Order order) {
            // A null order ends the payment with only a log entry. State 13 is reported to Unity
            // through GameManager as a closed recharge page, and any other state goes on to pay.
            if (order == null) {
                Log.d("U8SDK", "获取订单失败");
            } else if (order.getState() == 13){
            	GameManager.getInstance().RechargeClosedNotice();
            }else {
                Log.d("U8SDK", "获取订单成功：Order:" + order.getOrder() + "\nExtension:" + order.getExtension());
                // The server's order ID and extension overwrite the Base64 game info that Pay set,
                // before U8Pay starts the payment.
                payParams.setOrderID(order.getOrder());
                payParams.setExtension(order.getExtension());
                U8Pay.getInstance().pay(payParams);
            }
        }
    }
}
