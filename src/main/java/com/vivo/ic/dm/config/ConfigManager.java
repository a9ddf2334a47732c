/*
 * Returns string configuration values for a package by asking an ordered list of sources: first a
 * shared-preferences source, then a JSON file source. The singleton must receive a Context through
 * init before any lookup. Until then, every lookup returns the caller's default. For each package,
 * a source list is built on its first request and cached in a map that all later calls share;
 * getValueForPackage is synchronized to guard it. Both sources turn raw bytes into a key/value map
 * through readFile and parseJson. The preferences source can first copy a checksummed JSON file
 * into shared preferences.
 */
package com.vivo.ic.dm.config;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

    /**
     * Log tag used by every log call in this class and its inner source classes.
     */
    private static final String TAG = StringDecryptor.decrypt2(new byte[] {}, 201);
    private static final String keyA = null;
    private static final String keyB = ByteDecoderAlt.decode(new byte[] {}, 67);
    private static final String keyC = StringDecryptor.decrypt2(new byte[] {}, 52);
    private static final String keyD = ByteDecoderAlt.decode(new byte[] {}, 11);
    private static final String keyE = StringDecryptor.decrypt2(new byte[] {}, 0);
    private static final String keyF = ByteDecoderAlt.decode(new byte[] {}, 96);
    private static final String keyG = ByteDecoderAlt.decode(new byte[] {}, 178);
    private static final String keyH = StringDecryptor.decrypt2(new byte[] {}, 1);
            /**
             * Holds the application context set by init; it stays null until init succeeds, and
             * every lookup checks it first.
             */
            private Context context;
        private static ConfigManager instance;
        /**
         * Maps a package name to its ordered source list; it is created on first lookup and
         * entries are never removed, so each package's sources and their caches live as long as
         * the singleton.
         */
        private Map<String, List<ConfigSource>> sourcesByPackage;

            /**
             * Private so that getInstance is the only way to obtain an instance.
             */
            private ConfigManager() {
        }

        /**
         * Creates the instance on first call; the null check is repeated inside the class-level
         * lock so two threads racing past the first check still create only one instance.
         */
        public static ConfigManager getInstance() {
            if (instance == null) {
                synchronized (ConfigManager.class) {
                    if (instance == null) {
                        instance = new ConfigManager();
                    }
                }
            }
            return instance;
        }

        /**
         * A null context is only logged and leaves any earlier context in place, so lookups keep
         * returning defaults if init was never given a valid one.
         */
        public void init(Context context) {
        if (context == null) {
                    Log.e(TAG, StringDecryptor.decrypt2(new byte[] {}, 214));
                    return;
        }
        // Keeping the application context rather than the one passed in stops the long-lived
        // singleton from holding a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
        }

        /**
         * Delegates with a fixed package-name string; if that string is null, getValueForPackage
         * falls back to the app's own package name.
         */
        public String getValue(String keyName, String defVal) {
                    return getValueForPackage(keyName, defVal, StringDecryptor.decrypt2(new byte[] {}, 65));
        }

        /**
         * Returns defVal when there is no context, when the key is empty, or when no source yields
         * a non-empty value, so a stored empty string can never override the default.
         */
        public synchronized String getValueForPackage(String keyName, String defVal, String packageName) {
                    if (context == null) {
                                    Log.e(TAG, StringDecryptor.decrypt2(new byte[] {}, 211));
                                    return defVal;
                    }
                    if (TextUtils.isEmpty(keyName)) {
                                    Log.e(TAG, StringDecryptor.decrypt2(new byte[] {}, 125));
                                    return defVal;
                    }
                    // A null package name means the calling app's own package, so both the file
                    // paths and the preference keys use that name.
                    if (packageName == null) {
                                    packageName = context.getPackageName();
                    }
                    if (sourcesByPackage == null) {
                                    sourcesByPackage = new HashMap<String, List<ConfigSource>>();
                    }
                    Log.d(TAG, StringDecryptor.decrypt2(new byte[] {}, 231) + sourcesByPackage.size());
                    List<ConfigSource> sources = sourcesByPackage.get(packageName);
                    // The preferences source is added before the file source, and lookup takes the
                    // first non-empty answer, so preferences win whenever both hold the key.
                    if (sources == null) {
                                    sources = new ArrayList<ConfigSource>();
                                    ConfigSource csp = new PreferencesConfigSource(packageName);
                                    sources.add(csp);
                                    ConfigSource csf = new FileConfigSource(packageName);
                                    sources.add(csf);
                                    sourcesByPackage.put(packageName, sources);
                    }
                    // lookup never returns null; it gives an empty string when nothing is found,
                    // and the next check turns that into defVal.
                    String ret = lookup(keyName, sources);
                    if (TextUtils.isEmpty(ret) || "".equals(ret)) {
                                    ret = defVal;
                    }
                    return ret;
        }

        /**
         * Walks the sources in list order and stops at the first available one that returns a
         * non-empty value; for example, if preferences give "" and the file gives "5", the result
         * is "5".
         */
        private String lookup(String keyName, List<ConfigSource> sourcesList) {
                    String ret = null;
                    for (Iterator<ConfigSource> iterator = sourcesList.iterator(); iterator.hasNext();) {
                                    ConfigSource csp = iterator.next();
                                    // isAvailable has side effects here: for the preferences
                                    // source it runs the one-time file import, which must happen
                                    // before its getValue takes its snapshot.
                                    if (!csp.isAvailable()) {
                                                    continue;
                                    }
                                    ret = csp.getValue(keyName);
                                    if (TextUtils.isEmpty(ret)) {
                                                    continue;
                                    }
                                    break;
                    }
                    // Normalizes null (for example, when no source is available) to an empty
                    // string so callers need only an emptiness check.
                    if (TextUtils.isEmpty(ret)) {
                                    ret = "";
                    }
                    return ret;
        }

        /**
         * Reads the whole file into memory in 1024-byte chunks. Any exception, such as a missing
         * file, yields null instead of propagating. An empty file yields an empty array, not null.
         */
        private byte[] readFile(File file) {
                    FileInputStream fileInputStream = null;
                    ByteArrayOutputStream baos = null;
                    try {
                                    fileInputStream = new FileInputStream(file);
                                    byte[] buffer = new byte[1024];
                                    baos = new ByteArrayOutputStream(1024);
                                    int len = 0;
                                    while ((len = fileInputStream.read(buffer)) != -1) {
                                                    baos.write(buffer, 0, len);
                                    }
                                    return baos.toByteArray();
                    } catch (Exception e) {
                                    Log.e(TAG, ByteDecoderAlt.decode(new byte[] {}, 254), e);
                                    return null;
                    } finally {
                                    if (fileInputStream != null) {
                                                    try {
                                                                    fileInputStream.close();
                                                    } catch (IOException e) {
                                                                    e.printStackTrace();
                                                    }
                                    }
                                    if (baos != null) {
                                                    try {
                                                                    baos.close();
                                                    } catch (IOException e) {
                                                                    e.printStackTrace();
                                                    }
                                    }
                    }
        }

        /**
         * Decodes the bytes with a named charset, trims them and parses them as one JSON object.
         * It returns null when the object lacks the key tested by has; otherwise it reads an array
         * of objects, each with a key field and a value field. Malformed JSON, or an entry missing
         * either field, throws to the caller.
         */
        private Map<String, String> parseJson(byte[] buf) throws UnsupportedEncodingException, JSONException {
                    // Trimming strips surrounding whitespace and line breaks so that they do not
                    // break JSON parsing; an empty or blank buffer still makes the JSONObject
                    // constructor throw.
                    String tarStr = new String(buf, StringDecryptor.decrypt2(new byte[] {}, 91)).trim();
                    JSONObject json = new JSONObject(tarStr);
                    if (!json.has(StringDecryptor.decrypt2(new byte[] {}, 88))) {
                                    return null;
                    }
                    JSONArray config = json.getJSONArray(StringDecryptor.decrypt2(new byte[] {}, 171));
                    Map<String, String> result = new HashMap<String, String>();
                    for (int i = 0; i < config.length(); i++) {
                                    JSONObject jsonObject = config.getJSONObject(i);
                                    String key = jsonObject.getString(ByteDecoderAlt.decode(new byte[] {}, 152));
                                    String value = jsonObject.getString(StringDecryptor.decrypt2(new byte[] {}, 111));
                                    // Entries with an empty key or value are dropped. If a key
                                    // repeats, the later entry replaces the earlier one in the
                                    // HashMap.
                                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                                    result.put(key, value);
                                    }
                    }
                    return result;
        }

                    /**
                     * Serves values from a per-package JSON file. It is an inner class, so it uses
                     * the enclosing manager's readFile and parseJson.
                     */
                    public class FileConfigSource extends BaseConfigSource implements ConfigSource {

                        /**
                         * Cache of the parsed file; null means the file has not been read yet, and
                         * an empty map means a read or parse produced nothing.
                         */
                        private Map<String, String> fileValues;

                        public FileConfigSource(String packageName) {
                                super(packageName);
                        }

                        /**
                         * The map is created before the read, so a failed read or parse is not
                         * retried: the map stays empty for the life of this source, and getValue
                         * keeps returning "".
                         */
                        private void loadFile() {
                                    if (fileValues == null) {
                                                    fileValues = new HashMap<String, String>();
                                                    File file = new File(StringDecryptor.decrypt2(new byte[] {}, 44) + packageName);
                                                    byte[] buffer = readFile(file);
                                                    if (buffer == null) {
                                                                    Log.e(TAG, ByteDecoderAlt.decode(new byte[] {}, 222));
                                                                    return;
                                                    }
                                                    // A parse failure leaves the map empty instead of
                                                    // failing the lookup; only entries from a successful
                                                    // parse are copied in.
                                                    try {
                                                                    Map<String, String> temp = parseJson(buffer);
                                                                    if (temp != null) {
                                                                                    fileValues.putAll(temp);
                                                                    }
                                                    } catch (Exception e) {
                                                                    e.printStackTrace();
                                                    }
                                    }
                        }

                        /**
                         * Reports true once the file has been loaded, even if it was later
                         * deleted; otherwise it checks that the file exists at the path built from
                         * the package name.
                         */
                        @Override
                        public boolean isAvailable() {
                                    File file = new File(ByteDecoderAlt.decode(new byte[] {}, 143) + packageName);
                                    return (fileValues != null || file.exists());
                        }

                        /**
                         * Triggers the lazy load on first use and maps a missing or empty entry to
                         * "", which lookup treats as not found.
                         */
                        @Override
                        public String getValue(String key) {
                                    String result = null;
                                    loadFile();
                                    result = fileValues.get(key);
                                    if (TextUtils.isEmpty(result)) {
                                                    result = "";
                                    }
                                    return result;
                        }

                    }

                    /**
                     * Serves values from shared preferences after copying in, at most once per
                     * instance, an imported JSON file for the package.
                     */
                    public class PreferencesConfigSource extends BaseConfigSource implements ConfigSource {

                        /**
                         * Snapshot of all preference entries, taken on the first getValue; later
                         * changes to the preferences are not seen by this instance.
                         */
                        private Map<String, ?> prefsValues;
                        /**
                         * Set at the very start of the import, so the import is attempted only
                         * once per instance even if it fails part-way.
                         */
                        private boolean loaded = false;

                        public PreferencesConfigSource(String packageName) {
                                super(packageName);
                        }

                        // The imported file's name is its CRC32 checksum followed by the package name;
                        // its entries are copied into the shared preferences once per checksum.
                        private void importFromFile() {
                                    if (!loaded) {
                                                    loaded = true;
                                                    File importedDir = new File(StringDecryptor.decrypt2(new byte[] {}, 223));
                                                    File importedFile = null;
                                                    if (importedDir.exists()) {
                                                                    // Keeps only entries whose path ends with the
                                                                    // package name; if several match, the first one
                                                                    // returned by listFiles is used, and that order is
                                                                    // not defined.
                                                                    File[] files = importedDir.listFiles(new FileFilter() {
                                                                                                                        @Override
                                                                                                                        public boolean accept(File file) {
                                                                                                                                            if (file == null) {
                                                                                                                                                                return false;
                                                                                                                                            }
                                                                                                                                            String name = file.getPath();
                                                                                                                                            return !TextUtils.isEmpty(name) && name.endsWith(packageName);
                                                                                                                        }
                                                                                    });
                                                                    if (files != null && files.length > 0) {
                                                                                    importedFile = files[0];
                                                                    }
                                                    }
                                                    if (importedFile != null && importedFile.exists()) {
                                                                    String fileName = importedFile.getName();
                                                                    // The checksum is the part of the name before the
                                                                    // last occurrence of the package name. For example,
                                                                    // a name "XYZcom.example" with package "com.example"
                                                                    // gives pos 3 and the prefix "XYZ". A pos of 0 means
                                                                    // the name has no prefix, and the file is skipped.
                                                                    int pos = fileName.lastIndexOf(packageName);
                                                                    if (pos <= 0) {
                                                                                    return;
                                                                    }
                                                                    try {
                                                                                    SharedPreferences pref = context.getSharedPreferences(StringDecryptor.decrypt2(new byte[] {}, 74), Context.MODE_PRIVATE);
                                                                                    String lastImportedMd5 = pref.getString(ByteDecoderAlt.decode(new byte[] {}, 56) + packageName, "");
                                                                                    String md5 = fileName.substring(0, pos);
                                                                                    // If the prefix matches the checksum stored for this
                                                                                    // package, this content was imported before, so the
                                                                                    // file is not read again.
                                                                                    if (lastImportedMd5.equals(md5)) {
                                                                                                    Log.i(TAG, ByteDecoderAlt.decode(new byte[] {}, 126));
                                                                                                    return;
                                                                                    }
                                                                                    byte[] buffer = readFile(importedFile);
                                                                                    if (buffer == null) {
                                                                                                    Log.e(TAG, ByteDecoderAlt.decode(new byte[] {}, 247));
                                                                                                    return;
                                                                                    }
                                                                                    // The file contents are hashed with CRC32 and
                                                                                    // formatted so the result can be compared with the
                                                                                    // prefix taken from the name; a mismatch stops the
                                                                                    // import before any value is written.
                                                                                    CRC32 checksum = new CRC32();
                                                                                    checksum.update(buffer);
                                                                                    String fileMd5 = String.format(ByteDecoderAlt.decode(new byte[] {}, 190), checksum.getValue());
                                                                                    if (!md5.equals(fileMd5)) {
                                                                                                    Log.e(TAG, StringDecryptor.decrypt2(new byte[] {}, 211));
                                                                                                    return;
                                                                                    }
                                                                                    Map<String, String> config = parseJson(buffer);
                                                                                    // Only a non-empty parse result is written; an empty
                                                                                    // or null map leaves the preferences and the stored
                                                                                    // checksum unchanged, so the file is checked again
                                                                                    // by the next new instance.
                                                                                    if (config != null && config.size() > 0) {
                                                                                                    SharedPreferences.Editor editor = pref.edit();
                                                                                                    // The checksum is saved in the same edit as the
                                                                                                    // values, so it is stored only when those values are
                                                                                                    // written too.
                                                                                                    editor.putString(StringDecryptor.decrypt2(new byte[] {}, 172) + packageName, fileMd5);
                                                                                                    for (Iterator localIterator = config.entrySet().iterator(); localIterator.hasNext();) {
                                                                                                                        Map.Entry<String, String> entry = (Map.Entry) localIterator.next();
                                                                                                                        editor.putString(entry.getKey(), entry.getValue());
                                                                                                    }
                                                                                                    // commit writes synchronously and reports whether
                                                                                                    // the write succeeded. A failure is only logged, and
                                                                                                    // no stored checksum is updated, so a later instance
                                                                                                    // will try the import again.
                                                                                                    boolean success = editor.commit();
                                                                                                    if (!success) {
                                                                                                                        Log.e(TAG, ByteDecoderAlt.decode(new byte[] {}, 3));
                                                                                                    }
                                                                                    }
                                                                    } catch (Exception e) {
                                                                                    Log.e(TAG, ByteDecoderAlt.decode(new byte[] {}, 254), e);
                                                                    }
                                                    }
                                    }
                        }

                        /**
                         * Always returns true, so the preferences source is always consulted
                         * first; calling it is also what runs the import.
                         */
                        @Override
                        public boolean isAvailable() {
                                    importFromFile();
                                    return true;
                        }

                        /**
                         * A missing key and a non-String value both return "", so lookup moves on
                         * to the file source for them.
                         */
                        @Override
                        public String getValue(String key) {
                                    String result = null;
                                    SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decrypt2(new byte[] {}, 69), Context.MODE_PRIVATE);
                                    // The snapshot is taken only after isAvailable has run the
                                    // import, because lookup calls isAvailable before getValue;
                                    // values imported just now are therefore included.
                                    if (prefsValues == null) {
                                                    prefsValues = prefs.getAll();
                                    }
                                    Object obj = prefsValues.get(key);
                                    if (obj == null) {
                                                    result = "";
                                    } else if (obj instanceof String) {
                                                    result = (String) obj;
                                    } else {
                                                    result = "";
                                    }
                                    return result;
                        }

                    }

                    /**
                     * Contract used by lookup: isAvailable is called before getValue on each
                     * source, and an empty or null value from getValue means the key is not found
                     * there.
                     */
                    public interface ConfigSource {

                    /**
                     * May do setup work, such as an import, before answering; lookup skips any
                     * source that returns false.
                     */
                    boolean isAvailable();

                    /**
                     * Should return the value for the key, or an empty string when there is none.
                     */
                    String getValue(String keyName);

                }

                    /**
                     * Shared base that stores the package name each source uses to build file
                     * paths and preference keys.
                     */
                    public abstract class BaseConfigSource implements ConfigSource {

                        /**
                         * Set once in the constructor; the sources read it for file paths, the
                         * name filter, and the per-package checksum key.
                         */
                        public String packageName;

                        public BaseConfigSource(String name) {
                                packageName = name;
                        }

                    }

}
