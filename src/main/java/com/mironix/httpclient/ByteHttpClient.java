package com.mironix.httpclient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * Gets, puts and deletes raw byte bodies over HTTP. get gives null for a 404, delete takes a 404
 * as nothing to remove, and any other status that is not 2xx throws.
 */
public class ByteHttpClient {
  private static final Logger logger = Logger.getLogger(ByteHttpClient.class);

  public byte[] get(String url) throws IOException {
    HttpURLConnection conn = open(url, "GET");
    try {
      // Checked before reading because getInputStream throws on a 4xx; this turns a 404 into null.
      if (status(conn, url) == HttpURLConnection.HTTP_NOT_FOUND) {
        return null;
      }
      try (InputStream in = conn.getInputStream()) {
        return in.readAllBytes();
      }
    } finally {
      conn.disconnect();
    }
  }

  public void put(String url, byte[] data) throws IOException {
    HttpURLConnection conn = open(url, "PUT");
    try {
      conn.setDoOutput(true);
      conn.setRequestProperty("Content-Type", "application/octet-stream");
      // Written before the status is read: getResponseCode sends the request, after which no body
      // can be written.
      try (OutputStream out = conn.getOutputStream()) {
        out.write(data);
      }
      // Unlike get and delete, a 404 here is an error.
      if (status(conn, url) == HttpURLConnection.HTTP_NOT_FOUND) {
        throw new IOException("HTTP 404 for PUT "+url);
      }
    } finally {
      conn.disconnect();
    }
  }

  public void delete(String url) throws IOException {
    HttpURLConnection conn = open(url, "DELETE");
    try {
      status(conn, url);
    } finally {
      conn.disconnect();
    }
  }

  private HttpURLConnection open(String url, String method) throws IOException {
    logger.debug(method+" "+url);
    HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
    conn.setRequestMethod(method);
    return conn;
  }

  // Gives a 2xx or a 404 status back, and throws on any other.
  private int status(HttpURLConnection conn, String url) throws IOException {
    int status = conn.getResponseCode();
    // Integer division keeps the hundreds digit: 204 gives 2 and passes, 301 gives 3 and throws.
    if (status / 100 != 2 && status != HttpURLConnection.HTTP_NOT_FOUND) {
      throw new IOException("HTTP "+status+" for "+conn.getRequestMethod()+" "+url);
    }
    return status;
  }
}
