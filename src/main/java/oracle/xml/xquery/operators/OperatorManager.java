/*
 * Holds one process-wide comparison map, filled once at class load with a numeric operator and a
 * string compare function for each comparison kind.
 */
package oracle.xml.xquery.operators;

import java.util.Arrays;

import oracle.xml.xquery.runtime.util.OperatorMap;
import oracle.xml.xquery.types.QName;
import oracle.xml.xquery.types.XQueryType;

public class OperatorManager {

  private static final OperatorMap s_cmpMap = new OperatorMap();

  static {
    // Six kinds give twelve entries; for example, LT adds op:numeric-lt over decimal and double,
    // and fn:compare over two strings.
    for (BaseOperator.OperationKind kind : BaseOperator.OperationKind.values()) {
      s_cmpMap.addFunction(new BaseOperator(
        new QName("op", "numeric-" + kind.getName().getName()), kind, null,
        Arrays.asList(XQueryType.DECIMAL, XQueryType.DOUBLE), false, false));
      s_cmpMap.addFunction(new BaseOperator(
        new QName("fn", "compare"), kind,
        new Signature(XQueryType.STRING, XQueryType.STRING), null, true, false));
    }
  }

  /**
   * The map is shared, so entries that callers add, as the tests do, remain for the rest of the
   * process.
   */
  public static OperatorMap getCmpMap() {
    return s_cmpMap;
  }
}
