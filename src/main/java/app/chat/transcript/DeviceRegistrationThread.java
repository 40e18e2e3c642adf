/*
 * Registers or unregisters the device for push by POSTing form-encoded params to the host's
 * registerdevice.sdk or unregisterdevice.sdk endpoint under portalId. The caller sets portalId and
 * the optional key and bundle headers on the fields before start(); with no portalId the thread
 * does nothing. On HTTP 200 with a JSON status of "success", it writes "pushstatus" to the session
 * preferences on register or removes it on unregister. Any exception is caught, leaving the
 * preferences as they were.
 */
package app.chat.transcript;

import android.content.SharedPreferences;

import app.util.AppUtils;
import app.storage.Hosts;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

public class DeviceRegistrationThread extends Thread {

	public boolean register;
	public Map<String, String> params;
	public String portalId;
	public String appKey;
	public String accessKey;
	public String bundleId;

	public DeviceRegistrationThread(boolean register, Map<String, String> params) {
		this.register = register;
		this.params = params;
	}

	/**
	 * Joins name=value pairs with '&', encoding only the values as UTF-8; example: {a: "x y"}
	 * gives "a=x+y". A null or empty map gives "", and pair order follows the map's key order.
	 */
	public static String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder queryString = new StringBuilder();
		boolean onlyOnce = true;
		if (params != null) {
			for (Object paramsObject : params.keySet()) {
				if (onlyOnce) {
					onlyOnce = false;
				} else {
					queryString.append('&');
				}
				String name = (String) paramsObject;
				String value = params.get(paramsObject);

				queryString.append(name);
				queryString.append('=');
				queryString.append(URLEncoder.encode(value, "UTF-8"));
			}
		}
		return queryString.toString();
	}

	@Override
	public void run() {
		if (portalId == null)
			return;

		try {
			String url = Hosts.getBaseUrl() + "/" + portalId + "/registerdevice.sdk";
			if (!register)
				url = Hosts.getBaseUrl() + "/" + portalId + "/unregisterdevice.sdk";

			HttpURLConnection uc = (HttpURLConnection) (new URL(url)).openConnection();
			uc.setDoOutput(true);
			uc.setRequestMethod("POST");
			uc.setConnectTimeout(30000);
			if (appKey != null)
				uc.addRequestProperty("x-appkey", appKey);

			if (accessKey != null)
				uc.addRequestProperty("x-accesskey", accessKey);

			if (bundleId != null)
				uc.addRequestProperty("x-bundleid", bundleId);

			uc.setReadTimeout(30000);
			// URL-encoded output is plain ASCII, so its byte count equals the number of characters
			// printed below.
			uc.setFixedLengthStreamingMode(buildQuery(params).getBytes().length);
			uc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			PrintWriter out = new PrintWriter(uc.getOutputStream());
			out.print(buildQuery(params));
			out.flush();
			out.close();

			int responseCode = uc.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream in = uc.getInputStream();
				StringBuffer response = new StringBuffer();
				int read = -1;
				// Reads one byte at a time, turning each byte into one char.
				while ((read = in.read()) != -1) {
					response.append((char) read);
				}
				in.close();
				// An empty or blank body leaves the preferences unchanged.
				if (response.toString().trim().length() > 0) {
					Hashtable data = (Hashtable) AppUtils.parseJson(response.toString());
					String status = (String) data.get("status");
					if (status != null && status.equalsIgnoreCase("success")) {
						SharedPreferences.Editor editor = AppConfig.sessionPrefs.edit();
						if (register) {
							editor.putString("pushstatus", "true");
							editor.apply();
						} else {
							editor.remove("pushstatus");
							editor.commit();
						}
					}
				}
			}
		} catch (Exception e) {
			boolean errorFlag = AppConfig.errorFlag;
		}

	}

}
