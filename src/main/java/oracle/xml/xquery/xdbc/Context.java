/*
 * Per-query holder of a type mapper and a ConcurrentHashMap used as an operator cache; each new
 * Context starts with its own empty cache.
 */
package oracle.xml.xquery.xdbc;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import oracle.xml.xquery.tokens.types.TokenTypeMapper;

public class Context {

  private final TokenTypeMapper m_typeMapper = new TokenTypeMapper();
  private final ConcurrentMap<Object, Object> m_operatorCache = new ConcurrentHashMap<Object, Object>();

  public TokenTypeMapper getTokenTypeMapper() {
    return m_typeMapper;
  }

  public ConcurrentMap<Object, Object> getOperatorCache() {
    return m_operatorCache;
  }
}
