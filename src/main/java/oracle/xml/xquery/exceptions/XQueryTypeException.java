package oracle.xml.xquery.exceptions;

public class XQueryTypeException extends XQueryException {

  public static final String BAD_TYPE = "Unknown type %s";
  public static final String ITEMS_NOT_COMPARABLE = "Items of types %s and %s are not comparable";
  public static final String BAD_STATIC_TYPE = "No operator for type %s";
  public static final String BAD_OPERAND_TYPES_STATIC = "Operator %s is not allowed for types %s and %s";

  public XQueryTypeException(String message) {
    super(message);
  }
}
