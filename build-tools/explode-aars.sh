#!/usr/bin/env bash
# Unpacks every AAR in AAR_DIR into AAR_DIR/exploded/<name>/ and puts the classes of its classes.jar
# and libs/*.jar into CLASSES_DIR (Maven puts no AAR on a class path).
# Usage: explode-aars.sh AAR_DIR CLASSES_DIR
set -euo pipefail
aars=$1
classes=$2
mkdir -p "$classes"
[ -d "$aars" ] || exit 0
for aar in "$aars"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$aars/exploded/$name"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -e "$jar" ] || continue
        unzip -q -o "$jar" -d "$classes"
    done
done
