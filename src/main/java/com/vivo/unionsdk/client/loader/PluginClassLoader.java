/*
 * Dex class loader for plugin code that can route selected class names to a separately set loader.
 * Names with a fixed prefix go straight to that loader. Any other name that this loader's dex path
 * and parent cannot resolve is retried there.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

public class PluginClassLoader extends DexClassLoader {

    /**
     * Set after construction through setParentLoader, and kept separate from the parent passed to
     * DexClassLoader.
     */
    private ClassLoader parentLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath,
            ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);

    }

    public void setParentLoader(ClassLoader parentLoader) {
        this.parentLoader = parentLoader;
    }

    @Override
    public Class<?> loadClass(String dalvikName, boolean resolve)
            throws ClassNotFoundException {
        // Names with this prefix are delegated to the preset loader
        if (parentLoader != null && !TextUtils.isEmpty(dalvikName) && dalvikName.startsWith(
                StringDecryptor.decrypt2(new byte[] {  }, 99))) {
            // The resolve flag is not passed on, because the one-argument loadClass is used.
            return parentLoader.loadClass(dalvikName);
        }
        // Throwable is caught, so linkage errors as well as ClassNotFoundException fall through to
        // the preset loader.
        try {
            return super.loadClass(dalvikName, resolve);
        } catch (Throwable t) {
            String msg = ByteDecoderAlt.decrypt(new byte[] {  }, 45) + dalvikName;
            LOG.d(StringDecryptor.decrypt2(new byte[] {  }, 120), msg);
            return parentLoader.loadClass(dalvikName);
        }
    }


}
