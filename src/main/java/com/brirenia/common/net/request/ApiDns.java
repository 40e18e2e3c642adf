/*
 * Resolves host names for OkHttp by trying, in turn, the system resolver, Google's public DNS JSON
 * service and a built-in address for the app's API hosts. It moves on when a stage is off or
 * produces nothing. getInstance creates one shared instance and, when
 * LetsfitInfo.serverSwitchEnabled is set, reads stage switches and an override domain from the
 * config file once. Addresses got from Google are cached in UserProfile.extras by host name, so
 * later lookups skip that request.
 */
package com.brirenia.common.net.request;

import android.text.TextUtils;

import app.util.AppUtils;
import app.log.AppLogger;
import app.account2.UserProfile;

import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.response.GoogleDnsResult;
import com.brirenia.letsfit.LetsfitInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

/**
 * 请求api接口的dns类<br>
 * 依次按照如下流程， 各步骤可由配置文件属性开关<br>
 * 1，使用系统dns<br>
 * 2，如果第一步失败， 使用google公开的dns https://dns.google.com/<br>
 * 3，如果第二步失败， 使用的是内置dns默认地址<br>
 */
public class ApiDns implements Dns {
    private static ApiDns apiDns;
    /**
     * Every stage is on by default; an empty domain means the requested hostname is used as given.
     */
    private boolean dnsSystem = true, dnsGoogle = true, dnsDefault = true;
    private String domain = "";

    public static ApiDns getInstance() {
        if (apiDns == null) {
            synchronized (ApiDns.class) {
                apiDns = new ApiDns();
                // A property set to "1" enables its stage, any other non-empty value disables it,
                // and a missing or empty one keeps the default.
                if (LetsfitInfo.serverSwitchEnabled) {
                    String strDnsSystem = FileUtil.getCfgProperty("dnsSystem");
                    if (!TextUtils.isEmpty(strDnsSystem)) {
                        apiDns.dnsSystem = strDnsSystem.equals("1");
                    }
                    String strDnsGoogle = FileUtil.getCfgProperty("dnsGoogle");
                    if (!TextUtils.isEmpty(strDnsGoogle)) {
                        apiDns.dnsGoogle = strDnsGoogle.equals("1");
                    }
                    String strDnsDefault = FileUtil.getCfgProperty("dnsDefault");
                    if (!TextUtils.isEmpty(strDnsDefault)) {
                        apiDns.dnsDefault = strDnsDefault.equals("1");
                    }
                    apiDns.domain = FileUtil.getCfgProperty("domain");
                    //所有dns方式都不开启，则直接开启默认dns
                    if (!apiDns.dnsSystem && !apiDns.dnsGoogle && !apiDns.dnsDefault && TextUtils.isEmpty(apiDns.domain)) {
                        // The default stage is switched back on only when all three stages are off
                        // and no domain is set.
                        apiDns.dnsDefault = true;
                    }
                }
            }
        }
        return apiDns;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A configured domain replaces every hostname passed in, so all connections resolve to
        // that domain's addresses.
        if (!TextUtils.isEmpty(domain)) {
            hostname = domain;
        }
        //use system dns
        try {
            AppLogger.logInfo("try to use system dns", true);
            // When the system stage is off nothing here throws, and lookup goes straight on to the
            // Google stage.
            if (dnsSystem) {
                try {
                    final String strDomain = hostname;
                    FutureTask<List<InetAddress>> future = new FutureTask<List<InetAddress>>(new Callable<List<InetAddress>>() {
                        @Override
                        public List<InetAddress> call() throws Exception {
                            return Arrays.asList(InetAddress.getAllByName(strDomain));
                        }
                    });
                    // InetAddress.getAllByName takes no timeout, so the lookup runs on its own
                    // thread and the caller waits at most 15 seconds for it.
                    new Thread(future).start();
                    return future.get(15, TimeUnit.SECONDS);
                } catch (Exception e) {
                    AppLogger.logInfo("try to use system dns error", true);
                    // The outer catch below catches this exception, so a failed or slow system
                    // lookup only logs and falls through to the next stage.
                    UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                    unknownHostException.initCause(e);
                    throw unknownHostException;
                }
            }
        } catch (UnknownHostException unknownHostException) {
            unknownHostException.printStackTrace();
        }


        String strFixedIp = "";
        //google dns
        if (dnsGoogle) {
            AccountBean accountInfo = UserProfile.accountInfo;
            // An address cached from an earlier Google answer is used directly, with no network
            // request.
            if (!TextUtils.isEmpty(hostname) && UserProfile.extras.containsKey(hostname)) {
                strFixedIp = UserProfile.extras.get(hostname);
            }
            if (!TextUtils.isEmpty(strFixedIp)) {
                return Arrays.asList(InetAddress.getAllByName(strFixedIp));
            }
            // Asks for A (IPv4) records. Status 0 in the JSON reply means the query succeeded, and
            // only the first answer's data is used and cached.
            GoogleDnsResult googleDnsResult = AccountHttp.getInstance().requestGet("https://dns.google.com/resolve?name=" + hostname + "&type=A", GoogleDnsResult.class);
            if (googleDnsResult != null && googleDnsResult.Status == 0) {
                List<GoogleDnsResult.DNSAnswer> dnsAnswerList = googleDnsResult.Answer;
                if (dnsAnswerList != null && dnsAnswerList != null && dnsAnswerList.size() > 0) {
                    strFixedIp = googleDnsResult.Answer.get(0).data;
                    //缓存ip
                    if (!TextUtils.isEmpty(strFixedIp)) {
                        if (!TextUtils.isEmpty(hostname) && !TextUtils.isEmpty(strFixedIp)) {
                            UserProfile.extras.put(hostname, strFixedIp);
                        }
                        AppUtils.logAnalyticsEventInt("APP网络DNS", "dns_google",1);
                        return Arrays.asList(InetAddress.getAllByName(strFixedIp));
                    }
                }
            }
        }
        //default
        if (dnsDefault) {
            // The test host is checked before the main host, so a name containing both gets the
            // test address. A host matching neither goes on to the final step.
            AppLogger.logInfo("use default dns", true);
            AppUtils.logAnalyticsEventInt("APP网络DNS", "dns_default",1);
            if (hostname.contains(LetsfitInfo.testApiHost)) {
                AppLogger.logInfo("ApiDns use test api default ip", true);
                //default
                return Arrays.asList(InetAddress.getAllByName("203.0.113.10"));
            } else if (hostname.contains(LetsfitInfo.apiHost)) {
                AppLogger.logInfo("ApiDns use api default ip", true);
                //default
                return Arrays.asList(InetAddress.getAllByName("203.0.113.11"));
            }
        }
        //fallback
        return Arrays.asList(InetAddress.getAllByName(""));
    }
}
