/*
 * Lists selectable languages either for the app itself (fromSettings true) or for the watch
 * (false). The constructor picks the name source and the preselected language for that mode, and
 * the list is filled once. Binding marks the selected entry and gives English and Chinese extra
 * labels. A tap saves the choice under the "hb_app_language" MMKV key and refreshes
 * LanguageManager's names. It then finishes all tracked activities, reopens AppLanguageActivity
 * and refreshes notifications of running services a second later. Last, it clears
 * language-dependent caches, pushes units and language to the device and resets the weather
 * temperature type.
 */
package app.settings.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ui.manager.AppActivityTracker;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device2.DeviceManager;
import app.device6.LanguageManager;
import app.livechat.ChatManager;
import app.log.AppLogger;
import app.sport.SportTypeUtils;
import app.ui.binding.CountryItemBinding;
import app.util.AppUtils;
import app.weather.WeatherFacade;

import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.CountryBean;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.common.services.LocationService;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.AppLanguageActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CountryBean> countries = new ArrayList<>();
    public LanguageType selectedLanguage;
    public Activity activity;
    /**
     * Language names by id; comes from the watch settings when not from settings, otherwise from
     * LanguageManager.
     */
    public SparseArray<String> localeNames = null;
    public boolean fromSettings;

    public LanguageAdapter(Activity activity, boolean fromSettings) {
        this.activity = activity;
        this.fromSettings = fromSettings;
        if (!fromSettings) {
            // Device mode offers only the names the watch reports.
            localeNames = DeviceManager.getInstance().getWatchSettings().getLanguageNames();
        } else {
            localeNames = LanguageManager.getLanguageNames();
            LanguageManager.buildCountryList(false, DeviceManager.getInstance().getWatchSettings().getLanguageNames());
        }
        // Filled once here; later language changes are not reflected unless a new adapter is
        // built.
        countries.addAll(LanguageManager.buildCountryList(fromSettings, localeNames));
        if (fromSettings) {
            // App mode preselects the saved app language; device mode preselects the watch's
            // current language.
            selectedLanguage = LanguageManager.getSavedLanguage();
        } else {
            selectedLanguage = DeviceFacade.getLanguage();
        }
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CountryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_language,
                parent, false);
        return new LanguageHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LanguageHolder languageHolder = (LanguageHolder) holder;
        final CountryBean item = countries.get(position);

        // Reset to GONE before the check because recycled holders may still show the flag from
        // another row.
        languageHolder.binding.flagView.setVisibility(View.GONE);
        if (selectedLanguage == item.language) {
            languageHolder.binding.flagView.setVisibility(View.VISIBLE);
        }
        languageHolder.binding.dividerView.setVisibility(View.GONE);
        languageHolder.binding.setCountry(item);

        // TextUtils.isEmpty treats null and "" alike, so a missing local name hides the whole name
        // view.
        languageHolder.binding.nameView.setVisibility(TextUtils.isEmpty(item.languageLocalName) ? View.GONE : View.VISIBLE);

        // English gets "(US)" after its code name and the language_us string after its local name.
        if (item.language.equals(LanguageType.en)) {
            languageHolder.binding.codeView.setText(item.languageName + "(US)");
            languageHolder.binding.nameView.setText(item.languageLocalName + activity.getResources().getString(R.string.language_us));
        } else if (item.language.equals(LanguageType.zh)) {
            AppUtils.setTextFromBuilderString(AppUtils.newBuilderFromString("简体"), item.languageName,
                    languageHolder.binding.codeView);
            // The selected Chinese entry shows its local name through the same "简体" builder as the
            // code view; unselected, it gets the simplified string in parentheses.
            if (selectedLanguage == item.language) {
                AppUtils.setTextFromBuilderString(AppUtils.newBuilderFromString("简体"),
                        item.languageLocalName, languageHolder.binding.nameView);
            } else {
                languageHolder.binding.nameView.setText(item.languageLocalName + "(" + activity.getResources().getString(R.string.simplified) + ")");
            }
        } else {
            languageHolder.binding.codeView.setText(item.languageName);
            languageHolder.binding.nameView.setText(item.languageLocalName);
        }


        languageHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已保存过语言且点击的是当前语言时不处理
                if (!TextUtils.isEmpty(MMKV.defaultMMKV().getString("hb_app_language", "")) && (countries.get(position).language == selectedLanguage)) {
                    return;
                }
                selectedLanguage = countries.get(position).language;
                AppLogger.logInfo("点击语言---> " + selectedLanguage, false);
                // This local copy shadows the field for the rest of the listener; both hold the
                // same value.
                LanguageType selectedLanguage = LanguageAdapter.this.selectedLanguage;
                // Saved by enum name under the same key tested at the top of this listener.
                MMKV.defaultMMKV().putString("hb_app_language", selectedLanguage.name());
                LanguageManager.initialized = true;
                // Both name sets, true then false, are rebuilt so app and device lists match the
                // new language.
                LanguageManager.refreshCountryNames(true);
                LanguageManager.refreshCountryNames(false);
                // All tracked activities close before AppLanguageActivity is started, and the zero
                // transition hides the swap.
                AppActivityTracker.getInstance().finishAll();

                LetsfitInfo.languageChanged = true;
                Intent intent = new Intent(activity, AppLanguageActivity.class);
                // The flag is the inverse of fromSettings, so it is true when the picker was
                // opened for the device.
                intent.putExtra("Key_come_from", !fromSettings);
                activity.startActivity(intent);
                activity.overridePendingTransition(0,0);
                // 延迟后在主线程刷新服务通知
                CommonUtil.runDelayedSeconds(1, new ActionTask() {
                    @Override
                    public void doAction(ActionSource source) {
                        source.subscribe(new MainThreadCallback() {
                            @Override
                            public void runMainThread() {
                                // 重启语言相关的service。 （目前是：定位，前台通知
                                if (LocationService.running){
                                    Intent intent = new Intent();
                                    intent.setClass(CommonUtil.application, LocationService.class);
                                    intent.putExtra("refreshNotify", true);
                                    activity.startService(intent);
                                }
                                if (ForegroundService.running) {
                                    Intent intent = new Intent();
                                    intent.setClass(CommonUtil.application, ForegroundService.class);
                                    intent.putExtra("refreshNotify", true);
                                    // From API 26 the platform requires startForegroundService to
                                    // start a service that will run in the foreground.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        activity.startForegroundService(intent);
                                    } else {
                                        activity.startService(intent);
                                    }
                                }
                            }
                        });
                    }
                });
                // These caches and the first-day-of-week setting are dropped because their values
                // depend on the language.
                SportTypeUtils.clearCache(null);

                ChatManager.getInstance().setLanguage(LanguageManager.getLocale().getLanguage());
                DeviceSetCache.clearUnit();
                MMKV.defaultMMKV().remove("hb_first_day_of_week");

                // In app mode the watch gets the language only if LanguageManager reports it among
                // the supported ones; otherwise only units follow the language. Device mode always
                // sends it.
                if (fromSettings) {
                    DeviceFacade.getBindDeviceInfo();
                    if (LanguageManager.containsLanguage(selectedLanguage)) {
                        applyLanguage(LanguageAdapter.this, selectedLanguage);
                    } else {
                        AppLogger.logError("【注意】设备不支持此语言，但要去设置设备的单位---> " +  selectedLanguage, true);
                        AccountManager.getInstance().setUnit(CommonUtil.getUnitsForLanguage(selectedLanguage), null);
                    }
                } else {
                    applyLanguage(LanguageAdapter.this, LanguageAdapter.this.selectedLanguage);
                }

                //将天气温度单位改成默认设置
                DeviceWeatherBean deviceWeatherBean = WeatherFacade.getInstance().getWeatherBean();
                // Chinese sets tempType 0 and every other language 1, then the bean is written
                // back through WeatherFacade.
                if(selectedLanguage == LanguageType.zh){
                    deviceWeatherBean.tempType = 0;
                }else {
                    deviceWeatherBean.tempType = 1;
                }
                WeatherFacade.getInstance().updateWeatherBean(deviceWeatherBean);
            }
        });
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {

        public CountryItemBinding binding;

        public LanguageHolder(CountryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Units come from the adapter's selectedLanguage field and the device language from the
     * argument. Every caller here passes that same field value, so the two match.
     */
    public static void applyLanguage(LanguageAdapter adapter, LanguageType selectedLanguage) {
        AccountManager.getInstance().setUnit(CommonUtil.getUnitsForLanguage(adapter.selectedLanguage), null);
        DeviceFacade.setLanguage(selectedLanguage, new SetLanguageCallback(adapter));
    }

}
