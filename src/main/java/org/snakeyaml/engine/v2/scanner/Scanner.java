/*
 * Token iterator contract: callers test upcoming token kinds with checkToken, inspect one with
 * peekToken, then consume it with next.
 */
package org.snakeyaml.engine.v2.scanner;

import java.util.Iterator;

import org.snakeyaml.engine.v2.tokens.Token;

public interface Scanner extends Iterator<Token> {
  boolean checkToken(Token.ID... choices);

  /**
   * Wraps the single choice in a one-element array and delegates to the varargs checkToken.
   */
  default boolean checkToken(Token.ID choice) {
    return checkToken(new Token.ID[] {choice});
  }

  Token peekToken();

  @Override
  Token next();

  void resetDocumentIndex();
}
