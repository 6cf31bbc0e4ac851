/*
 * A prefix and local-name pair. canonicalString joins them with a colon, so xs and integer give
 * xs:integer, and toString returns the same text.
 */
package oracle.xml.xquery.types;

public class QName {

  private final String m_prefix;
  private final String m_name;

  public QName(String prefix, String name) {
    m_prefix = prefix;
    m_name = name;
  }

  public String getName() {
    return m_name;
  }

  public String canonicalString() {
    return m_prefix + ":" + m_name;
  }

  public String toString() {
    return canonicalString();
  }
}
