package ads.cache;

import java.io.File;

/**
 * A resource of the disk cache: its file and the key it was stored under.
 */
public class CachedResource {

    public final File file;
    public final String cacheKey;

    public CachedResource(File file, String cacheKey) {
        this.file = file;
        this.cacheKey = cacheKey;
    }

    public static CachedResource fromFile(File file, String cacheKey) {
        return new CachedResource(file, cacheKey);
    }
}
