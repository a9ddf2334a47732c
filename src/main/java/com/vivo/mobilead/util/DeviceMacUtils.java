/*
 * Returns a hardware address string for the device, choosing how to look it up from the running
 * Android API level. getDeviceMacAddress is the only public entry. Below API 23 it asks
 * WifiManager for the connection info. At API 23 it runs a shell command and falls back to reading
 * a file. From API 24 on it tries that shell route, then a network-interface scan, then a second
 * command whose output is filtered. The helpers catch their own exceptions and log them through
 * Logger, so a failed step yields an empty or null result instead of throwing.
 */
package com.vivo.mobilead.util;

import strguard.core.codec.text.decoders.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceMacUtils {

    /**
     * Tag shared by most of the warnings logged in this class.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, 81);

    /**
     * Get the wifi Mac address
     */
    private static String getWifiMacAddress(Context context) {
        // Starts empty so that a failed or missing lookup returns "" rather than null.
        String macStr = "";
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt2(new byte[]{}, 206));
            if (wm != null) {
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null) {
                    macStr = wi.getMacAddress();
                }
            }
        } catch (Exception e) {
            // Any exception, such as a failing service lookup or cast, is logged and swallowed, so
            // the caller just gets the current macStr.
            Logger.logWarning(logTag, "" + e.getMessage());
        }
        return macStr;
    }

    /**
     * Get the physical address of the device
     */
    public static String getDeviceMacAddress(Context context) {
        String macAddress = null;
        // The three branches split SDK levels into below 23, exactly 23, and 24 or higher, so
        // exactly one route is taken.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.M) { //23
            //Obtained from the WIFI module
            Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 10));
            macAddress = getWifiMacAddress(context);
        } else if (sdkVersion < Build.VERSION_CODES.N && sdkVersion >= Build.VERSION_CODES.M) {
            //Gets the MAC address via the shell command
            Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 217));
            macAddress = getMacFromShell(context);
        } else if (sdkVersion >= Build.VERSION_CODES.N) {
            Logger.logWarning(StringDecoder.decode(new byte[]{}, 97), StringDecryptor.decrypt2(new byte[]{}, 58));
            //  Get the physical address (MAC) of the device from the shell command
            if (!TextUtils.isEmpty(getMacFromShell(context))) {
                Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 51), StringDecryptor.decrypt2(new byte[]{}, 74));
                macAddress = getMacFromShell(context);
            } else if (!TextUtils.isEmpty(getMacFromNetworkInterfaceV2())) {
                // Read the network device interface from the system to get a list of all NetworkInterface objects
                Logger.logWarning(StringDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 58));
                macAddress = getMacFromNetworkInterfaceV2();
            } else {
                // Run a command to get the MAC address
                Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 40));
                // Reached only when both the shell route and the interface scan gave null or empty
                // text.
                macAddress = getMacFromCmdV2();
            }
        }

        return macAddress;
    }
        /**
         * Invokes the shell command to get the physical address of the device
         * @return  The physical address of the device
         */
        private static String getMacFromShell(Context context) {
            // Below API 23, a non-empty WifiManager address, read only when the permission check
            // passes, is returned before any command runs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                String wifiMac = getWifiMacWithPermission(context);
                if (!TextUtils.isEmpty(wifiMac)) {
                    return wifiMac;
                }
            }
            String macSerial = "";
            Process pp = null;
            InputStreamReader ir = null;
            LineNumberReader input = null;
            try {
                pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, 166));
                ir = new InputStreamReader(pp.getInputStream());
                input = new LineNumberReader(ir);
                String line = "";
                // Reads every output line and keeps only the last one, trimmed; output "a\nb\n"
                // leaves macSerial as "b".
                while (line != null) {
                    line = input.readLine();
                    if (line != null) {
                        macSerial = line.trim();
                    }
                }
            } catch (Exception ex) {
                Logger.logWarning(logTag, StringDecryptor.decrypt2(new byte[]{}, 222) + ex.toString());
            } finally {
                //Close the stream
                CloseUtils.closeQuietly(ir);
                CloseUtils.closeQuietly(input);
            }

            // The file fallback runs only when the command produced no non-empty last line.
            if (TextUtils.isEmpty(macSerial)) {
                try {
                    //Read the contents of the file directly
                    String strMacPath = StringDecryptor.decrypt2(new byte[]{}, 171);
                    String result = readFileText(strMacPath);
                    //Convert the read characters to upper case
                    result = result.toUpperCase();
                    // Keeps the first 17 upper-cased characters, the length of six two-digit hex
                    // bytes joined by five separators (6*2+5=17). Shorter text throws
                    // StringIndexOutOfBoundsException, which is caught and logged, so the empty
                    // macSerial is returned.
                    return result.substring(0, 17);
                } catch (Exception ex) {
                    Logger.logWarning(logTag, StringDecryptor.decrypt2(new byte[]{}, 132) + ex.toString());
                }
            }
            return macSerial;
        }

    private static String getWifiMacWithPermission(Context context) {
        String macStr = "";
        try {
            // Without the permission, "" is returned and WifiManager is never touched.
            if(hasWifiStatePermission(context)) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt2(new byte[]{}, 8));
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null) {
                    macStr = wi.getMacAddress();
                }
            }
        } catch (Exception e) {
            Logger.logWarning(logTag, StringDecryptor.decrypt2(new byte[]{}, 255) + e.getMessage());
        }
        return macStr;
    }

    private static boolean hasWifiStatePermission(Context context) {
        // checkCallingOrSelfPermission accepts a grant held either by this app or by a calling
        // process; only a grant is logged.
        if (context.checkCallingOrSelfPermission(StringDecoder.decode(new byte[]{}, 64)) == PackageManager.PERMISSION_GRANTED) {
            Logger.logWarning(logTag + StringDecryptor.decrypt2(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 155));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the physical address of the device from the shell command
     * @return  Return the physical address of the device
    */
    private static String getMacFromCmdV2() {
        final String cmd = StringDecoder.decode(new byte[]{}, 9);
        final String defaultMac   = StringDecryptor.decrypt2(new byte[]{}, 66);
        // A null result means no output line contained the filter key.
        String macAddress = runCommandUntilMatch(cmd, StringDecoder.decode(new byte[]{}, 221));
        if (macAddress == null) {
            return defaultMac;
        }
        // Intercept the available MAC strings
        if (macAddress.length() > 0 && macAddress.contains(StringDecoder.decode(new byte[]{}, 180))) {
            macAddress = macAddress.substring(macAddress.indexOf(StringDecoder.decode(new byte[]{}, 195)) + 6, macAddress.length() - 1);
        }
        return macAddress;
    }

    /**
     * Runs the command and returns the first output line containing the filter key,
     * or null if no line matches. On error the lines read so far are returned.
     */
    private static String runCommandUntilMatch(String cmd, String filterKey) {
        // Non-matching lines are joined here without separators, and this text is returned only
        // when an exception occurs.
        String result = "";
        InputStreamReader ir = null;
        BufferedReader bufferedReader = null;
        String line = null;
        try {
            Process pp = Runtime.getRuntime().exec(cmd);
            ir = new InputStreamReader(pp.getInputStream());
            bufferedReader = new BufferedReader(ir);
            // Stops at the first line containing filterKey, leaving it in line; if the stream ends
            // first, line is null and null is returned.
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains(filterKey)) {
                    break;
                }
                result += line;
            }
        } catch (Exception ex) {
            Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, 109) + ex);
            // On an exception, the non-matching lines read so far are returned, which may be "".
            return result;
        } finally {
            CloseUtils.closeQuietly(bufferedReader);
            CloseUtils.closeQuietly(ir);
        }
        return line;
    }

    /**
     * Reads the hardware address of the matching network interface
     */
    private static String getMacFromNetworkInterfaceV2() {
        try {
            // Walks the interfaces but acts only on the first whose name matches, ignoring case;
            // later interfaces are never looked at.
            for (NetworkInterface ni: Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 112))) continue;
                byte[] macBytes = ni.getHardwareAddress();
                // A matching interface without a hardware address ends the search with null
                // instead of trying other interfaces.
                if (macBytes == null) {
                    return null;
                }

                StringBuilder res1 = new StringBuilder();
                // Each byte is formatted with the decoded pattern and appended; the final
                // character is then removed, which drops a trailing separator if the pattern ends
                // in one.
                for (byte b : macBytes) {
                    res1.append(String.format(StringDecoder.decode(new byte[]{}, 248), b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            Logger.logWarning(logTag, StringDecryptor.decrypt2(new byte[]{}, 194) + e);
        }
        return null;
    }

    /**
     * Returns the whole file text, or "" if opening or reading throws an Exception; any other
     * Throwable is rethrown after the reader is closed.
     */
    private static String readFileText(String pathName) throws Exception {
        String line = "";

        Reader fileReader=null;
        try{
            //reads characters from file
            fileReader = new FileReader(pathName);
            //reads the contents of a file
            line = readAllText(fileReader);
        } catch (Exception ex) {
            Logger.logWarning(logTag ,StringDecoder.decode(new byte[]{}, 188)+ex.getMessage());
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception closeEx) {
                    Logger.logWarning(logTag ,StringDecryptor.decrypt2(new byte[]{}, 192)+closeEx.getMessage());
                }
            }
            return "";
        } catch (Throwable t) {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception closeEx) {
                    Logger.logWarning(logTag ,StringDecryptor.decrypt2(new byte[]{}, 51)+closeEx.getMessage());
                }
            }
            throw t;
        }
        // Reached only after a successful read, so fileReader is non-null and the text is returned
        // after closing it.
        try {
            fileReader.close();
        } catch (Exception ex) {
            Logger.logWarning(logTag ,StringDecoder.decode(new byte[]{}, 111)+ex.getMessage());
        }
        return line;
    }

    /**
     * Reads in 4096-character chunks until read returns -1; a zero-length read appends nothing and
     * the loop reads again.
     */
    private static String readAllText(Reader localReader) throws Exception{
        StringBuilder strBuilder = new StringBuilder();
        char[] strBuffer = new char[4096];
        int nReadSize = localReader.read(strBuffer);
        while(nReadSize >= 0){
            strBuilder.append(strBuffer, 0, nReadSize);
            nReadSize = localReader.read(strBuffer);
        }
        return strBuilder.toString();
    }

}
