#!/usr/bin/env python3
"""Reads Maven/kotlinc output on stdin; prints the error count of each package folder, then the errors."""
import collections, re, sys

errors = collections.OrderedDict()
for line in sys.stdin:
    m = re.match(r'\[ERROR\] file://.*?/src/main/java/(.+)/[^/]+\.kt:\d+:\d+ (.*)', line)
    if m:
        errors.setdefault(m.group(1), set()).add(line.strip())
for folder, lines in sorted(errors.items(), key=lambda kv: -len(kv[1])):
    print(f'{len(lines):6d}  {folder}')
print(f'{sum(len(v) for v in errors.values()):6d}  in all')
