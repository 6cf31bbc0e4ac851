/*
 * Registers operators by operation kind and by the operand types they accept, and hands out the
 * per-kind lookup table that comparison code reads. Each kind gets its own map from TypeSpec keys
 * to operators, created on first registration. Keys come from the operator's explicit type list
 * or, without one, from its one- or two-argument signature. Duplicate keys are rejected at
 * registration, and getIterator turns a looked-up operator into a runtime iterator, caching
 * iterators of function operators in the runtime context.
 */
package oracle.xml.xquery.runtime.util;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.iterators.FirstOrderIterator;
import oracle.xml.xquery.operators.BaseOperator;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.tokens.TokenFactory;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;

public class OperatorMap {

  /**
   * Indexed by operation kind; each inner map is created lazily by addFunction.
   */
  private final Map<BaseOperator.OperationKind, Map<TypeSpec, BaseOperator>> m_maps
      = new EnumMap<BaseOperator.OperationKind, Map<TypeSpec, BaseOperator>>(
          BaseOperator.OperationKind.class);

  public OperatorMap() {
  }

  public void addFunction(Operator operator) {

    BaseOperator bop = (BaseOperator) operator;
    BaseOperator.OperationKind kind = bop.getOperator();

    Map<TypeSpec, BaseOperator> map = m_maps.get(kind);

    if (map == null) {
      map = new HashMap<TypeSpec, BaseOperator>();
      m_maps.put(kind, map);
    }

    // An explicit type list yields one single-type key per listed type; without it the key is
    // built from the signature's input types.
    List operatorTypes = bop.getOperatorTypes();
    if (operatorTypes == null) {
      List inputTypes = operator.getSignature().getInputTypes();
      TypeSpec typeSpec = null;

      switch (inputTypes.size()) {
      case 1: {
        // Keys use the primeType of each declared input type rather than the declared type itself.
        XQueryType actualType = ((XQueryType)inputTypes.get(0)).primeType();
        typeSpec = new TypeSpec(actualType);
        break;
      }
      case 2: {
        XQueryType actualType1 = ((XQueryType)inputTypes.get(0)).primeType();
        XQueryType actualType2 = ((XQueryType)inputTypes.get(1)).primeType();
        typeSpec = new TypeSpec(actualType1, actualType2);
        break;
      }
      default: {
        // Any arity other than one or two is rejected, with the arity as the message.
        throw new IllegalArgumentException(String.valueOf(inputTypes.size()));
      }
      }

      addToMap(map, kind, typeSpec, bop);
    }
    else {
      Iterator it = operatorTypes.iterator();
      while (it.hasNext()) {
        XQueryType signatureType = (XQueryType) (it.next());
        TypeSpec typeSpec = new TypeSpec(signatureType);

        addToMap(map, kind, typeSpec, bop);
      }
    }
  }

  private final static void addToMap(
    Map<TypeSpec, BaseOperator> map,
    BaseOperator.OperationKind kind,
    TypeSpec typeSpec,
    BaseOperator op) {

    // A second operator for the same kind and key fails with both operators' names instead of
    // replacing the first.
    if (map.containsKey(typeSpec)) {
      BaseOperator prev = map.get(typeSpec);
      throw new IllegalArgumentException(
        "Redefined operator " + kind + " for type " +
        typeSpec.toString() + " by " +
        op.getName().canonicalString() + " (was " +
        prev.getName().canonicalString() + ")");
    }

    map.put(typeSpec, op);
  }

  /**
   * Returns the live map, not a copy, so entries callers put into it are seen by later lookups; a
   * kind with no registered operator throws IllegalArgumentException.
   */
  public Map<TypeSpec, BaseOperator> getFunctionsFor(BaseOperator.OperationKind kind) {
    Map<TypeSpec, BaseOperator> map = m_maps.get(kind);
    if (map == null) {
      throw new IllegalArgumentException();
    }

    return map;
  }

  public static final class TypeSpec {
    private final XQueryType m_type1;
    private final XQueryType m_type2;

    public TypeSpec(XQueryType ct) {
      m_type1 = ct;
      m_type2 = null;
    }

    /**
     * A pair of equal types is stored in single-type form, so TypeSpec(t, t) equals and hashes the
     * same as TypeSpec(t) and both hit one map entry.
     */
    public TypeSpec(XQueryType ct1, XQueryType ct2) {
      m_type1 = ct1;
      if (m_type1.equals(ct2))
        m_type2 = null;
      else
        m_type2 = ct2;
    }

    public final XQueryType getType1() {
      return m_type1;
    }

    public final XQueryType getType2() {
      // For a single-type key both operands share the one type.
      return (m_type2 == null) ? m_type1 : m_type2;
    }

    public final int hashCode() {
      // Pair keys combine the two hashes with a multiplier of 17; a single-type key hashes as its
      // type alone, matching equals.
      if (m_type2 != null)
        return m_type1.hashCode() * 17 + m_type2.hashCode();

      return m_type1.hashCode();
    }

    public final boolean equals(Object object) {
      if (object == null || !(getClass().equals(object.getClass())))
        return false;

      TypeSpec other = (TypeSpec) object;
      // A pair key never equals a single-type key, because only the pair form keeps a non-null
      // second type.
      if (m_type2 != null) {
        return m_type1.equals(other.m_type1) && m_type2.equals(other.m_type2);
      }
      else {
        return other.m_type2 == null && m_type1.equals(other.m_type1);
      }
    }

    public final String toString() {
      if (m_type2 == null)
        return m_type1.toString();

      StringBuilder sb = new StringBuilder();
      sb.append("(").append(m_type1.toString()).append(", ");
      sb.append(m_type2.toString()).append(")");
      return sb.toString();
    }
  }

  // Utility methods ----------------

  public static FirstOrderIterator getIterator(
    BaseOperator function,
    Context runtimeContext,
    Context staticContext,
    TokenFactory tf,
    XQuerySourceLocation sourceLoc)
    throws XQueryException {

    // When two callers create an iterator for the same operator at once, putIfAbsent keeps
    // whichever was stored first and the other caller returns that one.
    if (function.isFunction()) {
      ConcurrentMap operatorCache = runtimeContext.getOperatorCache();
      Object ret = operatorCache.get(function);

      if (ret == null) {
        ret = createIterator(function,
                 runtimeContext, staticContext, tf, sourceLoc);
        Object value = operatorCache.putIfAbsent(function, ret);
        if (value != null) {
          ret = value;
        }
      }
      return (FirstOrderIterator) ret;
    }
    else {
      // Built without the static context, and never cached.
      return createIterator(function, runtimeContext, null, tf, sourceLoc);
    }
  }

  private static FirstOrderIterator createIterator(
    BaseOperator function,
    Context runtimeContext,
    Context staticContext,
    TokenFactory tf,
    XQuerySourceLocation sourceLoc)
    throws XQueryException {

    return (FirstOrderIterator)
      function.createRuntimeIterator(runtimeContext, staticContext,
        null, function.getName().getName(), sourceLoc, tf);
  }
}
