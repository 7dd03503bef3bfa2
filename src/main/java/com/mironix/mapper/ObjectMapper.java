/*
 * Converts one entity type to and from raw bytes, and either direction may throw.
 */
package com.mironix.mapper;

public interface ObjectMapper<T> {
  public T toObject(byte[] data) throws Exception;
  public byte[] toBytes(T entity) throws Exception;
}
