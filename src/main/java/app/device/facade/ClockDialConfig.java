/*
 * Describes one watch model's capabilities and defaults for the shared settings layer. The
 * constructor fills inherited alert, timeout and sport-mode fields, and each supports override
 * returns a fixed answer. The remaining getters build a fresh list or bean on every call:
 * notification apps, language slots, built-in dials and photo-encoding parameters. The cloud dial
 * list is the one shared piece of state: ClockDialFacade fills it after loading cloud faces, and
 * getCloudDials hands out that same list.
 */
package app.device.facade;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.cache.DeviceCache;
import com.selrovik.idoo.R;
import com.brirenia.common.bean.LanguageType;

import app.ui.manager.AppActivityTracker;
import app.device.enums.DialStyle;
import app.device6.StringUtils;
import device.watch.settings.WatchSettings;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ClockDialConfig extends WatchSettings {
	/**
	 * Single shared instance, created lazily by ClockDialFacade.getDeviceSession; that facade's
	 * cloud-face loader casts the session back to this type and writes into its dialItems.
	 */
	public static ClockDialConfig instance;
	/**
	 * Live list of cloud dials, refilled in place with clear then addAll by ClockDialFacade, so a
	 * reference obtained earlier from getCloudDials still sees later loads.
	 */
	public List<ClockFaceItem> dialItems = new LinkedList<>();

	public ClockDialConfig() {
		this.timeoutMillis = 45000;
		this.heartAlertEnabled = true;
		this.sleepAlertEnabled = false;
		this.stepAlertEnabled = true;
		this.calorieAlertEnabled = true;
		// The bound firmware version sets the default: parsed versions of 138 or higher start with
		// sportModeEnabled false, and lower ones with true. The version is read only here, so a
		// firmware change is reflected only by a newly built instance.
		if (StringUtils.parseVersion(DeviceCache.getBindDeviceVersion()) >= 138) {
			this.sportModeEnabled = false;
		} else {
			this.sportModeEnabled = true;
		}
	}

	@Override
	public boolean supportsHeartRate() {
		return true;
	}

	@Override
	public boolean supportsBloodOxygen() {
		return false;
	}

	@Override
	public boolean supportsSleep() {
		return true;
	}

	@Override
	public boolean supportsStepCount() {
		return true;
	}

	@Override
	public boolean supportsCalorie() {
		return true;
	}

	@Override
	public boolean supportsBloodPressure() {
		return true;
	}

	@Override
	public boolean supportsTemperature() {
		return true;
	}

	@Override
	public boolean supportsWeather() {
		return false;
	}

	@Override
	public boolean supportsAlarm() {
		return true;
	}

	@Override
	public boolean supportsCamera() {
		return true;
	}

	@Override
	public boolean supportsMusic() {
		return false;
	}

	@Override
	public boolean supportsNotification() {
		return true;
	}

	@Override
	public boolean supportsFindDevice() {
		return true;
	}

	@Override
	public boolean supportsCustomDial() {
		return false;
	}

	@Override
	public boolean supportsSedentary() {
		return true;
	}

	@Override
	public boolean supportsDoNotDisturb() {
		return false;
	}

	@Override
	public boolean supportsWristRaise() {
		return false;
	}

	@Override
	public boolean supportsAutoSleep() {
		return true;
	}

	@Override
	public boolean supportsGps() {
		return false;
	}

	@Override
	public boolean supportsLanguageSwitch() {
		return true;
	}

	@Override
	public boolean supportsTheme() {
		return true;
	}

	@Override
	public boolean supportsSmsReply() {
		return false;
	}

	@Override
	public boolean supportsContacts() {
		return false;
	}

	@Override
	public boolean supportsPhoneCall() {
		return true;
	}

	@Override
	public boolean supportsSportMode() {
		return false;
	}

	@Override
	public boolean supportsPhotoDial() {
		return true;
	}

	@Override
	public List<String> getCustomItems() {
		// A new list is built on each call, so a caller can change its copy without affecting
		// others; it always holds these eight entries in this order.
		List<String> customItems = new ArrayList<>();
		customItems.add("com.tencent.mm");// 微信
		customItems.add("sms");// 短信
		customItems.add("com.tencent.mobileqq");// QQ
		customItems.add("jp.naver.line.android");// Line
		customItems.add("com.facebook.orca");
		customItems.add("com.whatsapp");
		customItems.add("com.twitter.android");
		customItems.add("com.facebook.katana");
		return customItems;
	}

	@Override
	public SparseArray<String> getLanguageNames() {
		// Keys 0 to 5 map to the LanguageType names. SparseArray.get returns null for any other
		// key, so callers must handle slots outside this range.
		SparseArray<String> languageNames = new SparseArray<>();
		languageNames.put(0, LanguageType.en.name());
		languageNames.put(1, LanguageType.de.name());
		languageNames.put(2, LanguageType.ja.name());
		languageNames.put(3, LanguageType.es.name());
		languageNames.put(4, LanguageType.fr.name());
		languageNames.put(5, LanguageType.it.name());
		return languageNames;
	}

	@Override
	public List<ClockFaceItem> getPeaceDials() {
		List<ClockFaceItem> peaceDials = new LinkedList<>();
		// The photo-album dial is added only when the parsed firmware version is at least 140, and
		// it goes first. Version 139 yields three dials (classic, big number, classic variant);
		// version 140 yields four, with the photo dial at index 0.
		if (StringUtils.parseVersion(DeviceCache.getBindDeviceVersion()) >= 140) {
			ClockFaceItem photoDial = new ClockFaceItem();
			photoDial.photoClockMargin = 0;
			photoDial.index = DialStyle.DialPeace5;
			photoDial.bgImgId = R.mipmap.ew1_photo;
			photoDial.clockType = 4;
			photoDial.name = AppActivityTracker.getInstance().getString(R.string.photo_album);
			photoDial.photoDateTextSize = 14;
			photoDial.photoTimeTextSize = 28;
			peaceDials.add(photoDial);
		}
		// 经典样式 - 使用 DialStyle 枚举
		ClockFaceItem dialBase = new ClockFaceItem(DialStyle.DialPeace1, 1, 1001);
		// Display names are looked up from string resources through AppActivityTracker each time
		// the list is built.
		dialBase.name = AppActivityTracker.getInstance().getString(R.string.classic);
		peaceDials.add(dialBase);
		// 大数字样式 - 使用 DialStyle 枚举
		ClockFaceItem dialBigNum = new ClockFaceItem(DialStyle.DialPeace2, 1, 5000);
		dialBigNum.name = AppActivityTracker.getInstance().getString(R.string.big_number);
		peaceDials.add(dialBigNum);
		// 经典样式（变体）- 使用 DialStyle 枚举
		ClockFaceItem dialImg = new ClockFaceItem(DialStyle.DialPeace3, 1, 1002);
		dialImg.name = AppActivityTracker.getInstance().getString(R.string.classic);
		peaceDials.add(dialImg);
		return peaceDials;
	}

	@Override
	public List<ClockFaceItem> getCloudDials() {
		// Returns the field itself rather than a copy, so callers see ClockDialFacade's load
		// results, and any change a caller makes alters the shared list.
		return dialItems;
	}

	@Override
	public BaseImageParamBean getImageParam() {
		// Photo-dial encoding: a 240 by 240 JPEG at quality 100, with matching aspect ratio and
		// maximum size. A new bean is made per call, so callers can adjust it freely.
		BaseImageParamBean paramBean = new BaseImageParamBean();
		paramBean.compressionQuality = 100;
		paramBean.compressFormat = Bitmap.CompressFormat.JPEG;
		paramBean.aspectRatio = new int[]{240, 240};
		paramBean.config = null;
		paramBean.maxHeight = 240;
		paramBean.maxWidth = 240;
		paramBean.photoDateTextSize = 25;
		paramBean.photoTimeTextSize = 40;
		paramBean.textVerticalPosition = 1;
		paramBean.dateTimeTextGravity = 1;
		paramBean.padding = 24;
		paramBean.hasFatherPadding = true;
		return paramBean;
	}
}
