/*
 * Streams an XML document through a pull parser and collects its entries into an AppConfig:
 * enabled and disabled component entries, intent filters, metadata items and several lists of
 * disabled names. Two local variables hold the most recent component entry and intent filter, so
 * each child tag attaches to whichever parent tag came last in document order. Any exception stops
 * the parse and returns what was gathered so far. The stream is closed on every path except a null
 * input, which returns null.
 */
package com.vivo.unionsdk.check;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {
    /**
     * The method closes inputStream itself. The context supplies the package name used in rewrites
     * and the resources used for theme lookup.
     */
    public static AppConfig parseManifest(Context context, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        // This is created before the try so that the catch block can return the partly filled
        // config.
        AppConfig appConfig = new AppConfig();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, ByteDecoderAlt.decode(new byte[]{}, 37));
            int eventType = parser.getEventType();
            // These are never reset at end tags and are not a stack. A child tag binds to the
            // latest parent seen, even one that is already closed.
            ComponentEntry componentEntry = null;
            IntentFilter intentFilter = null;
            // 1 is END_DOCUMENT, 2 is START_TAG
            while (eventType != 1) {
                String name = parser.getName();
                if (eventType == 2) {
                    if (ByteDecoderAlt.decode(new byte[]{}, 165).equals(name)) {
                        String activityName = parser.getAttributeValue(null, ByteDecoderAlt.decode(new byte[]{}, 172));
                        if (!TextUtils.isEmpty(activityName)) {
                            // Every occurrence of the decoded token in the name becomes the host
                            // app's package name.
                            activityName = activityName.replace(StringDecryptor.decode(new byte[]{}, 51), context.getPackageName());
                        }
                        ActivityEntry activityEntry = new ActivityEntry(activityName);
                        // Because the default is true, a missing attribute counts as enabled.
                        // Disabled entries go to their own list and never get a theme.
                        if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 21)), true)) {
                            appConfig.addDisabledActivity(activityEntry);
                        } else {
                            appConfig.addActivity(activityEntry);
                            String theme = parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 210));
                            int identifier = 0;
                            if (!TextUtils.isEmpty(theme)) {
                                // When the separator is absent, lastIndexOf returns -1, so the
                                // substring starts at 0 and the whole value is kept.
                                String themeName = theme.substring(theme.lastIndexOf(StringDecryptor.decode(new byte[]{}, 47)) + 1, theme.length());
                                if (!TextUtils.isEmpty(themeName)) {
                                    // getIdentifier returns 0 when nothing matches, which is the
                                    // same value as the default, so a theme of 0 means none was
                                    // resolved.
                                    identifier = context.getResources().getIdentifier(themeName, StringDecryptor.decode(new byte[]{}, 45), ByteDecoderAlt.decode(new byte[]{}, 152));
                                }
                            }
                            activityEntry.setTheme(identifier);
                        }
                        // Disabled entries also become current, so filters that follow still
                        // attach to them.
                        componentEntry = activityEntry;
                    } else if (StringDecryptor.decode(new byte[]{}, 104).equals(name)) {
                        // Unlike the branch above, the name is not rewritten with the package
                        // name, and only the disabled case is recorded.
                        ActivityEntry activityEntry = new ActivityEntry(parser.getAttributeValue(null, ByteDecoderAlt.decode(new byte[]{}, 178)));
                        if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 103)), true)) {
                            appConfig.addDisabledActivityEntry(activityEntry);
                        }
                        componentEntry = activityEntry;
                    } else if (ByteDecoderAlt.decode(new byte[]{}, 159).equals(name)) {
                        ComponentEntry entry = new ComponentEntry(parser.getAttributeValue(null, ByteDecoderAlt.decode(new byte[]{}, 77)));
                        if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 129)), true)) {
                            appConfig.addDisabledComponent(entry);
                        }
                        componentEntry = entry;
                    } else if (StringDecryptor.decode(new byte[]{}, 79).equals(name)) {
                        IntentFilter newFilter = new IntentFilter();
                        // The filter is stored only under an ActivityEntry. Otherwise it still
                        // becomes current and collects data but is kept nowhere.
                        if (componentEntry instanceof ActivityEntry) {
                            ((ActivityEntry) componentEntry).addIntentFilter(newFilter);
                        }
                        intentFilter = newFilter;
                    } else if (StringDecryptor.decode(new byte[]{}, 196).equals(name)) {
                        String action = parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 47));
                        // If no filter tag has appeared yet, intentFilter is null. The resulting
                        // NullPointerException goes to the catch block and ends the parse.
                        intentFilter.addAction(action);
                    } else if (ByteDecoderAlt.decode(new byte[]{}, 83).equals(name)) {
                        intentFilter.addCategory(parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 112)));
                    } else if (StringDecryptor.decode(new byte[]{}, 229).equals(name)) {
                        String scheme = parser.getAttributeValue(null, ByteDecoderAlt.decode(new byte[]{}, 230));
                        if (!TextUtils.isEmpty(scheme)) {
                            // The decoded token in the scheme is replaced with the package name,
                            // as is done for names above.
                            intentFilter.addDataScheme(scheme.replace(StringDecryptor.decode(new byte[]{}, 100), context.getPackageName()));
                        }
                        String host = parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 153));
                        if (!TextUtils.isEmpty(host)) {
                            // A null port makes the authority match any port.
                            intentFilter.addDataAuthority(host, null);
                        }
                        String path = parser.getAttributeValue(null, ByteDecoderAlt.decode(new byte[]{}, 164));
                        if (!TextUtils.isEmpty(path)) {
                            // The value 0 is PatternMatcher.PATTERN_LITERAL, so only this exact
                            // path matches.
                            intentFilter.addDataPath(path, 0);
                        }
                    } else if (ByteDecoderAlt.decode(new byte[]{}, 232).equals(name)) {
                        ComponentEntry entry = new ComponentEntry(parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 174)));
                        appConfig.addComponent(entry);
                        componentEntry = entry;
                    } else if (StringDecryptor.decode(new byte[]{}, 125).equals(name)) {
                        String metaName = parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 158));
                        String metaValue = parser.getAttributeValue(null, ByteDecoderAlt.decode(new byte[]{}, 190));
                        // For one decoded metadata name, the attribute value is discarded and
                        // replaced with a fixed decoded value.
                        if (StringDecryptor.decode(new byte[]{}, 99).equals(metaName)) {
                            metaValue = StringDecryptor.decode(new byte[]{}, 102);
                        }
                        MetaDataItem metaDataItem = new MetaDataItem(metaName, metaValue);
                        // The metadata item becomes the current entry, so a later filter tag does
                        // not attach to the preceding component.
                        componentEntry = metaDataItem;
                        appConfig.addMetaData(metaDataItem);
                    } else if (ByteDecoderAlt.decode(new byte[]{}, 92).equals(name)) {
                        if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 255)), true)) {
                            appConfig.addDisabledName(parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 1)));
                        }
                    } else if (ByteDecoderAlt.decode(new byte[]{}, 50).equals(name)) {
                        if (!Helpers.stringToBoolean(parser.getAttributeValue(null, ByteDecoderAlt.decode(new byte[]{}, 68)), true)) {
                            appConfig.addDisabledValue(parser.getAttributeValue(null, ByteDecoderAlt.decode(new byte[]{}, 146)));
                        }
                    } else if (ByteDecoderAlt.decode(new byte[]{}, 80).equals(name) && !Helpers.stringToBoolean(parser.getAttributeValue(null, ByteDecoderAlt.decode(new byte[]{}, 80)), true)) {
                        appConfig.addDisabledItem(parser.getAttributeValue(null, StringDecryptor.decode(new byte[]{}, 18)));
                    }
                }
                // An exception thrown by next() while advancing also lands in the catch block.
                eventType = parser.next();
            }
            return appConfig;
        } catch (Exception e) {
            // Parse errors are logged only at debug level. Callers get the same kind of result for
            // a truncated parse as for a complete one.
            LOG.d(ByteDecoderAlt.decode(new byte[]{}, 160), ByteDecoderAlt.decode(new byte[]{}, 68), e);
            return appConfig;
        } finally {
            if (inputStream != null) {
                try {
                    // A failure while closing is ignored and does not change the returned config.
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
