/*
 * Base for iterators that hold a runtime context and a static context plus a token factory, and
 * that raise type errors from format templates. The constructor leaves the factory null, so
 * setTokenFactory must run before any method that creates tokens.
 */
package oracle.xml.xquery.iterators;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryTypeException;
import oracle.xml.xquery.tokens.TokenFactory;
import oracle.xml.xquery.xdbc.Context;
import oracle.xml.xquery.xdbc.iterators.TokenIterator;

public abstract class FirstOrderIterator extends TokenIterator {

  protected final Context m_context;
  protected final Context m_staticContext;
  protected TokenFactory m_tokenFactory;
  protected XQuerySourceLocation m_sourceLoc;

  public FirstOrderIterator(Context context, Context staticContext, TokenIterator[] iterators) {
    m_context = context;
    m_staticContext = staticContext;
  }

  public void setTokenFactory(TokenFactory tokenFactory) {
    m_tokenFactory = tokenFactory;
  }

  /**
   * Never returns normally. error is a template such as XQueryTypeException.BAD_TYPE, and args
   * fill its %s slots in order; for example, xs:date gives "Unknown type xs:date".
   */
  protected void reportUserError(String error, Object... args) throws XQueryException {
    throw new XQueryTypeException(String.format(error, args));
  }
}
