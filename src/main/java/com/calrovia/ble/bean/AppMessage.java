package com.calrovia.ble.bean;

import android.text.TextUtils;

import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class AppMessage extends DeviceMessage {

    private int appId;
    private String packageName;
    private String title;
    private String content;
    private MessageType type;
    private boolean enable;
    private boolean isWriteSuccess;

    public AppMessage() {
    }

    public AppMessage(MessageType type) {
        this.type = type;
    }

    /**
     * 过滤信息打印
     */
    public String filterString() {
        String appName = packageName;
        String statu = (enable ? "enable" : "disable");
        StringBuilder sb = new StringBuilder("{");
        sb.append(new StringBuilder("id=").append(appId).toString())
            .append(", packet=" + appName).append(", type=" + type)
            .append(", status=" + statu).append("}");

        return sb.toString();
    }

    public String formatString() {
        return new StringBuilder("AppMessage [packageName=").append(packageName)
            .append(", title=").append(title).append(", type=")
            .append(type).append("]").toString();
    }

    public int getAppId() {
        return appId;
    }

    @Override
    public int getCmd() {
        return PacketProfile.PUSH_APPID_MESSAGE.getCommndValue();
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] getData() {
        if (TextUtils.isEmpty(this.packageName)) {
            return null;
        }
        byte[] packageNameData = ByteUtils
            .stringToBytes(packageName + String.valueOf('\u0000'));
        byte[] b0 = new byte[packageNameData.length + 1 + 1 + 1 + 1];
        ByteBuffer mByteBuffer = ByteBuffer.allocate(b0.length).order(ByteOrder.BIG_ENDIAN);
        mByteBuffer.put((byte) getCmd());
        /**
         * 过滤消息，开启或者关闭对应列表下面的消息
         */
        mByteBuffer.put((type == MessageType.ALL ? (byte) 0xFF : (byte) (this.enable ? 1 : 0)));
        mByteBuffer.put((byte) PacketEncoder.toTypeCode(type).getValue());
        mByteBuffer.put((byte) packageNameData.length);
        mByteBuffer.put(packageNameData);
        return Arrays.copyOf(mByteBuffer.array(), mByteBuffer.position());
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public MessageType getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isWriteSuccess() {
        return isWriteSuccess;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public void setWriteSuccess(boolean isWriteSuccess) {
        this.isWriteSuccess = isWriteSuccess;
    }

    @Override
    public String toString() {
        return new StringBuilder("AppMessage [appId=").append(appId)
            .append(", packageName=").append(packageName)
            .append(", title=").append(title)
            .append(", content=").append(content)
            .append(", type=").append(type)
            .append(", enable=").append(enable)
            .append(", responseStatus=").append(isWriteSuccess).append("]").toString();
    }
}
