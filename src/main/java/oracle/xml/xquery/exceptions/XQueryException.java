/*
 * Checked base exception for query errors that carries only a message.
 */
package oracle.xml.xquery.exceptions;

public class XQueryException extends Exception {

  public XQueryException(String message) {
    super(message);
  }
}
