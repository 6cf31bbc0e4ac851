/*
 * Creates tokens tagged with the qualified name of their XQueryType.
 */
package oracle.xml.xquery.tokens;

import oracle.xml.xquery.types.XQueryType;

public class TokenFactory {

  public Token createToken(XQueryType type, Object value) {
    return new Token(type.getName(), value);
  }
}
