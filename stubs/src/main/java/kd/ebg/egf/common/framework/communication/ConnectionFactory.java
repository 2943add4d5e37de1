// Stand-in for the host framework.
package kd.ebg.egf.common.framework.communication;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

import kd.ebg.egf.common.context.RequestContextUtils;

/** Posts a packed request to http://bank.host:bank.port + uri and returns the body. */
public class ConnectionFactory {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String send(String request) {
        String charset = RequestContextUtils.getCharset();
        try {
            URL url = new URL("http://" + System.getProperty("bank.host", "localhost") + ":"
                    + System.getProperty("bank.port", "8601") + uri);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(RequestContextUtils.getTimeOut() * 1000);
            connection.setReadTimeout(RequestContextUtils.getTimeOut() * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=" + charset);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBytes(charset));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(ByteStreams.toByteArray(in), charset);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
