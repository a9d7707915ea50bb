#!/usr/bin/env bash
# Copies src/main/java to <build dir>/app-src, leaving out every file that sources-out.txt names (its first
# field: a path under src/main/java, a folder ending in '/', or a shell pattern); the rest of the line says why.
# The build compiles the copy, so the project's own files stay where they are while they come in part by part.
# Usage: sources.sh <basedir> <build dir>
set -euo pipefail
BASE=$1; OUT=$2/app-src; LIST=${3:-$1/sources-out.txt}
rm -rf "$OUT"; mkdir -p "$OUT"
mapfile -t out < <(sed -e 's/#.*//' -e 's/[[:space:]].*//' "$LIST" | grep -v '^$' || true)
cd "$BASE/src/main/java"
n=0; kept=0
while IFS= read -r -d '' f; do
  f=${f#./}; n=$((n+1)); skip=
  for p in "${out[@]}"; do
    case $f in $p|$p*) [[ $p == */ || $p == *'*'* || $p == "$f" ]] && { skip=1; break; } ;; esac
  done
  [ -n "$skip" ] && continue
  mkdir -p "$OUT/$(dirname "$f")"; cp "$f" "$OUT/$f"; kept=$((kept+1))
done < <(find . -type f \( -name '*.kt' -o -name '*.java' \) -print0)
echo "sources: $kept of $n files in the build ($((n-kept)) named in sources-out.txt)"
