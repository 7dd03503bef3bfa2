/*
 * Runs the shared profile check against a jmemcached daemon started in this process on a free
 * local port, and stops the daemon in finally even when the check fails.
 */
package com.mironix.nosql.dao.memcached;

import com.mironix.mapper.PropertiesObjectMapper;
import com.mironix.nosql.dao.UserProfileDaoCheck;
import com.thimbleware.jmemcached.CacheImpl;
import com.thimbleware.jmemcached.Key;
import com.thimbleware.jmemcached.LocalCacheElement;
import com.thimbleware.jmemcached.MemCacheDaemon;
import com.thimbleware.jmemcached.storage.CacheStorage;
import com.thimbleware.jmemcached.storage.hash.ConcurrentLinkedHashMap;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class MemcachedDaoTest {
  @Test
  public void profilePutGetDelete() throws Exception {
    int port;
    // Binding port 0 finds a free port; the socket is closed before the daemon binds it, so the
    // port is only likely to be still free.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    // FIFO eviction, capped at 10000 items and 64 MiB.
    CacheStorage<Key, LocalCacheElement> storage = ConcurrentLinkedHashMap.create(
      ConcurrentLinkedHashMap.EvictionPolicy.FIFO, 10000, 64L * 1024 * 1024);
    MemCacheDaemon<LocalCacheElement> daemon = new MemCacheDaemon<>();
    daemon.setCache(new CacheImpl(storage));
    daemon.setAddr(new InetSocketAddress("127.0.0.1", port));
    // The text protocol is chosen, which a spymemcached client speaks unless set up for binary.
    daemon.setBinary(false);
    daemon.start();
    try {
      // Items expire after 60 seconds, and each call waits at most 5000 ms.
      UserProfileDaoCheck.putGetDelete(new MemcachedUserProfileDao("127.0.0.1", port, 60, 5000,
        new PropertiesObjectMapper()));
    } finally {
      daemon.stop();
    }
  }
}
