/*
 * Compares two atomic tokens by resolving each token's XQuery type, letting the subclass choose a
 * common type, casting whichever tokens differ from it, and delegating to a type-specific
 * comparison iterator. getFunction finds that iterator in the comparison operator table for this
 * operation kind, climbing supertypes when the exact type has no entry and recording the match
 * under the requested type. The cast helper receives the token factory only through
 * setTokenFactory, so that call must come before comparisons that cast.
 */
package oracle.xml.xquery.runtime.compare;

import java.util.Map;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryTypeException;
import oracle.xml.xquery.operators.BaseOperator;
import oracle.xml.xquery.operators.OperatorManager;
import oracle.xml.xquery.runtime.collation.XQueryCollator;
import oracle.xml.xquery.runtime.typing.GenericCast;
import oracle.xml.xquery.runtime.util.OperatorMap;
import oracle.xml.xquery.tokens.Token;
import oracle.xml.xquery.tokens.TokenFactory;
import oracle.xml.xquery.tokens.types.TokenTypeMapper;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;
import oracle.xml.xquery.xdbc.iterators.TokenIterator;

public abstract class AtomicComparison extends ComparisonIterator {

  /**
   * Reused for every cast in compare; its target type is reset before each use.
   */
  private final GenericCast m_cast;
  /**
   * Operators for this comparison's operation kind, keyed by type; this is the operator table's
   * own map, so entries added by getFunction land there too.
   */
  private final Map<OperatorMap.TypeSpec, BaseOperator> m_functions;
  /**
   * While false, getFunction rejects operators that report isClusterOnly; only allowClusterOnly
   * sets it to true.
   */
  private boolean m_clusterOnly;

  AtomicComparison(
    Context context,
    Context staticContext,
    TokenIterator[] iterators,
    BaseOperator.OperationKind operator) {

    super(context, staticContext, iterators);
    m_cast = new GenericCast(context, staticContext, null, null);
    m_functions = OperatorManager.getCmpMap().getFunctionsFor(operator);
    m_clusterOnly = false;
  }

  /**
   * Returns the type both operands must be cast to, or null when the pair cannot be compared.
   */
  protected abstract XQueryType getRequiredType(XQueryType type1, XQueryType type2)
      throws XQueryException;

  public void setTokenFactory(TokenFactory tokenFactory) {
    super.setTokenFactory(tokenFactory);
    m_cast.setTokenFactory(tokenFactory);
  }

  public void allowClusterOnly() {
    m_clusterOnly = true;
  }

  public final boolean compare(Token token1, Token token2, XQueryCollator collator)
      throws XQueryException {

    TokenTypeMapper typeMapper = m_staticContext.getTokenTypeMapper();
    XQueryType type1 = typeMapper.getXQueryType(token1);
    if (type1 == null) {
      reportUserError(XQueryTypeException.BAD_TYPE, token1.getTypeQName());
    }

    XQueryType type2 = typeMapper.getXQueryType(token2);
    if (type2 == null) {
      reportUserError(XQueryTypeException.BAD_TYPE, token2.getTypeQName());
    }

    XQueryType commonType = getRequiredType(type1, type2);
    if (commonType == null) {
      reportUserError(XQueryTypeException.ITEMS_NOT_COMPARABLE, type1, type2);
    }

    // Only an operand whose type differs from the common type is cast; when both already match,
    // the cast helper is left untouched.
    boolean castType1 = !commonType.equals(type1);
    boolean castType2 = !commonType.equals(type2);

    if (castType1 || castType2) {
      m_cast.setTargetType(commonType);
      if (castType1)
        token1 = m_cast.cast(token1);
      if (castType2)
        token2 = m_cast.cast(token2);
    }

    ComparisonIterator function = getFunction(commonType);

    return function.compare(token1, token2, collator);
  }

  public final ComparisonIterator getFunction(XQueryType requiredType) throws XQueryException {

    XQueryType type = requiredType;
    OperatorMap.TypeSpec typeSpec = new OperatorMap.TypeSpec(type);

    BaseOperator operator = m_functions.get(typeSpec);

    // Walk up the type hierarchy until an operator is found and remember it for the requested type
    if (operator == null) {
      while (operator == null) {
        type = type.superType();
        // Reaching the top of the hierarchy, or the any-simple-type root, without a match reports
        // the requested type as a bad static type.
        if (type == null || type.equals(XQueryType.ANYSIMPLETYPE)) {
          reportUserError(XQueryTypeException.BAD_STATIC_TYPE, requiredType);
        }
        typeSpec = new OperatorMap.TypeSpec(type);
        operator = m_functions.get(typeSpec);
        if (operator != null) {
          // Stored under the original type, so a later lookup for it finds the operator directly
          // without climbing again.
          m_functions.put(new OperatorMap.TypeSpec(requiredType), operator);
        }
      }
    }

    // The error names the operation kind when the operator has one, otherwise the operator's own
    // name, and cites the requested type for both operands.
    if (!m_clusterOnly && operator.isClusterOnly()) {
      String operatorId = "";
      BaseOperator.OperationKind operatorKind = operator.getOperator();
      if (operatorKind != null)
        operatorId = operatorKind.getName().toString();
      else {
        operatorId = operator.getName().toString();
      }
      reportUserError(XQueryTypeException.BAD_OPERAND_TYPES_STATIC,
        operatorId, requiredType, requiredType);
    }

    // Function operators come back from the runtime context's cache, while other operators get a
    // new iterator on each call.
    return (ComparisonIterator) OperatorMap.getIterator(operator,
      m_context, m_staticContext, m_tokenFactory, m_sourceLoc);
  }
}
