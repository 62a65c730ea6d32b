#!/usr/bin/env bash
# Links the app's resources with every AAR's res/ through Debian's aapt 1 and writes the R classes:
# the app R (also copied into each package whose code names a full R) and each AAR package's own R.
# Usage: link-resources.sh AAR_DIR OUT_DIR R_DIR APP_PACKAGE EXTRA_PACKAGES(colon separated)
set -euo pipefail
aars=$1
out=$2
rdir=$3
app_package=$4
extra_packages=$5
tools=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$out" "$rdir" src/main/assets
java "$tools/FixAarRes.java" "$aars/exploded"

# ids of newer framework attributes and colours that the AARs use, for aapt -I
aapt package -f -x -M "$tools/framework-extras/AndroidManifest.xml" -S "$tools/framework-extras/res" \
    -I "$framework" -F "$out/framework-extras.apk"

res_args=(-S src/main/res)
for res in "$aars"/exploded/*/res; do
    [ -d "$res" ] && res_args+=(-S "$res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
    -I "$framework" -I "$out/framework-extras.apk" --extra-packages "$extra_packages" \
    -F "$out/resources.ap_" -J "$rdir" --output-text-symbols "$out"

java "$tools/LibR.java" "$out/R.txt" "$aars/exploded" "$rdir" "$app_package:$extra_packages"
