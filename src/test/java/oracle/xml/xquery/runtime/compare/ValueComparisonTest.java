/*
 * Tests ValueComparison on mixed numeric types, on string order with and without a collator, and
 * on the error messages for unknown, incomparable and operator-less types. Each test builds a
 * fresh comparison that shares one token factory. The error test registers a cluster-only operator
 * in the process-wide comparison map, and that operator stays registered for any later test in the
 * same run.
 */
package oracle.xml.xquery.runtime.compare;

import static oracle.xml.xquery.operators.BaseOperator.OperationKind.*;
import static oracle.xml.xquery.types.XQueryType.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;

import oracle.xml.xquery.exceptions.XQueryTypeException;
import oracle.xml.xquery.operators.BaseOperator;
import oracle.xml.xquery.operators.OperatorManager;
import oracle.xml.xquery.runtime.collation.XQueryCollator;
import oracle.xml.xquery.tokens.Token;
import oracle.xml.xquery.tokens.TokenFactory;
import oracle.xml.xquery.types.QName;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ValueComparisonTest {

  private final TokenFactory m_tf = new TokenFactory();

  @Test
  public void numbersCompareInTheirCommonType() throws Exception {
    Token two = token(INTEGER, BigInteger.TWO);
    // getRequiredType picks DOUBLE for INTEGER with DOUBLE, and 10 lies above 2.5.
    assertTrue(comparison(GT).compare(token(INTEGER, BigInteger.TEN), token(DOUBLE, 2.5), null));
    assertTrue(comparison(LT).compare(two, token(INTEGER, BigInteger.TEN), null));
    // 2.00 has a different scale from 2, yet equality is expected; getRequiredType picks DECIMAL
    // here.
    assertTrue(comparison(EQ).compare(two, token(DECIMAL, new BigDecimal("2.00")), null));
  }

  @Test
  public void stringsCompareByCollatorOrCodePoint() throws Exception {
    Token a = token(STRING, "a");
    Token b = token(STRING, "B");
    // By code point, 'B' (66) precedes 'a' (97), so the first check is false; the English collator
    // orders letters alphabetically, so the second is true.
    assertFalse(comparison(LT).compare(a, b, null));
    assertTrue(comparison(LT).compare(a, b,
      new XQueryCollator(Collator.getInstance(Locale.ENGLISH))));
  }

  @Test
  public void errorsNameTheTypes() throws Exception {
    ValueComparison ge = comparison(GE);
    Token string = token(STRING, "1");
    // No XQueryType constant is named xs:date, so the first token's type cannot be resolved.
    assertError("Unknown type xs:date",
      () -> ge.compare(new Token(new QName("xs", "date"), "1"), string, null));
    // STRING and INTEGER share no chain and are not both numeric, so they have no common type.
    assertError("Cannot compare xs:string with xs:integer",
      () -> ge.compare(string, token(INTEGER, BigInteger.ONE), null));

    Token any = token(ANYSIMPLETYPE, "x");
    // The shared map's entries cover decimal, double and string, but none covers anySimpleType.
    assertError("No operator for type xs:anySimpleType", () -> ge.compare(any, any, null));
    // Registers a cluster-only GE over anySimpleType in the process-wide map.
    OperatorManager.getCmpMap().addFunction(new BaseOperator(new QName("op", "cluster-ge"),
      GE, null, Arrays.asList(ANYSIMPLETYPE), false, true));
    // An operator now exists, but it is cluster-only, so the comparison refuses it.
    assertError("Operator op:ge not allowed for xs:anySimpleType and xs:anySimpleType",
      () -> ge.compare(any, any, null));
    // After allowClusterOnly, the same call succeeds, and the equal values "x" make GE true.
    ge.allowClusterOnly();
    assertTrue(ge.compare(any, any, null));
  }

  private static void assertError(String message, ThrowingRunnable runnable) {
    assertEquals(message, assertThrows(XQueryTypeException.class, runnable).getMessage());
  }

  /**
   * The same Context serves as both the runtime and the static context.
   */
  private ValueComparison comparison(BaseOperator.OperationKind kind) {
    Context context = new Context();
    ValueComparison comparison = new ValueComparison(context, context, null, kind);
    comparison.setTokenFactory(m_tf);
    return comparison;
  }

  private Token token(XQueryType type, Object value) {
    return m_tf.createToken(type, value);
  }
}
