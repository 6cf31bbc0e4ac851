/*
 * Abstract root of the iterator hierarchy, declaring no members.
 */
package oracle.xml.xquery.xdbc.iterators;

public abstract class TokenIterator {
}
