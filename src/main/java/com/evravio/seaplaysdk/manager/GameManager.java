/*
 * Relays SDK events to the Unity side by calling UnitySendMessage on the game object named
 * SDK_Object, passing a method name and an optional string argument, and logs each call. A single
 * process-wide instance keeps the last login payload, so a later rapid login can resend it as
 * OnLoginSuccess without contacting the SDK again.
 */
package com.evravio.seaplaysdk.manager;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class GameManager {
	protected static final String TAG = "CallGame";
	protected static final String SDK_OBJECT = "SDK_Object";
	private static GameManager _instance = null;
	
	String _loginData = "";
	
	public static GameManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new GameManager();
		}
		return _instance;
	}
	
	static void SendToUnityMessage(String method)
	{
		Log.d(TAG, method);
		UnityPlayer.UnitySendMessage(SDK_OBJECT, method, "");
	}
	
	static void SendToUnityMessage(String method, String jsonstr)
	{
		Log.d(TAG, method + ": " + jsonstr);
		UnityPlayer.UnitySendMessage(SDK_OBJECT, method, jsonstr);
	}
	
	public void onLoginSuccess(String data) {  //返回登录成功，并保存登录数据供快速登录使用
		_loginData = data;
		SendToUnityMessage("OnLoginSuccess", data);
	}
	
	/**
	 * Replays whatever onLoginSuccess last stored, so calling this before any successful login
	 * sends the field's initial value.
	 */
	public void onLoginRapidly(){
		Log.d("CallGame", "onLoginRapidly: "+ _loginData);
		SendToUnityMessage("OnLoginSuccess", _loginData);
	}

	public void onLogout(String data) {  //退出登录成功
		SendToUnityMessage("OnLogout", data);
	}
	
	public void QuitGame() {
		// Resources are released before Unity is told that the game is quitting.
		SDKManager.getInstance().ReleaseResource();
		SendToUnityMessage("OnQuitGame");
	}
	
	public void SelfQuitGame() {
		SendToUnityMessage("OnNo3rdExiterProvide");
	}
	
	//充值页面返回
	public void RechargeClosedNotice(){
		SendToUnityMessage("RechargeClosedNotice");
	}
		
	//登录页面取消
	public void LoginClosedNotice(){
		SendToUnityMessage("LoginClosedNotice");
	}
	
}
