/*
 * Process-wide static configuration and state flags: server URLs, screen and connection state, and
 * flags that the pages read. The static initializer fills the URLs when the class loads.
 * switchServer can recompute them later and reinitialize the three HTTP clients, and a
 * cloud.server system property overrides whatever initServerUrls picks.
 */
package com.brirenia.letsfit;

import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.request.DeviceHttp;
import com.brirenia.common.net.request.HealthDataHttp;

import app.common.CommonUtil;
import app.device6.ToastUtils;
import app.bootstrap.AppFlavor;

public class LetsfitInfo {
  public static String appTag = "";
  public static float screenScale;
  public static boolean isConnected = false;
  public static boolean debugMode = false;
  // 服务器配置
  public static String apiBaseUrl;
  public static String downloadBaseUrl;
  public static String apiHost;
  public static String testApiHost;
  public static boolean active = true;
  public static int defaultTimeout = 2000;
  // 公制距离单位：每公里的米数（英制为每英里 1600）
  public static final int metricDistanceUnit = 1000;
  // 绑定设备类型（启动时从设备缓存读取）
  public static String bindDeviceType;
  // 健康环完成度（0 到 1），健康卡片动画结束时写入
  public static float ringProgressPercent;
  // 主页是否已创建过；为 true 时主页释放后不结束进程
  public static boolean mainPageCreated;
  /** Set when another account has signed in (or the signed-in one was refused); the pages reload for it. */
  public static boolean accountChanged;
  /** Set when the account has been deleted (log-off done). */
  public static boolean logoffFlag;
  /** Set when the user pairs a device without an account. */
  public static boolean isOfflineMode;
  /** Set when the app language has been changed in the settings. */
  public static boolean languageChanged;
  public static boolean keepAlive;

  static {
    initServerUrls();
  }

  /**
   * Both fields have no initializer and default to false, so the static block above sees false;
   * the first URLs are therefore the release ones unless cloud.server is set.
   */
  public static boolean useTestServer;
  public static boolean serverSwitchEnabled;

  /**
   * Test mode needs both flags; useTestServer alone has no effect.
   */
  public static boolean isTestServer() {
    return serverSwitchEnabled && useTestServer;
  }

  public static void switchServer(boolean isReleaseServer) {
    if (!serverSwitchEnabled) {
      return;
    }
    useTestServer = !isReleaseServer;
    // The toast runs only while CommonUtil.application is non-null; the switch itself happens
    // either way.
    if (CommonUtil.application != null) {
      ToastUtils.show(useTestServer ? "已切换测试服务器" : "已切换正式服务器");
    }
    initServerUrls();
    AccountHttp.getInstance().init();
    DeviceHttp.getInstance().init();
    HealthDataHttp.getInstance().init();
  }

  public static void initServerUrls() {
    if (AppFlavor.isLetsfit()) {
      apiHost = "api.brand-one.example";
      testApiHost = "test-api.brand-one.example";
      // Test mode serves both the API and uploads from the test host over https, while release
      // mode downloads from a separate download host over plain http.
      if (isTestServer()) {
        apiBaseUrl = "https://" + testApiHost + "/v1/";
        downloadBaseUrl = "https://" + testApiHost + "/upload/";
      } else {
        apiBaseUrl = "https://" + apiHost + "/v1/";
        downloadBaseUrl = "http://download.brand-one.example/";
      }
    } else {
      apiHost = "api.brand-two.example";
      testApiHost = "test-api.brand-two.example";
      if (isTestServer()) {
        apiBaseUrl = "https://" + testApiHost + "/v1/";
        downloadBaseUrl = "https://" + testApiHost + "/upload/";
      } else {
        apiBaseUrl = "https://" + apiHost + "/v1/";
        downloadBaseUrl = "http://download.brand-two.example/";
      }
    }
    // A run points the app at another server, e.g. the local stand-in: -Dcloud.server=http://127.0.0.1:8090/
    String server = System.getProperty("cloud.server");
    // The property value is concatenated directly, so it must end with a slash: a base ending in
    // "/" gives base + "v1/". Both host fields take the URI's host, and a malformed value makes
    // URI.create throw IllegalArgumentException.
    if (server != null) {
      apiBaseUrl = server + "v1/";
      downloadBaseUrl = server + "upload/";
      apiHost = testApiHost = java.net.URI.create(server).getHost();
    }
  }

  /**
   * Joins a fixed literal with the aes_key_part string resource; CommonUtil.application must be
   * set before this is called.
   */
  public static String getAesKey() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("AES_KEY_PREFIX_PLACEHOLDER");
    return stringBuilder.append(CommonUtil.application.getString(com.brirenia.common.R.string.aes_key_part)).toString();
  }

  /**
   * Only the letsfit flavor yields LF_Android; fitdock, any other flavor and a null flavor all
   * yield FD_Android, since equals is called on the literal.
   */
  public static String getClientName(){
    String cn = "";
    String flavor = AppFlavor.getFlavor();
    if ("fitdock".equals(flavor)) {
      cn = "FD_Android";
    } else if ("letsfit".equals(flavor)) {
      cn = "LF_Android";
    } else {
      cn = "FD_Android";
    }

    return cn;
  }
}
