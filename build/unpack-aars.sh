#!/usr/bin/env bash
# Puts the classes of every AAR dependency on the class path: classes.jar (and libs/*.jar) of the
# compile-scope AARs into target/classes, of the test-only ones into target/test-classes.
# Each AAR is also kept unpacked under target/aar/<name> for the resource step.
set -euo pipefail
target=$1
unpack() { # list-file dest-classes
  tr ':' '\n' < "$1" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    if [ ! -f "$2/.aar-$name" ]; then
      mkdir -p "$2"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' \
          2>&1 | { grep -v '^caution: excluded' >&2 || true; }
      done
      touch "$2/.aar-$name"
    fi
  done
}
unpack "$target/aar-main.txt" "$target/classes"
grep -v -x -F -f <(tr ':' '\n' < "$target/aar-main.txt") <(tr ':' '\n' < "$target/aar-all.txt") | tr '\n' ':' > "$target/aar-test.txt" || true
unpack "$target/aar-test.txt" "$target/test-classes"
