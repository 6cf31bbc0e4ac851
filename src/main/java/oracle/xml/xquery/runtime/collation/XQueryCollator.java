/*
 * Wraps a java.text.Collator so strings compare by locale rules, returning a negative, zero or
 * positive result.
 */
package oracle.xml.xquery.runtime.collation;

import java.text.Collator;

public class XQueryCollator {

  private final Collator m_collator;

  public XQueryCollator(Collator collator) {
    m_collator = collator;
  }

  public int compare(String string1, String string2) {
    return m_collator.compare(string1, string2);
  }
}
