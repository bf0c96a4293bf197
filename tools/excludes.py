#!/usr/bin/env python3
"""Development helper: keeps the pom's "not yet compiling" excludes in step with the compiler.
   tools/excludes.py add LOG   - adds every source file the compiler log reports an error in
   tools/excludes.py list      - prints the list
   tools/excludes.py drop PATTERN - removes matching entries (to try them again)"""
import re, sys
POM = 'pom.xml'
B, E = '<!-- BEGIN not yet compiling (README, "Left out of the build") -->', '<!-- END not yet compiling -->'
def read():
    s = open(POM).read(); a = s.index(B) + len(B); b = s.index(E)
    return s, a, b, re.findall(r'<exclude>(.*?)</exclude>', s[a:b])
def write(items):
    s, a, b, _ = read()
    body = ''.join('\n            <exclude>%s</exclude>' % i.replace('$', '?') for i in sorted(set(items)))
    open(POM, 'w').write(s[:a] + body + '\n            ' + s[b:])
cmd = sys.argv[1]
s, a, b, items = read()
if cmd == 'add':
    errs = set(e.replace('$', '?') for e in re.findall(r'\[ERROR\] /\S*?/(?:src/main/java|stubs/src)/(\S+?\.java)', open(sys.argv[2]).read()))
    write(items + sorted(errs)); print('added', len(errs - set(items)), 'total', len(set(items) | errs))
elif cmd == 'list':
    print('\n'.join(items))
elif cmd == 'drop':
    keep = [i for i in items if not re.search(sys.argv[2], i.replace('?', '$'))]
    write(keep); print('dropped', len(items) - len(keep))
