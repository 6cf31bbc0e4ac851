/*
 * A value comparison that chooses the common type for two operands: the wider type when one
 * derives from the other, double for two unrelated numeric types, and otherwise none.
 */
package oracle.xml.xquery.runtime.compare;

import oracle.xml.xquery.operators.BaseOperator;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;
import oracle.xml.xquery.xdbc.iterators.TokenIterator;

public class ValueComparison extends AtomicComparison {

  public ValueComparison(
    Context context,
    Context staticContext,
    TokenIterator[] iterators,
    BaseOperator.OperationKind operator) {

    super(context, staticContext, iterators, operator);
  }

  /**
   * INTEGER with DECIMAL gives DECIMAL, because integer's chain reaches decimal. INTEGER with
   * DOUBLE shares no chain but both are numeric, so the result is DOUBLE. STRING with INTEGER
   * gives null.
   */
  protected XQueryType getRequiredType(XQueryType type1, XQueryType type2) {
    if (isSubtype(type1, type2))
      return type2;
    if (isSubtype(type2, type1))
      return type1;
    if (isNumeric(type1) && isNumeric(type2))
      return XQueryType.DOUBLE;
    return null;
  }

  private static boolean isSubtype(XQueryType type, XQueryType superType) {
    // Climbs to ANYSIMPLETYPE, whose null parent ends the loop; a type counts as its own subtype.
    for (; type != null; type = type.superType()) {
      if (type.equals(superType))
        return true;
    }
    return false;
  }

  private static boolean isNumeric(XQueryType type) {
    // INTEGER qualifies through DECIMAL; STRING and ANYSIMPLETYPE do not.
    return type.equals(XQueryType.DOUBLE) || isSubtype(type, XQueryType.DECIMAL);
  }
}
