#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the
# class path (target/classes, target/test-classes), and runs Debian's aapt over the
# app's and the libraries' resources: it writes R into target/generated-sources/r and
# the compiled resources that Robolectric reads into target/resources.ap_.
set -euo pipefail
target=$1
builder=${2:-single} # the white-label build: src/$builder/res overlays src/main/res (bools.xml)
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aars/unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes"

unpack() { # scope, classes dir
  local aar name dir
  for aar in "$target/aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$1" = test ] && [ -e "$target/aars/main/$name.aar" ] && continue
    dir=$unpacked/$name
    if [ ! -e "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    echo "$name"
  done
}

main_aars=$(unpack main "$target/classes")
unpack test "$target/test-classes" > /dev/null

res_args=(-S "$base/src/main/res")
[ -d "$base/src/$builder/res" ] && res_args=(-S "$base/src/$builder/res" "${res_args[@]}")
packages=()
for name in $main_aars; do
  dir=$unpacked/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")

gen=$target/generated-sources/r
rm -rf "$gen.new" && mkdir -p "$gen.new"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" --custom-package com.brivivel.android.app --extra-packages "$extra" \
  -J "$gen.new" -F "$target/resources.ap_"
rm -rf "$gen" && mv "$gen.new" "$gen"

config=$target/generated-test-resources/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.brivivel.android.app
PROPS
