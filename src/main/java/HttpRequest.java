import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * One HTTP request to the game's server. Like the rest of the game's calls, open reports success
 * as -1.
 */
public class HttpRequest {

    private HttpConnection connection;
    private InputStream body;

    /** Returns -1 when the connection opened and 0 when it did not. */
    public int open(String url) {
        // Closes any earlier connection, so one object serves request after request.
        close();
        try {
            connection = (HttpConnection) Connector.open(url);
            return -1;
        } catch (Exception e) {
            return 0;
        }
    }

    public void setMethod(String method) throws Exception {
        connection.setRequestMethod(method);
    }

    public void setHeader(String name, String value) throws Exception {
        connection.setRequestProperty(name, value);
    }

    /** Sends the request and returns the status, or 0 when nothing answered. */
    public int getResponseCode() {
        try {
            // The first call sends the request, so method and headers must be set before it.
            return connection.getResponseCode();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The response as text, or "" when there is none. */
    public String getBody() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            body = connection.openInputStream();
            int c;
            // Read byte by byte to the end; a failure midway keeps the bytes read so far.
            while ((c = body.read()) != -1) {
                bytes.write(c);
            }
        } catch (Exception e) {
        }
        // Decoded as UTF-8; no bytes read gives "".
        return new String(bytes.toByteArray(), "UTF-8");
    }

    public void close() {
        try {
            if (body != null) {
                body.close();
            }
            if (connection != null) {
                connection.close();
            }
        } catch (Exception e) {
        }
        // Cleared even when a close throws, so the next open starts afresh.
        body = null;
        connection = null;
    }
}
