/*
 * Requests an order from the game server. The pay parameters plus a channel key are sent as a
 * UTF-8 form-encoded POST, and the JSON answer is turned into a U8Order. The call blocks the
 * calling thread for the whole exchange, and every failure, from connecting to parsing, ends as a
 * logged null.
 */
package com.evravio.seaplaysdk;

import android.util.Log;

import com.u8.sdk.PayParams;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class U8OrderUtils {

	/**
	 * 向游戏服务器下单，请求或返回失败时为null
	 */
	public static U8Order getOrder(String url, PayParams payParams, String channelKey) {
		// The LinkedHashMap keeps the form fields in the order they are put here.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("channelKey", channelKey);
		params.put("productID", payParams.getProductId());
		params.put("productName", payParams.getProductName());
		params.put("productDesc", payParams.getProductDesc());
		params.put("price", payParams.getPrice());
		params.put("buyNum", payParams.getBuyNum());
		params.put("coinNum", payParams.getCoinNum());
		params.put("serverID", payParams.getServerId());
		params.put("serverName", payParams.getServerName());
		params.put("roleID", payParams.getRoleId());
		params.put("roleName", payParams.getRoleName());
		params.put("roleLevel", payParams.getRoleLevel());
		params.put("vip", payParams.getVip());
		params.put("gameAlias", payParams.getGameAlias());
		params.put("platformID", payParams.getPlatformId());
		params.put("partyName", payParams.getPartyName());
		params.put("extension", payParams.getExtension());
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, Object> param : params.entrySet()) {
				if (form.length() > 0)
					form.append('&');
				// String.valueOf turns a null field into the text "null" and an int into its
				// digits, and only values are URL-encoded. For example, extension "e30=" is sent
				// as "extension=e30%3D".
				form.append(param.getKey()).append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// For an HTTP error status getInputStream throws, so the method returns null through
			// the catch.
			InputStream in = conn.getInputStream();
			JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			in.close();
			JSONObject data = json.optJSONObject("data");
			// state is required, so a missing one returns null through the catch. Without a data
			// object, orderID and extension are null. With data, orderID is required, and a
			// missing extension becomes an empty string.
			return new U8Order(json.getInt("state"), data == null ? null : data.getString("orderID"), data == null ? null : data.optString("extension"));
		} catch (Exception e) {
			Log.e("U8SDK", "getOrder failed: " + url, e);
			return null;
		}
	}
}
