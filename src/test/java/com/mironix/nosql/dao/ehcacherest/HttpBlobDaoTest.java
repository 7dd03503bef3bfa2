package com.mironix.nosql.dao.ehcacherest;

import static org.junit.Assert.*;

import com.mironix.httpclient.ByteHttpClient;
import com.mironix.mapper.PropertiesObjectMapper;
import com.mironix.nosql.dao.UserProfileDao;
import com.mironix.nosql.dao.ehbase.EhBaseUserProfileDao;
import com.mironix.nosql.data.UserProfile;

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
    ServerConnector connector = new ServerConnector(server);
    connector.setHost("127.0.0.1");
    server.addConnector(connector);

    String conf = HttpBlobDaoTest.class.getResource("/ehcache-server/").getPath();
    WebAppContext webapp = new WebAppContext(System.getProperty("ehcache.war"), "/ehcache");
    webapp.setConfigurationClasses(new String[] {
      "org.eclipse.jetty.webapp.WebInfConfiguration", "org.eclipse.jetty.webapp.WebXmlConfiguration",
      "org.eclipse.jetty.webapp.MetaInfConfiguration", "org.eclipse.jetty.webapp.FragmentConfiguration"});
    webapp.setDescriptor(conf + "web.xml");
    webapp.setExtraClasspath(conf + ";" + System.getProperty("ehcache.slf4j.binding"));
    server.setHandler(webapp);
    server.start();
    restUrl = "http://127.0.0.1:" + connector.getLocalPort() + "/ehcache/rest/";
  }

  @AfterClass
  public static void stopServer() throws Exception {
    server.stop();
  }

  private static void putGetDelete(UserProfileDao dao) throws Exception {
    for (String id : new String[] {"u1", "u2"}) {
      UserProfile profile = new UserProfile(id);
      profile.getAttributes().put("name", "name of " + id);
      dao.put(profile);
    }

    UserProfile read = dao.get("u1");
    assertEquals("u1", read.getId());
    assertEquals("name of u1", read.getAttributes().get("name"));
    assertNull(dao.get("u3"));
    dao.delete("u1");
    assertNull(dao.get("u1"));
    assertEquals("name of u2", dao.get("u2").getAttributes().get("name"));
  }

  @Test
  public void restEhcacheProfileStore() throws Exception {
    putGetDelete(new RestEhcacheUserProfileDao(restUrl + "profiles", new PropertiesObjectMapper(),
      new ByteHttpClient()));
  }

  @Test
  public void ehBaseProfileStore() throws Exception {
    putGetDelete(new EhBaseUserProfileDao(restUrl + "ehbase", new PropertiesObjectMapper(),
      new ByteHttpClient()));
  }

  @Test(expected = IOException.class)
  public void putIntoMissingCacheThrows() throws Exception {
    new ByteHttpClient().put(restUrl + "nosuchcache/k1", new byte[] {1});
  }
}
