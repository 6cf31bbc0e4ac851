/*
 * Compares two token values directly and maps the three-way result onto the stored comparison
 * kind.
 */
package oracle.xml.xquery.runtime.compare;

import oracle.xml.xquery.operators.BaseOperator;
import oracle.xml.xquery.runtime.collation.XQueryCollator;
import oracle.xml.xquery.tokens.Token;
import oracle.xml.xquery.xdbc.Context;
import oracle.xml.xquery.xdbc.iterators.TokenIterator;

public class TypedComparison extends ComparisonIterator {

  private final BaseOperator.OperationKind m_operator;

  public TypedComparison(
    Context context,
    Context staticContext,
    TokenIterator[] iterators,
    BaseOperator.OperationKind operator) {

    super(context, staticContext, iterators);
    m_operator = operator;
  }

  public boolean compare(Token token1, Token token2, XQueryCollator collator) {
    Object value1 = token1.getValue();
    Object value2 = token2.getValue();
    int result;

    // The collator applies only when it is non-null and the first value is a String; otherwise
    // compareTo decides. Without a collator, "a" against "B" is positive, because 'a' (97) comes
    // after 'B' (66). Both values must be of mutually comparable classes, or compareTo throws
    // ClassCastException.
    if (collator != null && value1 instanceof String)
      result = collator.compare((String) value1, (String) value2);
    else
      result = ((Comparable) value1).compareTo(value2);

    // The default branch covers GE; a result of 0 makes EQ, LE and GE true.
    switch (m_operator) {
    case EQ: return result == 0;
    case NE: return result != 0;
    case LT: return result < 0;
    case LE: return result <= 0;
    case GT: return result > 0;
    default: return result >= 0;
    }
  }
}
