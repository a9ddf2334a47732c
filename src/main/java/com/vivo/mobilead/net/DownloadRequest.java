/*
 * Streams a download's body into a file in the given folder and returns it; the same address
 * always maps to the same name, so a later fetch writes over the earlier file.
 */
package com.vivo.mobilead.net;

import android.content.Context;

import com.vivo.mobilead.request.BaseRequest;
import com.vivo.mobilead.request.HttpResponse;
import com.vivo.mobilead.request.RequestConfig;
import com.vivo.mobilead.request.RequestException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/* Fetches one resource of an ad (its address) into a folder, under a name made from the address. */
public class DownloadRequest extends BaseRequest<File> {

    private final File dir;

    public DownloadRequest(Context context, String url, String dir, RequestConfig config) {
        super(1, url, config);
        this.dir = new File(dir);
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public File parseResponse(HttpResponse response) throws RequestException {
        // toHexString writes the hash as unsigned, so a hash of -1 names the file "ffffffff" and
        // no name carries a minus sign.
        File file = new File(dir, Integer.toHexString(getUrl().hashCode()));
        try {
            dir.mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = response.stream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Closed in finally, so the file handle is let go even when a read or write fails.
                out.close();
            }
            return file;
        } catch (IOException e) {
            // Drops the half-written file before reporting the failure, so no partial file stays
            // under that name.
            file.delete();
            throw new RequestException(40216, e.getMessage());
        }
    }
}
