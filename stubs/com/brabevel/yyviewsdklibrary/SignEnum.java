/* Stand-in for the maker's view library (not served by any registry): the signature key name this app passes to YYSDK.isRightSign. */
package com.brabevel.yyviewsdklibrary;

public enum SignEnum { keyi }
