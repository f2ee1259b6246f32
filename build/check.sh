#!/usr/bin/env bash
# Helper for developers: compiles the given .java files (and what they reference, from every source root)
# into a scratch folder, without Maven. R for the app is taken as complete: every R.<type>.<name> that a
# source names is added to it. Needs one `mvn generate-sources` run first (for target/aar-classes and cp.txt).
# Usage: build/check.sh FILE_OR_DIR...   (prints javac's errors; exit code is javac's)
set -u
cd "$(dirname "$0")/.."
out=$(mktemp -d)
stub=$(mktemp -d)
python3 - "$stub" <<'PY'
import os, re, sys, glob
names = {}
pat = re.compile(r'\bR\.([a-z]+)\.([A-Za-z0-9_]+)')
for root in ['src', 'stubs']:
    for p in glob.glob(root + '/**/*.java', recursive=True):
        for t, n in pat.findall(open(p, encoding='utf-8', errors='replace').read()):
            names.setdefault(t, set()).add(n)
real = 'target/generated-sources/r/com/galdarix/publishing/R.java'
if os.path.exists(real):
    t = None
    for line in open(real):
        m = re.search(r'public static final class (\w+)', line)
        if m: t = m.group(1); continue
        m = re.search(r'public static final int (\w+)\s*=', line)
        if m and t: names.setdefault(t, set()).add(m.group(1))
d = os.path.join(sys.argv[1], 'com/galdarix/publishing'); os.makedirs(d)
with open(os.path.join(d, 'R.java'), 'w') as f:
    f.write('package com.galdarix.publishing;\npublic final class R {\n')
    for t, ns in sorted(names.items()):
        f.write('  public static final class %s {\n' % t)
        for i, n in enumerate(sorted(ns)):
            f.write('    public static final int %s = 0x7f%02x%04x;\n' % (n, 1, i))
        f.write('  }\n')
    f.write('}\n')
PY
files=()
for a in "$@"; do
  if [ -d "$a" ]; then while IFS= read -r f; do files+=("$f"); done < <(find "$a" -name '*.java'); else files+=("$a"); fi
done
cp="target/aar-classes:$(cat target/cp.txt)"
sp="$stub:src/main/java:stubs/java:target/generated-sources/r"
[ -d src/test/java ] && sp="$sp:src/test/java"
[ -d stubs/server ] && sp="$sp:stubs/server"
javac -nowarn -proc:none -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 2000 -d "$out" -cp "$cp" -sourcepath "$sp" "${files[@]}" 2>&1 | grep -v '^warning: \[options\]\|^Note:'
rc=${PIPESTATUS[0]}
rm -rf "$out" "$stub"
exit $rc
