/*
 * Resolves a token's type name to an XQueryType by matching prefix:name strings, and returns null
 * for names outside the enum, such as xs:date.
 */
package oracle.xml.xquery.tokens.types;

import oracle.xml.xquery.tokens.Token;
import oracle.xml.xquery.types.XQueryType;

public class TokenTypeMapper {

  public XQueryType getXQueryType(Token token) {
    for (XQueryType type : XQueryType.values()) {
      if (type.getName().canonicalString().equals(token.getTypeQName().canonicalString()))
        return type;
    }
    return null;
  }
}
