/*
 * Abstract base for iterators that decide whether two tokens satisfy a comparison, optionally
 * using a collator for strings.
 */
package oracle.xml.xquery.runtime.compare;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.iterators.FirstOrderIterator;
import oracle.xml.xquery.runtime.collation.XQueryCollator;
import oracle.xml.xquery.tokens.Token;
import oracle.xml.xquery.xdbc.Context;
import oracle.xml.xquery.xdbc.iterators.TokenIterator;

public abstract class ComparisonIterator extends FirstOrderIterator {

  public ComparisonIterator(Context context, Context staticContext, TokenIterator[] iterators) {
    super(context, staticContext, iterators);
  }

  /**
   * The callers shown pass a null collator to skip collation; implementations may throw
   * XQueryException when the operand types cannot be compared.
   */
  public abstract boolean compare(Token token1, Token token2, XQueryCollator collator)
      throws XQueryException;
}
