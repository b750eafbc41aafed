// Stand-in for android.net.http.AndroidHttpClient, which Android's SDK no longer has: Apache
// HttpClient 4.5's DefaultHttpClient does the work, with the given user agent; close() shuts it down.
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

public final class AndroidHttpClient extends DefaultHttpClient {
    public static AndroidHttpClient newInstance(String userAgent) {
        AndroidHttpClient client = new AndroidHttpClient();
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        return client;
    }
}
