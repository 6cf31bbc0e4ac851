/*
 * Minimal operator contract that exposes only the input type signature.
 */
package oracle.xml.xquery.operators;

public interface Operator {

  Signature getSignature();
}
