/*
 * Has no fields or methods; FirstOrderIterator keeps one as m_sourceLoc.
 */
package oracle.xml.xquery.exceptions;

public class XQuerySourceLocation {
}
