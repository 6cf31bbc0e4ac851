/*
 * Builds a less-than value comparison on one shared Context and a token factory, then prints two
 * results: integer 2 against double 2.5, and "a" against "B" with no collator. By the shown tests,
 * the string line prints false.
 */
import java.math.BigInteger;

import oracle.xml.xquery.operators.BaseOperator;
import oracle.xml.xquery.runtime.compare.ValueComparison;
import oracle.xml.xquery.tokens.TokenFactory;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;

public class Compare {

  public static void main(String[] args) throws Exception {
    Context context = new Context();
    TokenFactory tf = new TokenFactory();
    ValueComparison lt = new ValueComparison(context, context, null, BaseOperator.OperationKind.LT);
    // The factory starts null in FirstOrderIterator, so it is set before any compare call that
    // builds tokens.
    lt.setTokenFactory(tf);

    System.out.println("2 lt 2.5e0: " + lt.compare(tf.createToken(XQueryType.INTEGER,
      BigInteger.TWO), tf.createToken(XQueryType.DOUBLE, 2.5), null));
    System.out.println("\"a\" lt \"B\": " + lt.compare(tf.createToken(XQueryType.STRING, "a"),
      tf.createToken(XQueryType.STRING, "B"), null));
  }
}
