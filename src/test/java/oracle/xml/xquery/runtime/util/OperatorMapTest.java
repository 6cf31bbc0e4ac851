/*
 * Tests OperatorMap registration rules and iterator reuse: a function entry's iterator is reused
 * within one runtime context, while an operator entry gets a new iterator on every request.
 */
package oracle.xml.xquery.runtime.util;

import static oracle.xml.xquery.operators.BaseOperator.OperationKind.*;
import static oracle.xml.xquery.types.XQueryType.*;
import static org.junit.Assert.*;

import java.util.Map;

import oracle.xml.xquery.iterators.FirstOrderIterator;
import oracle.xml.xquery.operators.BaseOperator;
import oracle.xml.xquery.operators.OperatorManager;
import oracle.xml.xquery.operators.Signature;
import oracle.xml.xquery.tokens.TokenFactory;
import oracle.xml.xquery.types.QName;
import oracle.xml.xquery.xdbc.Context;
import org.junit.Test;

public class OperatorMapTest {

  @Test
  public void addFunctionRefusesRedefinitionLongSignaturesAndEmptyKinds() {
    OperatorMap map = new OperatorMap();
    // The single-string signature fills the EQ entry for xs:string.
    map.addFunction(operator(new Signature(STRING)));
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
      () -> map.addFunction(operator(new Signature(STRING, STRING))));
    assertEquals("Redefined operator EQ for type xs:string by fn:f (was fn:f)", e.getMessage());
    // A three-input signature is refused.
    assertThrows(IllegalArgumentException.class,
      () -> map.addFunction(operator(new Signature(DOUBLE, DOUBLE, DOUBLE))));
    // This map holds no NE entry, and asking for an empty kind throws instead of returning an
    // empty map.
    assertThrows(IllegalArgumentException.class, () -> map.getFunctionsFor(NE));
  }

  @Test
  public void functionIteratorIsKeptPerContextOperatorIteratorIsNew() throws Exception {
    // Uses the shared map, where LT holds fn:compare under string and op:numeric-lt under double.
    Map<OperatorMap.TypeSpec, BaseOperator> lt = OperatorManager.getCmpMap().getFunctionsFor(LT);
    BaseOperator function = lt.get(new OperatorMap.TypeSpec(STRING));
    BaseOperator numeric = lt.get(new OperatorMap.TypeSpec(DOUBLE));
    Context context = new Context();
    TokenFactory tf = new TokenFactory();

    // The same runtime context returns the same function iterator, and a new Context gets a
    // different one.
    FirstOrderIterator it = OperatorMap.getIterator(function, context, context, tf, null);
    assertSame(it, OperatorMap.getIterator(function, context, context, tf, null));
    assertNotSame(it, OperatorMap.getIterator(function, new Context(), context, tf, null));
    // Each request for a non-function operator gives a distinct iterator, even within one context.
    assertNotSame(OperatorMap.getIterator(numeric, context, context, tf, null),
      OperatorMap.getIterator(numeric, context, context, tf, null));
  }

  /**
   * Builds a non-function, non-cluster EQ operator named fn:f with the given signature.
   */
  private static BaseOperator operator(Signature signature) {
    return new BaseOperator(new QName("fn", "f"), EQ, signature, null, false, false);
  }
}
