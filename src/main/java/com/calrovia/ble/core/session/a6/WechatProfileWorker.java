/*
 * Confirms WeChat data to the device and reports its profile. The device address is parsed from
 * the hex response, and its first two characters form a header that selects a PacketProfile. For
 * GLUCOSE_METER_98 or any supported profile, a confirm response is sent and the listener then gets
 * the profile data. Other profiles are logged and dropped without a confirm.
 */
package com.calrovia.ble.core.session.a6;

import com.calrovia.ble.devicesession.WechatWeightScaleWorker;

import com.calrovia.ble.devicesession.WechatWeightScaleWorker;

import android.content.Context;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.PacketProfile;
import app.ble.log.Logger;
import com.calrovia.ble.packet.codec.AlarmPacketUtils;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.util.ByteUtils;

import java.util.ArrayList;

/**
 * Worker that handles WeChat profile data and confirms it to the device.
 */
public class WechatProfileWorker extends WechatWeightScaleWorker {

  public WechatProfileWorker(String deviceAddress, LsDeviceInfo deviceInfo, Context context) {
    super(deviceAddress, deviceInfo, context);
  }

  @Override public void onWechatDataReceived(String response, String data) {
    byte[] binary = ByteUtils.hexStringToBytes(response);
    // The header and address stay empty when the response does not convert or the parsed address
    // is empty, and the profile is then looked up with that empty header.
    String header = "";
    String macAddress = "";
    if (binary != null) {
      macAddress = AlarmPacketUtils.parseAddress(binary);
      if (macAddress != null && !macAddress.equals("")) {
        header = macAddress.substring(0, 2);
      }
    }
    new ArrayList<>();

    PacketProfile profile = AlarmPacketUtils.getPacketProfile(header);

    // Both accepted branches send the confirm before checking the listener, so the device is
    // confirmed even when nobody receives the data.
    if (PacketProfile.GLUCOSE_METER_98 == profile) {
      byte[] confirmBytes = AlarmPacketUtils.buildConfirmResponse(data, true, header);
      sendWechatResponse(confirmBytes, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
      if (getConnectionListener() == null) {
        return;
      }
    } else if (AlarmPacketUtils.isSupportedProfile(profile)) {
      byte[] confirmBytes = AlarmPacketUtils.buildConfirmResponse(data, true, header);
      sendWechatResponse(confirmBytes, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
      if (getConnectionListener() == null) {
        return;
      }
    } else {
      Logger.log(this, "Error,failed to parse wechat pedometer data..." + response, 1);
      return;
    }
    // This is reached only for an accepted profile with a listener set.
    getConnectionListener().onProfileData(deviceAddress, macAddress, profile);
  }
}
