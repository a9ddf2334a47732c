/*
 * Runs one HTTP exchange for a BaseRequest and hands the parsed result back to it, with an
 * optional retry loop on top. fetchWithRetry calls execute repeatedly. execute checks connectivity
 * and cancellation, opens the connection through openConnection, and for type 2 sends the
 * request's map as a form-encoded body. On status 200 it wraps the stream and headers in an
 * HttpResponse for the request to parse and deliver. The same request object serves every attempt,
 * so its cancel state and parser are read afresh each time, and non-200 responses and caught
 * exceptions end as a RequestException with code 40216.
 */
package com.vivo.mobilead.request;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.net.Uri;

import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.NetworkStateMonitor;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Each instance is bound to the single request passed at construction and can be executed more
 * than once.
 */
public class HttpRequestTask extends BaseNetUtil {
    /**
     * Supplies the URL, type, parameter map, cancel state and the parse and deliver callbacks; set
     * once in the constructor.
     */
    private BaseRequest request;

    public HttpRequestTask(BaseRequest request) {
        this.request = request;
    }

    /**
     * Tries execute up to maxRetries times and returns the first result; only RequestException
     * leads to another attempt. With maxRetries 3 and every attempt failing, execute runs for
     * attempts 0, 1 and 2 before the final 40216 exception. With 0 or a negative count no attempt
     * is made and that exception is thrown at once.
     */
    public Object fetchWithRetry(int maxRetries) throws RequestException {
        for (int attempt = 0; attempt < maxRetries; attempt++) {
            Logger.logInfo(StringDecryptor.decode(new byte[]{}, 230), ByteDecoderAlt.decode(new byte[]{}, 28) + attempt);
            try {
                return execute();
            } catch (RequestException ignored) {
                // The caught exception is discarded, so the caller sees only the generic exception
                // below, not the cause of the last attempt.
                Logger.logWarning(StringDecryptor.decode(new byte[]{}, 255), ByteDecoderAlt.decode(new byte[]{}, 206));
            }
        }
        throw new RequestException(40216, ByteDecoderAlt.decode(new byte[]{}, 120));
    }

