package app.livechat;

import android.app.Application;
import android.content.SharedPreferences;

import app.util.AppUtils;
import app.chat.ChatConfig;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;

import java.util.Hashtable;

import app.errors.AppException;

import com.brirenia.common.bean.MMKVConstant;
import com.tencent.mmkv.MMKV;
import com.zoho.livechat.android.R;

/**
 * 在线客服管理器
 */
public class ChatManager {

    public static ChatManager instance = null;

    /**
     * Creation is locked but the null check is outside the lock, so two threads racing in may each
     * build an instance and the last write wins.
     */
    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                instance = new ChatManager();
            }
        }
        return instance;
    }

    /**
     * 更新配置
     *
     * @param isShowLauncher 是否显示悬浮入口
     */
    public void updateSettings(boolean isShowLauncher) {
        // Mode and language are read but not used further in this method.
        int mode = AppConfig.state;
        String language = ChatConfig.settings.language;

        AppConfig.showLauncher = isShowLauncher;
        // The pref is written true whatever isShowLauncher is; the in-memory flag carries the real
        // choice.
        AppUtils.putBooleanPref(AppConfig.sessionPrefs, "showLaucher", true);
        if (isShowLauncher) {
            //把公司名写入渠道参数并保存
            Hashtable<String, String> table = ChatUtils.getParams();
            // With no channel params nothing is saved and the company name is not stored.
            if (table != null) {
                table.put("company_name", "Pulsewell");
                SharedPreferences.Editor editor = AppConfig.sessionPrefs.edit();
                // The whole table, with company_name added, is stored as one JSON string and
                // replaces the earlier value.
                editor.putString("android_channel", AppUtils.toJsonString(table));
                editor.apply();
            }
        }
        // Refresh only after the flag and the channel are set, so the launcher shows or hides by the new value.
        ChatConfig.sdkInstance.showLauncher();
    }

    /**
     * 登录后以账号 uid 作为客服访客 id
     */
    public void login(String uid) {
        try {
            ChatConfig.setVisitorId(uid);
        } catch (AppException e) {
            // An id the chat refuses (a local sub-account's negative uid) leaves the visitor as it was.
        }
    }

    /**
     * 退出登录时清除客服会话
     */
    public void logout(Application application) {
        ChatConfig.clearSession(application);
    }

    /**
     * 设置客服界面主题
     *
     * @param isDark true 用深色主题，false 用浅色主题
     */
    public void setTheme(boolean isDark) {
        ChatConfig.ThemeDefaults.theme = isDark ? R.style.Theme_SalesIQ_Dark : R.style.Theme_SalesIQ_Base;
    }

    /**
     * 客服语言跟随App
     */
    public void setLanguage(String language) {
        ChatConfig.settings.language = language;
    }

    /**
     * 把当前账号的邮箱同步给客服访客（访客名取邮箱@前的部分）
     *
     * @param keepName false 时丢弃之前访客在客服里留下的名字，改用新账号的
     */
    public void syncUser(boolean keepName) {
        if (!keepName) {
            AppConfig.sessionPrefs.edit().remove("livechatname").apply();
        }
        ChatConfig.ChatCache.setLivechatEmail(MMKV.defaultMMKV().getString(MMKVConstant.MMKVAccount.ACCOUNT_EMAIL, ""));
    }
}
