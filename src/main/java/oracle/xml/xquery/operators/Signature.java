/*
 * Fixed-size list of operand types: Arrays.asList wraps the varargs array, so the list cannot grow
 * or shrink.
 */
package oracle.xml.xquery.operators;

import java.util.Arrays;
import java.util.List;

import oracle.xml.xquery.types.XQueryType;

public class Signature {

  private final List<XQueryType> m_inputTypes;

  public Signature(XQueryType... inputTypes) {
    m_inputTypes = Arrays.asList(inputTypes);
  }

  public List<XQueryType> getInputTypes() {
    return m_inputTypes;
  }
}
