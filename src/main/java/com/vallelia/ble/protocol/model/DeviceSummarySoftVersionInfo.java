/*
 * Gathers the version numbers a device reports for its SDK, its algorithms and its hardware board
 * in one plain holder. Each field is an int that starts at 0, so a value the device never sent
 * cannot be told apart from a real version 0. toString prints all six fields in declaration order.
 */
package com.vallelia.ble.protocol.model;

public class DeviceSummarySoftVersionInfo {
    /**
     * Unlike the fields below it, this one has no note on what it holds.
     */
    public int sdkVersion;
    public int hrAlgorithmVersion;//心率算法版本
    public int sleepAlgorithmVersion;//睡眠算法版本
    public int stepAlgorithmVersion;//计步算法版本
    public int gestureRecognitionVersion;//手势识别算法版本
    public int pcbVersion;//硬件版本

    @Override
    public String toString() {
        return "DeviceSummarySoftVersionInfo{" +
                "sdkVersion=" + sdkVersion +
                ", hrAlgorithmVersion=" + hrAlgorithmVersion +
                ", sleepAlgorithmVersion=" + sleepAlgorithmVersion +
                ", stepAlgorithmVersion=" + stepAlgorithmVersion +
                ", gestureRecognitionVersion=" + gestureRecognitionVersion +
                ", pcbVersion=" + pcbVersion +
                '}';
    }
}
