/* The token rules of com.dorvolio.chessboard.pgn.PgnLexer, whose tables (CMAP, ACTION, ROWMAP, TRANS,
   ATTRIBUTE) are generated from this file by JFlex 1.6.1 (de.jflex:jflex on Maven Central). Each rule
   returns the action number that PgnLexer's `when` gives to its token; build/jflex-tables.py renumbers
   JFlex's actions to those. */
%%
%class PgnLexerTables
%int
%unicode
%line
%column

FILE = [a-h]
RANK = [1-8]
SAN = ( [NBRQK] {FILE}? {RANK}? "x"? {FILE}{RANK}
      | ({FILE} "x"?)? {FILE}{RANK} ("="? [NBRQK])?
      | [NBRQKP]? "@" {FILE}{RANK}
      | [O0] "-" [O0] | [O0] "-" [O0] "-" [O0]
      | "--" ) [+#]?
SYMBOL = [A-Za-z0-9_] [A-Za-z0-9_+#=:/\-]* | [!?]+ | [+\-=\u2212\u00b1\u2213\u2a71\u2a72\u221e\u0394\u2206\u2207\u2191\u2192\u21c6\u21d4\u21d7\u2295\u2299\u22a5\u2313\u25a1\u25cb\u2715\u27ea\u27eb\u27f3\u2a00]+

%%
^ "%" [^\r\n]* [\r\n]     { return 17; }
\" ([^\"\\] | \\ [^])* \" { return 15; }
"{" [^}]* "}"             { return 14; }
";" [^\r\n]*              { return 8; }
"$" [0-9]+                { return 16; }
"1-0"                     { return 18; }
"0-1"                     { return 19; }
"1/2-1/2"                 { return 20; }
"*"                       { return 7; }
"."                       { return 6; }
"["                       { return 9; }
"]"                       { return 10; }
"("                       { return 11; }
")"                       { return 12; }
[0-9]+                    { return 3; }
{SAN}                     { return 13; }
{SYMBOL}                  { return 2; }
[ \t\r\n\f\u000B\u0085\u2028\u2029]+ { return 4; }
[^]                       { return 1; }
