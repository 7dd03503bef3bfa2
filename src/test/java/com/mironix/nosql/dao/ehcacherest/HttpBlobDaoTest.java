package com.mironix.nosql.dao.ehcacherest;

import com.mironix.httpclient.ByteHttpClient;
import com.mironix.mapper.PropertiesObjectMapper;
import com.mironix.nosql.dao.UserProfileDaoCheck;
import com.mironix.nosql.dao.ehbase.EhBaseUserProfileDao;

import java.io.IOException;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs both HTTP blob stores on the real Ehcache REST server, deployed from its WAR in Jetty.
 */
public class HttpBlobDaoTest {
  private static Server server;
  private static String restUrl;

  @BeforeClass
  public static void startServer() throws Exception {
    server = new Server();
    // No port is set, so the connector binds a free one, read back after start.
    ServerConnector connector = new ServerConnector(server);
    connector.setHost("127.0.0.1");
    server.addConnector(connector);

    // The ehcache-server test resource folder supplies web.xml and sits on the webapp's classpath.
    String conf = HttpBlobDaoTest.class.getResource("/ehcache-server/").getPath();
    WebAppContext webapp = new WebAppContext(System.getProperty("ehcache.war"), "/ehcache");
    // Only these four configuration steps run, in place of Jetty's default list.
    webapp.setConfigurationClasses(new String[] {
      "org.eclipse.jetty.webapp.WebInfConfiguration", "org.eclipse.jetty.webapp.WebXmlConfiguration",
      "org.eclipse.jetty.webapp.MetaInfConfiguration", "org.eclipse.jetty.webapp.FragmentConfiguration"});
    webapp.setDescriptor(conf + "web.xml");
    // Jetty splits the extra classpath at the semicolon: the config folder plus the jar named by
    // ehcache.slf4j.binding.
    webapp.setExtraClasspath(conf + ";" + System.getProperty("ehcache.slf4j.binding"));
    server.setHandler(webapp);
    server.start();
    // getLocalPort is only known after start, so the URL is built here.
    restUrl = "http://127.0.0.1:" + connector.getLocalPort() + "/ehcache/rest/";
  }

  @AfterClass
  public static void stopServer() throws Exception {
    server.stop();
  }

  @Test
  public void restEhcacheProfileStore() throws Exception {
    // "profiles" and "ehbase" have to be caches the server defines, or put would throw as in the
    // last test.
    UserProfileDaoCheck.putGetDelete(new RestEhcacheUserProfileDao(restUrl + "profiles",
      new PropertiesObjectMapper(), new ByteHttpClient()));
  }

  @Test
  public void ehBaseProfileStore() throws Exception {
    UserProfileDaoCheck.putGetDelete(new EhBaseUserProfileDao(restUrl + "ehbase",
      new PropertiesObjectMapper(), new ByteHttpClient()));
  }

  @Test(expected = IOException.class)
  public void putIntoMissingCacheThrows() throws Exception {
    new ByteHttpClient().put(restUrl + "nosuchcache/k1", new byte[] {1});
  }
}
