#!/usr/bin/env bash
# Unpacks the AARs that Maven copied: the classes of each classes.jar go to target/classes (test
# AARs keep theirs in place for surefire), each res/ is linked by aapt with src/main/res against
# the framework's resources, and each assets/ is merged with src/main/assets into target/assets.
# The AARs in the third directory give their classes only.
# Writes R.java for the app and for every library package, the resource apk, and the
# test_config.properties through which Robolectric finds the apk, the manifest and the assets.
# Usage: build/aapt.sh <dir of AARs> <dir of test AARs> <dir of class-only AARs> <framework-res.apk>
set -euo pipefail
aars=$1 test_aars=$2 class_aars=$3 framework=$4
root=$(pwd) target=$(pwd)/target
unzip_to() { python3 -m zipfile -e "$1" "$2"; }
args=() packages=()
mkdir -p "$target/classes"
for aar in "$aars"/*.aar "$test_aars"/*.aar "$class_aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip_to "$aar" "$dir"
done
for aar in "$class_aars"/*.aar; do
  unzip_to "${aar%.aar}/classes.jar" "$target/classes"
done
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$target/classes"
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
rm -rf "$target/generated-sources/r" "$target/assets"
mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/robolectric/com/android/tools"
cp -r src/main/assets "$target/assets"
for aar in "$aars"/*.aar; do
  [ -d "${aar%.aar}/assets" ] && cp -rn "${aar%.aar}/assets/." "$target/assets/"
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A "$target/assets" \
  -I "$framework" --custom-package com.peltemex.callrecorder \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.peltemex.callrecorder
PROPS