    public Object execute() throws RequestException {
        // Fail fast when the network is unavailable
        if (AdContextHolder.getInstance().getContext() != null && NetworkStateMonitor.isOffline(AdContextHolder.getInstance().getContext())) {
            throw new RequestException(40216, StringDecryptor.decode(new byte[]{}, 44));
        }
        // Reached when the device is online or when no context is held, since the offline test
        // runs only with a context.
        String url = request.getUrl();
        // A request that is canceled but already finished is still sent; only the
        // canceled-and-unfinished case stops here with code 402127.
        if (request.isCanceled() && !request.isFinished()) {
            throw new RequestException(402127, ByteDecoderAlt.decode(new byte[]{}, 217));
        }
        Logger.logInfo(StringDecryptor.decode(new byte[]{}, 56), ByteDecoderAlt.decode(new byte[]{}, 143) + url + ByteDecoderAlt.decode(new byte[]{}, 7));
        int type = request.getType();
        Uri.Builder builder = new Uri.Builder();
        // Only type 2 turns the request's map into query pairs, in the map's iteration order, and
        // a null map counts as empty. For other types the builder stays empty and the encoded
        // query is never used. Example: entries a=1 and b="x y" encode as a=1&b=x%20y.
        if (type == 2) {
            Map<String, String> headers = request.getHeaders();
            if (headers == null) {
                headers = new HashMap<>();
            }
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String encodedQuery = builder.build().getEncodedQuery();
        Logger.logInfo(StringDecryptor.decode(new byte[]{}, 214), ByteDecoderAlt.decode(new byte[]{}, 77) + url);
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            httpURLConnection = openConnection(url);
            // Connect and read waits are each capped at 10000 ms, so a stalled server surfaces as
            // a timeout IOException in the handlers below.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            // The fixed length must be set before getOutputStream. The streams are closed and
            // nulled right after writing so the cleanup blocks below do not close them again.
            if (type == 2) {
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setFixedLengthStreamingMode(encodedQuery.getBytes().length);
                httpURLConnection.setRequestMethod(StringDecryptor.decode(new byte[]{}, 28));
                outputStream = httpURLConnection.getOutputStream();
                bufferedOutputStream = new BufferedOutputStream(outputStream);
                // The value from request.getMethod() is passed as the charset name used to encode
                // the body bytes.
                bufferedOutputStream.write(encodedQuery.getBytes(request.getMethod()));
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                bufferedOutputStream = null;
                outputStream.close();
                outputStream = null;
            } else if (type == 1) {
                httpURLConnection.setRequestMethod(StringDecryptor.decode(new byte[]{}, 161));
            }
            // Reading the header fields sends the request and waits for the response, which is why
            // any body must already be written and closed above.
            Map<String, String> singleMap = HttpUtil.toSingleValueMap(httpURLConnection.getHeaderFields());
            Logger.logInfo(ByteDecoderAlt.decode(new byte[]{}, 105), StringDecryptor.decode(new byte[]{}, 33) + httpURLConnection.getResponseCode());
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // falls through to the failure exception after the try.
            if (httpURLConnection.getResponseCode() == 200) {
                inputStream = httpURLConnection.getInputStream();
                Object parseResponse;
                try {
                    HttpResponse httpResponse = new HttpResponse(inputStream, singleMap);
                    parseResponse = request.parseResponse(httpResponse);
                    // deliver runs only for a non-null parse result, but the result is returned
                    // even when it is null.
                    if (parseResponse != null) {
                        request.deliver(parseResponse);
                    }
                } catch (RequestException e) {
                    // A parse failure skips deliver and the close steps that follow, leaving
                    // stream cleanup to whichever outer handler matches.
                    throw e;
                }
                // On success the stream is closed and the connection disconnected here, because
                // the return below bypasses the shared disconnect at the end of the method.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e2) {
                        Logger.logWarning(StringDecryptor.decode(new byte[]{}, 117), ByteDecoderAlt.decode(new byte[]{}, 86) + e2);
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return parseResponse;
            }
            Logger.logInfo(StringDecryptor.decode(new byte[]{}, 72), StringDecryptor.decode(new byte[]{}, 161) + "false");
        } catch (EOFException e3) {
            // EOF, I/O and general exceptions are logged, their open streams are closed, and
            // control falls out to the shared disconnect and 40216 exception; the cause is not
            // attached to that exception.
            Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 87), StringDecryptor.decode(new byte[]{}, 226), e3);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e6) {
                    Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 221), ByteDecoderAlt.decode(new byte[]{}, 193) + e6);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e7) {
                    Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 136), StringDecryptor.decode(new byte[]{}, 231) + e7);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e8) {
                    Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 193), ByteDecoderAlt.decode(new byte[]{}, 86) + e8);
                }
            }
        } catch (IOException e4) {
            // This handler must follow the EOFException one, since Java rejects a subclass catch
            // placed after its superclass.
            Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 156), StringDecryptor.decode(new byte[]{}, 179), e4);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e6) {
                    Logger.logWarning(StringDecryptor.decode(new byte[]{}, 80), ByteDecoderAlt.decode(new byte[]{}, 68) + e6);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e7) {
                    Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 224), StringDecryptor.decode(new byte[]{}, 199) + e7);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e8) {
                    Logger.logWarning(StringDecryptor.decode(new byte[]{}, 186), ByteDecoderAlt.decode(new byte[]{}, 38) + e8);
                }
            }
        } catch (Exception e5) {
            Logger.logWarning(StringDecryptor.decode(new byte[]{}, 182), StringDecryptor.decode(new byte[]{}, 19), e5);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e6) {
                    Logger.logWarning(StringDecryptor.decode(new byte[]{}, 132), StringDecryptor.decode(new byte[]{}, 42) + e6);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e7) {
                    Logger.logWarning(StringDecryptor.decode(new byte[]{}, 119), ByteDecoderAlt.decode(new byte[]{}, 100) + e7);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e8) {
                    Logger.logWarning(StringDecryptor.decode(new byte[]{}, 192), StringDecryptor.decode(new byte[]{}, 197) + e8);
                }
            }
        } catch (Throwable t) {
            // Throwables that are not Exceptions get the same stream cleanup plus an immediate
            // disconnect and are rethrown as they are, instead of becoming the 40216 exception
            // below.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e6) {
                    Logger.logWarning(StringDecryptor.decode(new byte[]{}, 215), StringDecryptor.decode(new byte[]{}, 124) + e6);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e7) {
                    Logger.logWarning(StringDecryptor.decode(new byte[]{}, 0), ByteDecoderAlt.decode(new byte[]{}, 52) + e7);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e8) {
                    Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 69), ByteDecoderAlt.decode(new byte[]{}, 133) + e8);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw t;
        }
        // Shared exit for non-200 responses and the three logged exception cases; the connection
        // is released before the generic failure is thrown.
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        throw new RequestException(40216, StringDecryptor.decode(new byte[]{}, 17));
    }

    /**
     * Returns an unconnected connection for url; HTTPS connections are passed to
     * HttpUtil.applyTlsSocketFactory before execute applies any timeouts or method. A malformed
     * URL raises MalformedURLException, which is an IOException.
     */
    private HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection openConnection = (HttpURLConnection) new URL(url).openConnection();
        if (openConnection instanceof HttpsURLConnection) {
            HttpUtil.applyTlsSocketFactory((HttpsURLConnection) openConnection);
        }
        return openConnection;
    }
}
