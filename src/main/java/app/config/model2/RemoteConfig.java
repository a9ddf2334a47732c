package app.config.model2;

import android.support.util.i6vv;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 远程配置模型
 */
public class RemoteConfig {
    /**
     * Fields are public and mutable, so code may read or write them directly instead of going
     * through the native methods.
     */
    public String name;
    public int version;
    public int level;
    public List<ConfigNode> nodes;
    public JSONObject json;

    // 注册本类的 native 方法实现
    static {
        // The number passed is specific to this class, and ConfigNode passes its own. If this call
        // throws, class initialization fails and every later use raises NoClassDefFoundError.
        i6vv.classes2Init0(283);
    }

    public native int O0O();

    public native void O0o0oOO(String value);

    public native void O0oOo(JSONObject json);

    public native List<ConfigNode> O0ooooOO();

    public native int OOoo0o0();

    public native void OOooO0o0(List<ConfigNode> nodes);

    public native void OOooOo(int value);

    public native String oO0OOO0();

    public native void ooOO0o0(int value);

    public native JSONObject oooOo0();

    /**
     * 配置节点
     */
    public static class ConfigNode {
        public int index;
        public int depth;
        public int pageCount;
        public int flags;
        public int priority;
        public int order;
        public int width;
        public int height;
        public String path;
        public String label;
        public String title;
        public String caption;
        public String description;
        public String url;
        public HashMap<String, String> attributes;
        /**
         * ConcurrentHashMap rejects null keys and values, so all four node maps need non-null
         * entries. attributes is a plain HashMap, which accepts null.
         */
        public ConcurrentHashMap<String, ConfigNode> subPages;
        public ConcurrentHashMap<String, ConfigNode> children;
        public ConcurrentHashMap<String, ConfigNode> items;
        public ConcurrentHashMap<String, ConfigNode> links;

        // 注册本类的 native 方法实现
        static {
            i6vv.classes2Init0(596);
        }

        public native void O0O(String value);

        public native int O0O0O0O0();

        public native String O0OOO0o();

        public native ConcurrentHashMap<String, ConfigNode> O0OOOO();

        public native int O0OOo();

        public native int O0OOooOO();

        /**
         * Unlike the other node-collection setters, this one takes a CopyOnWriteArrayList, not a
         * map.
         */
        public native void O0Oo0O0(CopyOnWriteArrayList<ConfigNode> nodeList);

        public native void O0Oo0OO(ConcurrentHashMap<String, ConfigNode> nodeMap);

        public native void O0OooO(int value);

        public native String O0o0OO();

        public native int O0o0oOO();

        public native HashMap<String, String> O0oOo();

        public native void O0oooo(String value);

        public native String O0ooooOO();

        public native int OOO0OOO();

        public native void OOO0o0oo(int value);

        public native void OOOOO0OO(int value);

        public native int OOOo0o();

        public native String OOOoo();

        public native void OOo0O0o0(ConcurrentHashMap<String, ConfigNode> nodeMap);

        public native void OOo0OOo(int value);

        public native void OOoO(String value);

        public native void OOoo0o0(String value);

        public native int OOooO0o0();

        public native ConcurrentHashMap<String, ConfigNode> OOooOo();

        public native void Oo0oO0(ConcurrentHashMap<String, ConfigNode> nodeMap);

        public native void OooO0O(String value);

        public native void o0OOOOoo(String value);

        public native void o0o0Oo(int value);

        public native void o0oooOO(int value);

        public native int o0ooooo0();

        public native void oO0OOO0(String key, ConfigNode node);

        public native void oOoooo(int value);

        public native String oo0();

        public native void oo0O0o0(String value);

        public native void oo0ooO0(String value);

        public native void ooO0O0O0(int value);

        public native ConcurrentHashMap<String, ConfigNode> ooO0O0o0();

        public native ConcurrentHashMap<String, ConfigNode> ooOO0o0();

        public native void ooOo0OO(int value);

        public native void oooOo0(String key, ConfigNode node);

        public native void oooOoo(HashMap<String, String> attributes);

        public native String ooooO0oo();

        public native void ooooo0O(String value);

        public native void oooooOO(ConcurrentHashMap<String, ConfigNode> nodeMap);
    }
}
