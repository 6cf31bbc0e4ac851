/*
 * Immutable pair of a type name and a value; TokenTypeMapper resolves the QName back to an
 * XQueryType.
 */
package oracle.xml.xquery.tokens;

import oracle.xml.xquery.types.QName;

public class Token {

  private final QName m_typeQName;
  private final Object m_value;

  public Token(QName typeQName, Object value) {
    m_typeQName = typeQName;
    m_value = value;
  }

  public QName getTypeQName() {
    return m_typeQName;
  }

  public Object getValue() {
    return m_value;
  }
}
