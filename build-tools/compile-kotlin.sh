#!/usr/bin/env bash
# Compiles the Kotlin files under src/main/java (but those left out) with kotlinc into OUT_DIR, before
# javac runs; kotlinc reads the Java sources of src/main/java, stubs/ and the R folder.
# Usage: compile-kotlin.sh COMPILER_CLASSPATH CLASSPATH OUT_DIR R_DIR LEFT_OUT(colon separated, may be empty)
set -euo pipefail
compiler_cp=$1
classpath=$2
out=$3
rdir=$4
left_out=":$5:"
sources=()
while IFS= read -r file; do
    [[ "$left_out" == *":$file:"* ]] || sources+=("$file")
done < <(find src/main/java -name '*.kt' | sort)
[ ${#sources[@]} -gt 0 ] || exit 0
mkdir -p "$out"
java -cp "$compiler_cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
    -nowarn -cp "$classpath" -d "$out" -Xjava-source-roots=src/main/java,stubs,"$rdir" "${sources[@]}"
