/*
 * Lists every sensor the device reports, using the context in AppContextHolder, with each entry
 * formed from the sensor's type number, a decoded separator and its vendor name.
 */
package com.vivo.mobilead.antifraud.device2;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感器采集器：
 * <p>采集设备传感器列表。</p>
 */
public final class SensorCollector {

    /**
     * 采集传感器列表信息。
     *
     * @return 由传感器类型、分隔符与厂商拼接而成的字符串列表。
     *         采集失败时返回已采集的部分结果。
     */
    public static List<String> listSensors() {
        List<String> sensorsInfo = new ArrayList<>();
        try {
            Context context = AppContextHolder.context;
            if (context != null) {
                // If the service lookup returns null, the loop throws and the list comes back
                // empty, which is the same result as having no context.
                SensorManager sensorManager = (SensorManager) context.getSystemService(StringDecryptor.decode(new byte[]{}, 44));
                // 遍历全部类型的传感器
                for (Sensor sensor : sensorManager.getSensorList(-1)) {
                    sensorsInfo.add(sensor.getType() + StringDecryptor.decode(new byte[]{}, 125) + sensor.getVendor());
                }
            }
        } catch (Exception e) {
            // 采集失败返回已采集的部分结果
        }
        return sensorsInfo;
    }
}
