/*
 * Query type error, with format templates whose %s slots take type or operator names, such as
 * "Cannot compare xs:string with xs:integer".
 */
package oracle.xml.xquery.exceptions;

public class XQueryTypeException extends XQueryException {

  public static final String BAD_TYPE = "Unknown type %s";
  public static final String ITEMS_NOT_COMPARABLE = "Cannot compare %s with %s";
  public static final String BAD_STATIC_TYPE = "No operator for type %s";
  public static final String BAD_OPERAND_TYPES_STATIC = "Operator %s not allowed for %s and %s";

  public XQueryTypeException(String message) {
    super(message);
  }
}
