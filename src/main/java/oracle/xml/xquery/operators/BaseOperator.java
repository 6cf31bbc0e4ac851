/*
 * Describes one registered comparison entry: its qualified name, its comparison kind, an optional
 * input signature or list of operand types, and flags marking it as a function or as cluster-only.
 * OperatorManager builds these entries into its map. createRuntimeIterator turns an entry into a
 * TypedComparison that applies the stored kind.
 */
package oracle.xml.xquery.operators;

import java.util.List;

import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.runtime.compare.TypedComparison;
import oracle.xml.xquery.tokens.TokenFactory;
import oracle.xml.xquery.types.QName;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;
import oracle.xml.xquery.xdbc.iterators.TokenIterator;

public class BaseOperator implements Operator {

  public enum OperationKind {
    EQ, NE, LT, LE, GT, GE;

    /**
     * Prefixes the lowercased constant name with op, so LT gives op:lt; OperatorManager uses the
     * local part "lt" to name op:numeric-lt.
     */
    public QName getName() {
      return new QName("op", name().toLowerCase());
    }
  }

  private final QName m_name;
  private final OperationKind m_operator;
  private final Signature m_signature;
  private final List<XQueryType> m_operatorTypes;
  private final boolean m_function;
  private final boolean m_clusterOnly;

  public BaseOperator(
    QName name,
    OperationKind operator,
    Signature signature,
    List<XQueryType> operatorTypes,
    boolean function,
    boolean clusterOnly) {

    m_name = name;
    m_operator = operator;
    m_signature = signature;
    m_operatorTypes = operatorTypes;
    m_function = function;
    m_clusterOnly = clusterOnly;
  }

  public QName getName() {
    return m_name;
  }

  public OperationKind getOperator() {
    return m_operator;
  }

  public Signature getSignature() {
    return m_signature;
  }

  public List<XQueryType> getOperatorTypes() {
    return m_operatorTypes;
  }

  public boolean isFunction() {
    return m_function;
  }

  public boolean isClusterOnly() {
    return m_clusterOnly;
  }

  /**
   * Returns a new TypedComparison on every call, with the token factory already set, so the result
   * can compare at once.
   */
  public TokenIterator createRuntimeIterator(
    Context runtimeContext,
    Context staticContext,
    TokenIterator[] iterators,
    String name,
    XQuerySourceLocation sourceLoc,
    TokenFactory tokenFactory) {

    TypedComparison iterator =
      new TypedComparison(runtimeContext, staticContext, iterators, m_operator);
    iterator.setTokenFactory(tokenFactory);
    return iterator;
  }
}
