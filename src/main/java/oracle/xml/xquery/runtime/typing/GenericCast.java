/*
 * Converts a token to a target type by reparsing the string form of its value: DECIMAL yields a
 * BigDecimal, DOUBLE a Double, and any other type keeps the string.
 */
package oracle.xml.xquery.runtime.typing;

import java.math.BigDecimal;

import oracle.xml.xquery.iterators.FirstOrderIterator;
import oracle.xml.xquery.tokens.Token;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;
import oracle.xml.xquery.xdbc.iterators.TokenIterator;

public class GenericCast extends FirstOrderIterator {

  private XQueryType m_targetType;

  public GenericCast(
    Context context,
    Context staticContext,
    TokenIterator[] iterators,
    XQueryType targetType) {

    super(context, staticContext, iterators);
    m_targetType = targetType;
  }

  public void setTargetType(XQueryType targetType) {
    m_targetType = targetType;
  }

  /**
   * Needs setTokenFactory first, because the result token comes from m_tokenFactory. Non-numeric
   * text throws NumberFormatException. For example, INTEGER 2 cast to DOUBLE reads "2" and yields
   * 2.0.
   */
  public Token cast(Token token) {
    String lexical = token.getValue().toString();
    Object value;

    switch (m_targetType) {
    case DECIMAL:
      value = new BigDecimal(lexical);
      break;
    case DOUBLE:
      value = Double.valueOf(lexical);
      break;
    default:
      value = lexical;
    }
    return m_tokenFactory.createToken(m_targetType, value);
  }
}
