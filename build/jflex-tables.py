#!/usr/bin/env python3
"""Writes the scanner tables of src/main/jflex/PgnLexer.flex into PgnLexer.kt (its `val z = ""` strings, sizes
and loop bounds). Usage: java -jar jflex-1.6.1.jar -d DIR src/main/jflex/PgnLexer.flex; then
python3 build/jflex-tables.py DIR/PgnLexerTables.java src/main/java/com/dorvolio/chessboard/pgn/PgnLexer.kt
Each rule of the spec returns the number PgnLexer's `when` gives its action; JFlex's own action numbers are
renumbered to those."""
import re, sys

java, kt = open(sys.argv[1]).read(), sys.argv[2]

def literal(name):  # the Java string constant, its escapes decoded
    body = re.search(r'%s\s*=\s*((?:\s*"(?:[^"\\]|\\.)*"\s*\+?)+);' % name, java).group(1)
    parts = re.findall(r'"((?:[^"\\]|\\.)*)"', body)
    dec = lambda m: chr(int(m.group(1), 8)) if m.group(1) else chr(int(m.group(2), 16)) if m.group(2) else {'n': '\n', 't': '\t', 'r': '\r', 'b': '\b', 'f': '\f'}.get(m.group(3), m.group(3))
    return ''.join(re.sub(r'\\(?:([0-7]{1,3})|u([0-9a-fA-F]{4})|(.))', dec, p) for p in parts)

def size(name):
    return int(re.search(r'int \[\] %s\(\) \{\s*int \[\] result = new int\[(\d+)\]' % name, java).group(1))

renumber = {int(a): int(b) for a, b in re.findall(r'case (\d+):\s*\{ return (\d+);', java)}
action = list(literal('ZZ_ACTION_PACKED_0'))
action[1::2] = [chr(renumber.get(ord(c), ord(c))) for c in action[1::2]]
tables = {
    'CMAP': (literal('ZZ_CMAP_PACKED'), None),
    'ACTION': (''.join(action), size('zzUnpackAction')),
    'ROWMAP': (literal('ZZ_ROWMAP_PACKED_0'), size('zzUnpackRowMap')),
    'TRANS': (literal('ZZ_TRANS_PACKED_0'), size('zzUnpackTrans')),
    'ATTRIBUTE': (literal('ZZ_ATTRIBUTE_PACKED_0'), size('zzUnpackAttribute')),
}
src = open(kt).read()
for name, (z, n) in tables.items():
    text = ''.join(c if c.isascii() and c.isalnum() else '\\u%04x' % ord(c) for c in z)
    block = re.search(r'private val %s = run \{.*?\n        \}\n' % name, src, re.S)
    new = re.sub(r'val z = ".*"', lambda _: 'val z = "%s"' % text, block.group(0))
    new = re.sub(r'while \((pos|i) < \d+\)', lambda m: 'while (%s < %d)' % (m.group(1), len(z)), new)
    if n:
        new = re.sub(r'IntArray\(\d+\)', 'IntArray(%d)' % n, new)
    src = src.replace(block.group(0), new)
open(kt, 'w').write(src)
