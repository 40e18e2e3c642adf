/*
 * Downloads the article stylesheet for a named style and caches its text in the session
 * preferences under "article_css". The style name is set in the constructor and placed in a fixed
 * CDN address; the request sends the same key and package headers as the other article requests.
 * Only a 200 answer with non-blank content replaces the cached value, so a failed or empty
 * download keeps whatever was stored before.
 */
package app.chat.transcript;

import app.chat.ChatConfig;

import android.content.SharedPreferences;

import app.chat.transcript.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SegmentParser extends Thread {

	/**
	 * Placed as given into the stylesheet URL path; a null name becomes the text "null" in the
	 * address.
	 */
	public String styleName;
	
	public SegmentParser(String style) {
		this.styleName = style;
	}
	
	@Override
	public void run() {
        URL finalURL;
        InputStream in = null;
		try {
			String styleURL = String.format("https://css.cdn.example/salesiq/%1$s/styles/androidarticle.css",styleName);
			finalURL = new URL(styleURL);
			HttpURLConnection con = (HttpURLConnection)finalURL.openConnection();
			con.setConnectTimeout(30000);
			con.setReadTimeout(30000);

			SharedPreferences preferences = AppConfig.sessionPrefs;
			String appKey = preferences.getString("salesiq_appkey", null);
			String accessKey = preferences.getString("salesiq_accesskey", null);
			con.addRequestProperty("x-appkey", appKey);
			con.addRequestProperty("x-accesskey", accessKey);
			con.addRequestProperty("x-bundleid", ChatConfig.sdkInstance.context.getPackageName());
			con.setInstanceFollowRedirects(true);
			if(con.getResponseCode() == HttpURLConnection.HTTP_OK){
				in = con.getInputStream();
				BufferedReader response = new BufferedReader(new InputStreamReader(in));
				String jsonString = "";
				String responseString = "";
                // readLine drops line breaks, so the stylesheet is cached as one line; CSS syntax
                // does not depend on those breaks.
                while((responseString = response.readLine())!=null) {
				    jsonString = jsonString + responseString;
                }
				// Blank content, such as whitespace only, is ignored rather than overwriting a
				// previously cached stylesheet.
				if(jsonString.trim().length() > 0) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("article_css", jsonString.trim());
                    // commit writes synchronously, which is fine because this already runs on its
                    // own thread.
                    editor.commit();
                }
			}
		} catch(Exception ec){
        } finally {
            if (in != null) {
                try { in.close(); } catch (IOException e) {}
            }
        }	
	}
}
