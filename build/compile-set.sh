#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml): mirrors the source tree ($1) into the
# compile set ($3) as hard links, minus the files that don't compile yet (listed in $2, one path under
# src/main/java per line; '#' starts a comment) and minus the R$*.java files, whose ids pin the generated
# R classes (build/RPins.java) instead of being compiled.
set -euo pipefail
src=$1 list=$2 out=$3
rm -rf "$out"; mkdir -p "$out"
cp -al "$src/." "$out/" 2>/dev/null || cp -a "$src/." "$out/"
find "$out" -name 'R$*.java' -delete
n=0
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
  [ -n "$line" ] || continue
  if [ -e "$out/$line" ]; then rm -f "$out/$line"; n=$((n + 1)); fi
done < "$list"
echo "compile set: $(find "$out" -name '*.kt' -o -name '*.java' | wc -l) files ($n left out, see $list)"
