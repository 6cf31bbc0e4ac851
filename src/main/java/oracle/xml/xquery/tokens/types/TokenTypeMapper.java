package oracle.xml.xquery.tokens.types;

import oracle.xml.xquery.tokens.Token;
import oracle.xml.xquery.types.XQueryType;

public class TokenTypeMapper {

  public XQueryType getXQueryType(Token token) {
    String name = token.getTypeQName().canonicalString();
    for (XQueryType type : XQueryType.values()) {
      if (type.getName().canonicalString().equals(name))
        return type;
    }
    return null;
  }
}
