package app.text.codec;

import app.codec.storage.DeviceInfo;

/**
 * 字符串解码器
 */
public class StringDecoder {

    /**
     * 解码字符串
     *
     * @param encoded 待解码的字符串
     * @return 解码后的字符串
     */
    public static String decode(String encoded) {
        return DeviceInfo.decode(encoded);
    }
}
