#!/usr/bin/env bash
# Unpacks each AAR in $1: classes.jar and libs/*.jar into $2/classes, res/ and the manifest into
# $2/aar/<name>/ for aapt. Rewrites <id name="x"/> (which Debian's aapt v1 rejects) as
# <item type="id" name="x"/>.
set -euo pipefail
aars=$1; out=$2
mkdir -p "$out/classes" "$out/aar"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes" -x "META-INF/MANIFEST.MF" > /dev/null 2>&1 || true
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
done
