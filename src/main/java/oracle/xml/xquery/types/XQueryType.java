/*
 * Supported atomic types, each with an xs-prefixed name and a parent. Together they form a tree:
 * anySimpleType sits over string, decimal and double, and integer sits under decimal.
 */
package oracle.xml.xquery.types;

public enum XQueryType {
  ANYSIMPLETYPE("anySimpleType", null),
  STRING("string", ANYSIMPLETYPE),
  DECIMAL("decimal", ANYSIMPLETYPE),
  INTEGER("integer", DECIMAL),
  DOUBLE("double", ANYSIMPLETYPE);

  private final QName m_name;
  private final XQueryType m_superType;

  private XQueryType(String name, XQueryType superType) {
    m_name = new QName("xs", name);
    m_superType = superType;
  }

  public QName getName() {
    return m_name;
  }

  /**
   * Null only for ANYSIMPLETYPE, which ends every supertype walk.
   */
  public XQueryType superType() {
    return m_superType;
  }

  // These are item types, each its own prime type
  public XQueryType primeType() {
    return this;
  }

  public String toString() {
    return m_name.toString();
  }
}
