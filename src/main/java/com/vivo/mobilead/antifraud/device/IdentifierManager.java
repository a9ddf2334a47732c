/*
 * Keeps a device identifier in several independent stores so that it can be recovered from
 * whichever store still holds it. init builds six IdSource objects: three backed by
 * SharedPreferences files, whose names and keys come from fixed strings or from digests of the
 * package name, and three backed by files under external storage. Every source goes through
 * LockedSource, which guards reads and writes with a fair read-write lock and turns failures into
 * empty results instead of exceptions. saveValue writes a new id to the package-hash preference
 * store and the legacy file store. populate and the getters read the stores back, and
 * getAvailableId picks the first non-empty preference value.
 */
package com.vivo.mobilead.antifraud.device;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.codec.DigestUtil;
import com.vivo.mobilead.antifraud.codec.StringCodec;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class IdentifierManager {
   /**
    * Lazily created by getInstance under double-checked locking; the field is not volatile, so
    * visibility to other threads rests on the synchronized block.
    */
   private static IdentifierManager instance;
   private static String defaultValue = "";
   private IdSource packageHashSource;
   private IdSource legacyFileSource;
   private IdSource sharedPrefsSource;
   private IdSource singleFileSource;
   private IdSource multiDirFileSource;
   private IdSource packageNameSource;

   private IdentifierManager() {
   }

   // The advertising ids of the device, as the device-id part reads them.
   public final String getOaid() {
      return com.vivo.mobilead.deviceid.DeviceIdManager.getInstance().getOaid();
   }

   public final String getVaid() {
      return com.vivo.mobilead.deviceid.DeviceIdManager.getInstance().getVaid();
   }

   public final String getAaid() {
      Context context = AppContextHolder.context;
      // Asks the content provider client for entry 2 with this package name; returns null before
      // AppContextHolder has a context.
      return context == null ? null : new com.vivo.mobilead.provider.ContentUriClient(context).queryValue(2, context.getPackageName());
   }

   public static IdentifierManager getInstance() {
      if (instance == null) {
         synchronized(IdentifierManager.class) {
            if (instance == null) {
               instance = new IdentifierManager();
            }
         }
      }

      return instance;
   }

   /**
    * Only the package-hash preference store and the legacy file store receive new values here; the
    * other four sources are only read by this class. A null field means init has not run or
    * stopped before building that source, and that store is then skipped.
    */
   public final void saveValue(String value) {
      IdSource hashSource = this.packageHashSource;
      if (hashSource != null) {
         hashSource.setId(value);
      }

      IdSource fileSource = this.legacyFileSource;
      if (fileSource != null) {
         fileSource.setId(value);
      }
   }

   public interface IdSource {
      String getId();

      void setId(String value);
   }

   /**
    * getId and setId wrap the subclass doRead and doWrite in a fair ReentrantReadWriteLock, so
    * readers run together while a write is exclusive and waiting threads are served in arrival
    * order.
    */
   public abstract static class LockedSource implements IdSource {
      private ReadWriteLock lock = new ReentrantReadWriteLock(true);

      private LockedSource() {
      }

      /**
       * The byte parameter only selects this public constructor; its value is ignored.
       */
      public LockedSource(byte unused) {
         this();
      }

      public abstract String doRead();

      public abstract void doWrite(String value);

      @Override
      public final String getId() {
         try {
            // Waits at most 50 ms for the read lock. If a writer holds it longer, or doRead
            // throws, the caller gets "" rather than blocking or seeing an exception. A null from
            // doRead is passed through unchanged.
            if (this.lock.readLock().tryLock(50L, TimeUnit.MILLISECONDS)) {
               try {
                  return this.doRead();
               } finally {
                  this.lock.readLock().unlock();
               }
            }
         } catch (Exception e) {
         }

         return "";
      }

      @Override
      public void setId(String value) {
         // Empty or null values are dropped before locking, so this path can never clear a stored
         // id.
         if (TextUtils.isEmpty(value)) {
            return;
         }
         try {
            // lock() is inside the try, so the finally always unlocks; doWrite failures are
            // swallowed and the caller cannot tell whether the write happened.
            this.lock.writeLock().lock();
            this.doWrite(value);
         } catch (Exception e) {
         } finally {
            this.lock.writeLock().unlock();
         }
      }
   }

   /**
    * Subclasses supply a preferences file name and a key; both must be non-empty or reads return
    * null and writes do nothing.
    */
   public abstract static class PreferenceBackedSource extends IdentifierManager.LockedSource {
      private PreferenceBackedSource() {
         super((byte)0);
      }

      public PreferenceBackedSource(byte unused) {
         this();
      }

      private static SharedPreferences getPreferences(String name) {
         Context context = AppContextHolder.context;
         // Mode 0 is Context.MODE_PRIVATE. Without an application context there is nothing to
         // open, and callers treat null as "no store".
         return context == null ? null : context.getSharedPreferences(name, 0);
      }

      public abstract String getPrefsKey();

      public abstract String getPrefsName();

      @Override
      public String doRead() {
         try {
            String prefsName = this.getPrefsName();
            String prefsKey = this.getPrefsKey();
            // Returns null when the name or key is empty or there is no context, the stored string
            // when present, "" when the key is absent, and "" when an exception occurs.
            if (!TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(prefsKey)) {
               SharedPreferences preferences = getPreferences(prefsName);
               if (preferences == null) {
                  return null;
               }
               return preferences.getString(prefsKey, "");
            }
            return null;
         } catch (Exception e) {
            return "";
         }
      }

      @Override
      public final void doWrite(String value) {
         try {
            String prefsName = this.getPrefsName();
            String prefsKey = this.getPrefsKey();
            if (!TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(prefsKey)) {
               SharedPreferences preferences = getPreferences(prefsName);
               if (preferences == null) {
                  return;
               }

               SharedPreferences.Editor editor = preferences.edit();
               editor.putString(prefsKey, value);
               // apply() commits asynchronously, so a read straight after may still see the old
               // value only if another process touches the file; within this process the in-memory
               // preferences update at once.
               editor.apply();
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Uses fixed preference name and key strings decoded once when the class loads; init does not
    * construct this source.
    */
   public static final class SettingsSource extends IdentifierManager.PreferenceBackedSource {
      private static final String prefsName = StringCodec.decode(StringDecryptor.decrypt2(new byte[]{}, 143));
      private static final String prefsKey = StringCodec.decode(ByteDecoderAlt.decode(new byte[]{}, 144));

      public SettingsSource() {
         super((byte)0);
      }

      @Override
      public final String getPrefsName() {
         return prefsName;
      }

      @Override
      public final String getPrefsKey() {
         return prefsKey;
      }
   }

   /**
    * Same layout as SettingsSource, but the name and key strings are decoded again on every call
    * instead of being cached.
    */
   public static final class SharedPrefsSource extends IdentifierManager.PreferenceBackedSource {
      private SharedPrefsSource() {
         super((byte)0);
      }

      public SharedPrefsSource(byte unused) {
         this();
      }

      @Override
      public final String getPrefsName() {
         return StringCodec.decode(StringDecryptor.decrypt2(new byte[]{}, 129));
      }

      @Override
      public final String getPrefsKey() {
         return StringCodec.decode(ByteDecoderAlt.decode(new byte[]{}, 39));
      }
   }

   public static final class PackageNameSource extends IdentifierManager.PreferenceBackedSource {
      private static final String suffix = StringCodec.decode(ByteDecoderAlt.decode(new byte[]{}, 167));

      private PackageNameSource() {
         super((byte)0);
      }

      public PackageNameSource(byte unused) {
         this();
      }

      @Override
      public final String getPrefsName() {
         Context context = AppContextHolder.context;
         if (context == null) {
            return null;
         }
         // The same digest of package name plus a fixed suffix serves as both the file name and
         // the key, so each installed package gets its own store.
         return DigestUtil.digestString(context.getPackageName() + suffix);
      }

      @Override
      public final String getPrefsKey() {
         return this.getPrefsName();
      }

      @Override
      public final String doRead() {
         // The raw stored string is passed to SMSDK.xx6 together with the digest name; empty or
         // null stored values short-circuit to "" without that call.
         String stored = super.doRead();
         if (TextUtils.isEmpty(stored)) {
            return "";
         }
         return SMSDK.xx6(stored, this.getPrefsName());
      }
   }

   public static final class PackageHashSource extends IdentifierManager.PreferenceBackedSource {
      /**
       * Digest of seed, a fixed separator and the package name. It stays null when there is no
       * context or the digest throws, and then the parent class reads null and skips writes.
       */
      private String hashedValue;

      public PackageHashSource(String seed) {
         super((byte)0);
         Context context = AppContextHolder.context;
         if (context == null) {
            return;
         }
         try {
            this.hashedValue = DigestUtil.digestString(seed
                  + ByteDecoderAlt.decode(new byte[]{}, 51) + context.getPackageName());
         } catch (Exception e) {
         }
      }

      @Override
      public final String getPrefsName() {
         return this.hashedValue;
      }

      @Override
      public final String getPrefsKey() {
         return this.hashedValue;
      }
   }

   /**
    * Stores the id in files whose paths, relative to the external storage root, come from
    * getPaths; reads return the first existing file's result and writes create only missing files.
    */
   public abstract static class FileSource extends IdentifierManager.LockedSource {
      private FileSource() {
         super((byte)0);
      }

      public FileSource(byte unused) {
         this();
      }

      private static String getExternalDir() {
         return Environment.getExternalStorageDirectory().getAbsolutePath();
      }

      public abstract List<String> getPaths();

      @Override
      public String doRead() {
         String result = "";

         try {
            byte[] permission = new byte[57];
            permission[0] = 97;
            permission[1] = 65;
            permission[2] = 90;
            permission[3] = 105;
            permission[4] = 69;
            permission[5] = 72;
            permission[6] = 56;
            permission[7] = 87;
            permission[8] = 99;
            permission[9] = 108;
            permission[10] = 119;
            permission[11] = 115;
            permission[12] = 83;
            permission[13] = 84;
            permission[14] = 116;
            permission[15] = 87;
            permission[16] = 80;
            permission[17] = 48;
            permission[18] = 119;
            permission[19] = 47;
            permission[20] = 86;
            permission[21] = 106;
            permission[22] = 108;
            permission[23] = 88;
            permission[24] = 101;
            permission[25] = 83;
            permission[26] = 116;
            permission[27] = 117;
            permission[28] = 76;
            permission[29] = 50;
            permission[30] = 115;
            permission[31] = 48;
            permission[32] = 99;
            permission[33] = 83;
            permission[34] = 108;
            permission[35] = 57;
            permission[36] = 79;
            permission[37] = 71;
            permission[38] = 111;
            permission[39] = 107;
            permission[40] = 90;
            permission[41] = 83;
            permission[42] = 108;
            permission[43] = 50;
            permission[44] = 74;
            permission[45] = 88;
            permission[46] = 69;
            permission[47] = 43;
            permission[48] = 98;
            permission[49] = 67;
            permission[50] = 49;
            permission[51] = 113;
            permission[52] = 76;
            permission[53] = 119;
            permission[54] = 61;
            permission[55] = 61;
            permission[56] = 10;
            // If the permission check fails, the read returns null before any path is touched.
            if (!DigestUtil.checkPermission(StringDecryptor.decrypt2(permission, 9))) {
               return null;
            }

            Set<String> excluded = VivoAntiFraud.option.getExcludedKeys();
            // The embedder can turn file reads off by listing the decoded key in the option's
            // excluded set; that case returns "", not null.
            if (excluded != null && excluded.contains(StringCodec.decode(StringDecryptor.decrypt2(new byte[]{}, 157)))) {
               return "";
            }

            List<String> paths = this.getPaths();
            if (paths != null && paths.size() != 0) {
               String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
               // Paths are tried in list order. The first existing file decides the result via
               // DigestUtil.digest, and a failure on one file moves on to the next.
               for (String path : paths) {
                  File file = new File(externalDir + File.separator + path);

                  try {
                     if (!file.exists()) {
                        continue;
                     }
                     return DigestUtil.digest(file);
                  } catch (Exception e) {
                  }
               }
            } else {
               // No paths at all gives null. Paths that exist in the list but match no file leave
               // result at "".
               result = null;
            }
         } catch (Exception e) {
         }

         return result;
      }

      // Each missing file is written through a temporary file that is then renamed into place.
      @Override
      public final void doWrite(String value) {
         String externalDir;
         Iterator<String> iterator;
         try {
            // Permission, exclusion and path checks come first; any failure before the loop ends
            // the write silently.
            if (!DigestUtil.checkPermission(ByteDecoderAlt.decode(new byte[]{}, 179))) {
               return;
            }

            Set<String> excluded = VivoAntiFraud.option.getExcludedKeys();
            if (excluded != null && excluded.contains(StringCodec.decode(StringDecryptor.decrypt2(new byte[]{}, 24)))) {
               return;
            }

            List<String> paths = this.getPaths();
            if (paths == null || paths.size() == 0) {
               return;
            }

            externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            iterator = paths.iterator();
         } catch (Exception e) {
            return;
         }

         try {
            while (iterator.hasNext()) {
               String path = iterator.next();
               File file = new File(externalDir + File.separator + path);

               try {
                  // Files that already exist are never overwritten, so once a value is on disk,
                  // later values only reach paths that are still missing.
                  if (file.exists()) {
                     continue;
                  }

                  file.getParentFile().mkdirs();
                  // The value is written to a sibling file with a fixed suffix and then renamed
                  // over the target, so a reader never sees a half-written target file.
                  File tempFile = new File(file.getPath() + StringDecryptor.decrypt2(new byte[]{}, 229));
                  // An empty value raises an IOException that the per-file catch swallows, so that
                  // path is skipped and the loop goes on.
                  if (StringCodec.isEmpty(value)) {
                     byte[] message = new byte[19];
                     message[0] = 99;
                     message[1] = 10;
                     message[2] = 102;
                     message[3] = 3;
                     message[4] = 35;
                     message[5] = 76;
                     message[6] = 62;
                     message[7] = 30;
                     message[8] = 124;
                     message[9] = 5;
                     message[10] = 113;
                     message[11] = 20;
                     message[12] = 103;
                     message[13] = 71;
                     message[14] = 34;
                     message[15] = 79;
                     message[16] = 63;
                     message[17] = 75;
                     message[18] = 50;
                     throw new IOException(ByteDecoderAlt.decode(message, 5));
                  }

                  FileWriter writer = null;
                  try {
                     writer = new FileWriter(tempFile);
                     writer.write(value);
                  } catch (Throwable t) {
                     // Closes the writer on failure and rethrows, so the per-file catch below
                     // skips the rename for this path.
                     if (writer != null) {
                        writer.close();
                     }
                     throw t;
                  }

                  writer.close();
                  // renameTo's boolean result is ignored; a failed rename leaves the temporary
                  // file behind.
                  tempFile.renameTo(file);
               } catch (Exception e) {
               }
            }
         } catch (Exception e) {
         }
      }
   }

   public static final class LegacyFileSource extends IdentifierManager.FileSource {
      private static final String filePrefix = StringCodec.decode(ByteDecoderAlt.decode(new byte[]{}, 122));
      private static final String[] dirs = {};
      private List<String> paths;
      private String baseDir;

      /**
       * baseDir is kept for setId, and name is appended to the fixed prefix to form the file name
       * placed under each directory entry.
       */
      public LegacyFileSource(String baseDir, String name) {
         super((byte)0);
         this.baseDir = baseDir;
         String fileName = filePrefix + name;
         this.paths = new ArrayList<>();
         String[] directories = dirs;

         for (int i = 0; i < 4; ++i) {
            this.paths.add(directories[i] + File.separator + fileName);
         }
      }

      @Override
      public final List<String> getPaths() {
         return this.paths;
      }

      @Override
      public final void setId(String value) {
         try {
            // The stored text is baseDir, a fixed separator and the id, encoded by
            // DigestUtil.encodeBytes; this wrapped string, not the bare id, is what reaches the
            // empty check and the files.
            super.setId(DigestUtil.encodeBytes((this.baseDir
                  + ByteDecoderAlt.decode(new byte[]{}, 155) + value).getBytes()));
         } catch (IOException e) {
         }
      }
   }

   /**
    * Looks in a single fixed path under the external storage root.
    */
   public static final class SingleFileSource extends IdentifierManager.FileSource {
      private static final String fileName = StringCodec.decode(StringDecryptor.decrypt2(new byte[]{}, 65));
      private List<String> paths = new ArrayList<>();

      public SingleFileSource() {
         super((byte)0);
         this.paths.add(fileName);
      }

      @Override
      public final List<String> getPaths() {
         return this.paths;
      }
   }

   public static final class MultiDirFileSource extends IdentifierManager.FileSource {
      private static final String filePrefix = StringCodec.decode(ByteDecoderAlt.decode(new byte[]{}, 80));
      /**
       * The first entry is empty, so the first path is the separator plus the file name directly
       * under the storage root; the other four are decoded directory names.
       */
      private static final String[] storageDirs = {"",
            StringCodec.decode(StringDecryptor.decrypt2(new byte[]{}, 187)),
            StringCodec.decode(StringDecryptor.decrypt2(new byte[]{}, 116)),
            StringCodec.decode(ByteDecoderAlt.decode(new byte[]{}, 39)),
            StringCodec.decode(StringDecryptor.decrypt2(new byte[]{}, 136))};
      private String fileName;
      private List<String> paths;

      public MultiDirFileSource(String name) {
         super((byte)0);
         this.fileName = filePrefix + name;
         this.paths = new ArrayList<>();
         String[] directories = storageDirs;

         // Builds one path per entry of storageDirs, five in all, each ending in the same prefixed
         // file name.
         for (int i = 0; i < 5; ++i) {
            this.paths.add(directories[i] + File.separator + this.fileName);
         }
      }

      @Override
      public final List<String> getPaths() {
         return this.paths;
      }

      @Override
      public final String doRead() {
         String stored = super.doRead();
         if (TextUtils.isEmpty(stored)) {
            return "";
         }
         // The stored string is passed to SMSDK.xx6 with the prefixed file name, the same way
         // PackageNameSource uses its digest name.
         return SMSDK.xx6(stored, this.fileName);
      }
   }

   /**
    * Sources are built in a fixed order inside one try. If a constructor throws, it and every
    * source after it stay null, and the null checks in the getters and in saveValue then skip
    * those stores.
    */
   public final synchronized void init(String name, String seed) {
      try {
         this.packageHashSource = new PackageHashSource(seed);
         this.legacyFileSource = new LegacyFileSource(seed, name);
         this.sharedPrefsSource = new SharedPrefsSource((byte)0);
         this.singleFileSource = new SingleFileSource();
         this.packageNameSource = new PackageNameSource((byte)0);
         this.multiDirFileSource = new MultiDirFileSource(name);
      } catch (Exception e) {
      }
   }

   /**
    * Copies each source's value into the callback, then the preferred value from getAvailableId.
    * Every source must exist, because there is no null check here, so init must have completed
    * first.
    */
   public final void populate(DeviceIdCallback callback) {
      callback.setPackageHashId(this.packageHashSource.getId());
      callback.setLegacyFileId(this.legacyFileSource.getId());
      callback.setSharedPrefsId(this.sharedPrefsSource.getId());
      callback.setSingleFileId(this.singleFileSource.getId());
      callback.setPackageNameId(this.packageNameSource.getId());
      callback.setMultiDirId(this.multiDirFileSource.getId());
      callback.setAvailableId(this.getAvailableId());
   }

   public final synchronized String getFileId() {
      IdSource fileSource = this.legacyFileSource;
      if (fileSource == null) {
         return "";
      }
      return fileSource.getId();
   }

   // Returns the first non-empty id from the preference-backed sources.
   public final synchronized String getAvailableId() {
      // Lookup order is the package-hash store, then the package-name store, then the
      // shared-preferences store. For example, if the first returns "" after its 50 ms lock
      // timeout and the second holds "abc", the result is "abc".
      List<IdSource> sources = new ArrayList<>();
      IdSource hashSource = this.packageHashSource;
      if (hashSource != null) {
         sources.add(hashSource);
      }

      IdSource nameSource = this.packageNameSource;
      if (nameSource != null) {
         sources.add(nameSource);
      }

      IdSource prefsSource = this.sharedPrefsSource;
      if (prefsSource != null) {
         sources.add(prefsSource);
      }

      for (IdSource source : sources) {
         String id = source.getId();
         if (!TextUtils.isEmpty(id)) {
            return id;
         }
      }

      return "";
   }

   /**
    * Returns "" when init has not built the package-hash source; otherwise returns whatever that
    * source's getId yields, which may be null or "".
    */
   public final synchronized String getPackageHashId() {
      IdSource hashSource = this.packageHashSource;
      if (hashSource == null) {
         return "";
      }
      return hashSource.getId();
   }

   /**
    * Like getAvailableId's loop, but it also catches any Throwable from a source, so one failing
    * source does not stop the search; returns "" when none has a value.
    */
   private static String firstNonEmpty(List<IdSource> sources) {
      for (IdSource source : sources) {
         try {
            String id = source.getId();
            if (TextUtils.isEmpty(id)) {
               continue;
            }
            return id;
         } catch (Throwable t) {
         }
      }

      return "";
   }
}
